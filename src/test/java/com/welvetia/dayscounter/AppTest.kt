package com.welvetia.dayscounter

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvetia.dayscounter.data.model.Event
import com.welvetia.dayscounter.data.repository.impl.EventRepositoryImpl
import com.welvetia.dayscounter.ui.main.view.MainActivity
import com.welvetia.dayscounter.ui.splash.SplashScreenActivity
import com.welvetia.dayscounter.utils.ObjectBox
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import timber.log.Timber
import java.util.Date

/**
 * Drives the app in Robolectric as a user would: the real application, its component tree and
 * store, and the activities that each screen starts. Store work runs on the calling thread, and
 * the main looper is idled after each step.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private val controllers = mutableListOf<ActivityController<*>>()
    val app get() = RuntimeEnvironment.getApplication()
    val repository = EventRepositoryImpl()

    @Before
    fun runStoreWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The host has no app store: binding to its review service fails, as on such a device.
        shadowOf(app).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
    }

    @After
    fun closeApp() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        RxJavaPlugins.reset()
        Timber.uprootAll()
        ObjectBox.boxStore.close()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent, beforeCreate: (T) -> Unit = {}): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent)
        controllers += controller
        beforeCreate(controller.get())
        controller.setup()
        idle()
        return controller.get()
    }

    /** Starts the activity that the last screen asked for. */
    fun <T : Activity> startNext(beforeCreate: (T) -> Unit = {}): T = start(shadowOf(app).nextStartedActivity, beforeCreate)

    /** Opens the app as the launcher does. */
    fun launch(beforeCreate: (MainActivity) -> Unit = {}): MainActivity {
        start<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java))
        return startNext(beforeCreate)
    }

    /** The alarms that the main screen, which sets and cancels every reminder, has scheduled. */
    fun alarms(main: Activity) = shadowOf(main.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    fun MainActivity.tab(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        idle()
    }

    fun MainActivity.toolbarAction(id: Int) {
        findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    fun event(title: String, end: Date, configure: Event.() -> Unit = {}): Event {
        val event = Event(title = title, icon = "ic_streamline_icon_plane_trip", color = "#e57373", endDate = end).apply(configure)
        repository.addEvent(event).blockingAwait()
        return event
    }

    /** The cards that the shown list lays out. */
    fun cards(activity: Activity): List<View> {
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun titles(activity: Activity) = cards(activity).map { it.text(R.id.title) }

    companion object {
        const val DAY = 24 * 60 * 60 * 1000L
        fun daysFromNow(days: Int) = Date(System.currentTimeMillis() + days * DAY)
    }
}
