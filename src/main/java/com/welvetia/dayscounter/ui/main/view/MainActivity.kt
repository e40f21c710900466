/*
 * Runs the app's main screen: a toolbar, a bottom navigation bar that swaps the home and completed
 * fragments into one container, and a button that opens the create/edit screen. It acts as the
 * CommonImpl callback for both fragments and hands itself to them as each one attaches. It also
 * reacts to two RxBus events: AlarmEvent sets or cancels device alarms, and ShowAdEvent may show
 * an interstitial ad. At startup it reloads every stored event to bring alarms back in line with
 * the current time. Every Rx subscription goes into one CompositeDisposable, which is released in
 * onDestroy.
 */
package com.welvetia.dayscounter.ui.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.welvetia.dayscounter.R
import com.welvetia.dayscounter.ad.AdManager
import com.welvetia.dayscounter.data.enums.LayoutType
import com.welvetia.dayscounter.data.enums.OperationType
import com.welvetia.dayscounter.data.model.Event
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.data.repository.EventRepository
import com.welvetia.dayscounter.databinding.ActivityMainBinding
import com.welvetia.dayscounter.event.AlarmEvent
import com.welvetia.dayscounter.event.HomeCardEvent
import com.welvetia.dayscounter.event.ShowAdEvent
import com.welvetia.dayscounter.navigator.Navigator
import com.welvetia.dayscounter.ui.createupdate.CreateUpdateActivity
import com.welvetia.dayscounter.ui.main.common.CommonImpl
import com.welvetia.dayscounter.utils.AlarmUtils
import com.welvetia.dayscounter.utils.RxBus
import com.welvetia.dayscounter.utils.ThemeUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), CommonImpl {

    private lateinit var binding: ActivityMainBinding
    /**
     * True only during the 2000 ms after a first back press; a second press in that window closes
     * the task.
     */
    private var doublePressedBackToExit = false
    /**
     * Stays null until the asynchronous load in initInterstitialAd succeeds, so showAd does
     * nothing before then or if the load fails.
     */
    private var interstitialAd: InterstitialAd? = null

    @Inject
    lateinit var eventRepository: EventRepository

    /**
     * Holds the RxBus listeners, the alarm reschedule query and each sort-index bulk update, so
     * onDestroy can end all of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad load is started before the layout is inflated; its result comes back later
        // through the callback.
        initInterstitialAd()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bottomNavigationView.background = null
        // Disables the second bottom-navigation item so it cannot be selected; the listener below
        // also returns false for any id it does not handle.
        binding.bottomNavigationView.menu.getItem(1).isEnabled = false

        setToolbar()

        // Clears the action bar's own title, because the custom toolbarInitial and toolbarTitle
        // views set below show the screen name instead.
        setTitle(null)

        setUpDefaultFragment()
        setToolbarTitle("H", getString(R.string.home))

        // Both bus listeners and the alarm reschedule query are set up on every creation of the
        // activity.
        setUpObservers()
        performAlarmReschedule()

        updateStatusBarTextColor()
        initInAppReview()

        binding.floatingActionButton.setOnClickListener {
            Navigator.navigateToCreateUpdateActivity(
                this,
                CreateUpdateActivity.Params(0)
            )
        }

        binding.bottomNavigationView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.menu_home -> {
                    // Each tap builds a new fragment instance, and onAttachFragment then gives it
                    // this activity as its callback. The published ShowAdEvent is received by this
                    // activity's own listener and counted in determineToShowAd.
                    loadFragment(HomeFragment(), HomeFragment.FRAGMENT_TAG)
                    setToolbarTitle("H", getString(R.string.home))
                    RxBus.publish(ShowAdEvent())
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.menu_completed -> {
                    loadFragment(CompleteFragment(), CompleteFragment.FRAGMENT_TAG)
                    setToolbarTitle("C", getString(R.string.completed))
                    RxBus.publish(ShowAdEvent())
                    return@setOnNavigationItemSelectedListener true
                }

                else -> return@setOnNavigationItemSelectedListener false
            }
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    private fun setUpDefaultFragment() {
        loadFragment(HomeFragment(), HomeFragment.FRAGMENT_TAG)
    }

    private fun loadFragment(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, fragment, tag)
            .commit()
    }

    private fun setToolbarTitle(initial: String, title: String) {
        binding.toolbarInitial.text = initial
        binding.toolbarTitle.text = title
    }

    private fun updateStatusBarTextColor() {
        val prefs = PreferencesHelper.customPreference(this)
        val theme = PreferencesHelper.getTheme(prefs)
        ThemeUtils.updateStatusBarTextColor(this, theme)
    }

    /*
        In app review for android.
     */
    private fun initInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        // Review info is requested on every onCreate, and the flow is launched as soon as it
        // arrives; a failed request is only logged.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val info = task.result
                val flow = manager.launchReviewFlow(this, info)
                flow.addOnCompleteListener {

                }
            } else {
                Timber.w(task.exception, "Error initiating in-app review")
            }
        }
    }

    /*
        Load interstitial ad.
    */
    private fun initInterstitialAd() {
        InterstitialAd.load(
            this,
            AdManager.getInterstitialAdUnit(),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    this@MainActivity.interstitialAd = ad
                }
            })
    }

    /*
        Calculate times it is used and if desired, show an interstitial ad.
     */
    private fun determineToShowAd() {
        // Each trigger adds one to the stored count. For example, with a limit of 3 the stored
        // value goes 0 to 1 to 2, and the third trigger computes 3 and shows the ad without
        // storing it. The count therefore stays at 2, so every later trigger also reaches the
        // limit.
        val prefs = PreferencesHelper.customPreference(this)
        val adCount = PreferencesHelper.getAdTriggerCount(prefs) + 1
        if (adCount < AdManager.LIMITER_BEFORE_SHOW_INTERSTITIAL_AD) {
            PreferencesHelper.setAdTriggerCount(prefs, adCount)
        } else {
            showAd()
        }
    }

    private fun showAd() {
        this.interstitialAd?.apply {
            show(this@MainActivity)
        }
    }

    /**
     * Fragments created by the navigation listener or restored by the fragment manager pass
     * through here. This is how their commonImpl reaches onClickCard and updateSortIndex.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is HomeFragment -> {
                fragment.commonImpl = this
            }

            is CompleteFragment -> {
                fragment.commonImpl = this
            }

            else -> {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val prefs = PreferencesHelper.customPreference(this)
        // The icon reflects the stored home-card layout, so the menu matches the saved choice
        // after a restart.
        val layoutType = PreferencesHelper.getHomeCardLayoutType(prefs)
        menu?.findItem(R.id.menu_layout)?.apply {
            when (layoutType) {
                LayoutType.LIST -> setIcon(R.drawable.ic_baseline_icon_interface_layout_border_full_24)

                LayoutType.GRID -> setIcon(R.drawable.ic_baseline_icon_interface_layout_two_rows_24)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_settings -> {
                Navigator.navigateToSettingsActivity(this)
                true
            }

            R.id.menu_sort -> {
                SortBottomSheet().show(supportFragmentManager, SortBottomSheet.FRAGMENT_TAG)
                true
            }

            R.id.menu_layout -> {
                val prefs = PreferencesHelper.customPreference(this)
                val layoutType = PreferencesHelper.getHomeCardLayoutType(prefs)

                // Toggles the stored layout between GRID and LIST and swaps the icon to match. The
                // value is then read back and published, so listeners redraw the cards.
                if (layoutType == LayoutType.GRID) {
                    PreferencesHelper.setHomeCardLayoutType(prefs, LayoutType.LIST)
                    item.setIcon(R.drawable.ic_baseline_icon_interface_layout_border_full_24)
                } else {
                    PreferencesHelper.setHomeCardLayoutType(prefs, LayoutType.GRID)
                    item.setIcon(R.drawable.ic_baseline_icon_interface_layout_two_rows_24)
                }

                RxBus.publish(HomeCardEvent(PreferencesHelper.getHomeCardLayoutType(prefs)))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setUpObservers() {
        // No observeOn is applied to either listener, so each handler runs on whatever thread
        // published the event.
        RxBus.listen(AlarmEvent::class.java).subscribe {
            evaluateReminder(it)
        }.apply {
            compositeDisposable.add(this)
        }

        RxBus.listen(ShowAdEvent::class.java).subscribe {
            determineToShowAd()
        }.apply {
            compositeDisposable.add(this)
        }
    }

    private fun evaluateReminder(alarmEvent: AlarmEvent) {
        // persistedEvent is the event as saved and currentEvent is its earlier state. Alarms are
        // keyed by reminderAction and reminderCode, so a cancel must use the values the alarm was
        // set with.
        when (alarmEvent.type) {
            OperationType.CREATE -> {
                alarmEvent.persistedEvent?.let { event ->
                    event.reminderDate?.let {
                        AlarmUtils.setAlarm(
                            this,
                            it.time,
                            event.reminderAction,
                            event.reminderCode,
                            event.title,
                            event.reminderDescription
                        )
                    }
                }
            }

            OperationType.UPDATE -> {
                // The reminder was removed by this save, so the alarm set under the earlier
                // event's action and code is cancelled.
                if (alarmEvent.persistedEvent?.reminderDate == null && alarmEvent.currentEvent?.reminderDate != null) {
                    AlarmUtils.cancelAlarm(
                        this,
                        alarmEvent.currentEvent!!.reminderAction,
                        alarmEvent.currentEvent!!.reminderCode
                    )
                } else if (alarmEvent.persistedEvent?.reminderDate != null && alarmEvent.currentEvent?.reminderDate == null) {
                    // The reminder was added by this save, so a new alarm is set from the saved
                    // event.
                    val event = alarmEvent.persistedEvent!!
                    AlarmUtils.setAlarm(
                        this,
                        event.reminderDate!!.time,
                        event.reminderAction,
                        event.reminderCode,
                        event.title,
                        event.reminderDescription
                    )
                } else {
                    // Covers a reminder kept on both, whose time may have changed, so it is set
                    // again from the saved event. Each save gives a new action and code, so the old
                    // alarm is cancelled first. If neither has a reminder, nothing happens.
                    alarmEvent.persistedEvent?.let { event ->
                        event.reminderDate?.let {
                            alarmEvent.currentEvent?.let { old -> AlarmUtils.cancelAlarm(this, old.reminderAction, old.reminderCode) }
                            AlarmUtils.setAlarm(
                                this,
                                it.time,
                                event.reminderAction,
                                event.reminderCode,
                                event.title,
                                event.reminderDescription
                            )
                        }
                    }
                }
            }

            OperationType.DELETE -> {
                // Cancels only when the deleted event had a reminder; events without one never had
                // an alarm set.
                alarmEvent.currentEvent?.let { event ->
                    event.reminderDate?.let {
                        AlarmUtils.cancelAlarm(
                            this,
                            alarmEvent.currentEvent!!.reminderAction,
                            alarmEvent.currentEvent!!.reminderCode
                        )
                    }
                }
            }

            else -> {}
        }
    }

    private fun performAlarmReschedule() {
        // All events are loaded on the io scheduler and handled on the main thread; a load error
        // is only logged and leaves alarms as they were.
        eventRepository.getEventsDesc()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { evaluateAlarmAndReschedule(it) },
                onError = { Timber.e(it) }
            ).apply {
                compositeDisposable.add(this)
            }
    }

    /**
     * Brings every event's alarm in line with the current time. A reminder already in the past is
     * cancelled, for example one due at 10:00 when it is now 10:05. A reminder due exactly now, or
     * later, is set again, because the test is strictly greater than. An event with no reminder
     * gets a cancel for its action and code.
     */
    private fun evaluateAlarmAndReschedule(events: List<Event>) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        events.forEach { event: Event ->
            event.reminderDate?.let {
                if (calendar.timeInMillis > it.time) {
                    AlarmUtils.cancelAlarm(this, event.reminderAction, event.reminderCode)
                } else {
                    AlarmUtils.setAlarm(
                        this,
                        it.time,
                        event.reminderAction,
                        event.reminderCode,
                        event.title,
                        event.reminderDescription
                    )
                }
            } ?: run {
                AlarmUtils.cancelAlarm(this, event.reminderAction, event.reminderCode)
            }
        }
    }

    override fun onBackPressed() {
        if (doublePressedBackToExit) {
            // finishAffinity closes this activity together with any activities below it in the
            // same task.
            finishAffinity()
        } else {
            doublePressedBackToExit = true
            Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show()
            // The reset is posted to the main looper, so the flag is cleared 2000 ms after the
            // first press whether or not a second press comes.
            Handler(Looper.getMainLooper()).postDelayed({
                doublePressedBackToExit = false
            }, 2000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the bus listeners and any queries or bulk updates still running, so none of them
        // call back into a destroyed activity.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * Numbers the list from the end, so the first item gets the highest index. For example, with
     * three events, position 2 gets 1, position 1 gets 2 and position 0 gets 3. The objects passed
     * in are changed in place and then saved in one bulk update. An empty list skips the loop and
     * still calls bulkUpdate with no items.
     */
    override fun updateSortIndex(events: List<Event>) {
        var start = events.size - 1
        while (start >= 0) {
            events[start].sortIndex = events.size - start
            start--
        }

        eventRepository.bulkUpdate(events)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe().apply {
                compositeDisposable.add(this)
            }
    }

    /**
     * Opens the create/edit screen with the tapped card's id, whereas the floating button passes
     * 0.
     */
    override fun onClickCard(event: Event) {
        Navigator.navigateToCreateUpdateActivity(
            this,
            CreateUpdateActivity.Params(event.id)
        )
    }

    companion object {
        /**
         * NEW_TASK lets this intent be started from a non-activity context. CLEAR_TOP brings an
         * existing MainActivity forward and removes any activities above it.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
