/*
 * Exercises the main screen end to end: which events each tab lists, reminder alarms at start, the
 * sort sheet, drag and swipe on the list, the list and grid toggle, double back to exit, ad
 * trigger counting and the review request. Tabs, toolbar actions and launches go through helpers
 * inherited from AppTest. Results are checked both on screen, through titles and cards, and in the
 * repository, so each test can tell a change that is only visual from one that is stored.
 */
package com.welvetia.dayscounter

import android.util.Log
import android.widget.TextView
import com.welvetia.dayscounter.timber.TimberCrashlyticsTree
import com.welvetia.dayscounter.utils.AlarmUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.welvetia.dayscounter.data.enums.CountFormat
import com.welvetia.dayscounter.data.enums.LayoutType
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.ui.createupdate.CreateUpdateActivity
import com.welvetia.dayscounter.ui.main.view.MainActivity
import com.welvetia.dayscounter.ui.main.view.SortBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import timber.log.Timber

class MainScreenTest : AppTest() {

    @Test
    fun startShowsUpcomingEventsAndReschedulesReminders() {
        // Trip has a future reminder, Over ended three days ago, and Late's reminder is already
        // past.
        val trip = event("Trip", daysFromNow(10)) { reminderDate = daysFromNow(5); reminderAction = "trip"; reminderCode = 1 }
        event("Over", daysFromNow(-3))
        event("Late", daysFromNow(20)) { reminderDate = daysFromNow(-1); reminderAction = "late"; reminderCode = 2; sortIndex = 1 }

        // The block passed to launch schedules an alarm for Late's action and code. After start,
        // only Trip's alarm remains, at its exact reminder time, so the past reminder's alarm does
        // not survive.
        val main = launch { AlarmUtils.setAlarm(it, daysFromNow(1).time, "late", 2) }

        assertEquals("H", main.findViewById<TextView>(R.id.toolbarInitial).text)
        assertEquals("Home", main.findViewById<TextView>(R.id.toolbarTitle).text)
        // Over is past, so it is not on Home; Late's sortIndex of 1 puts it ahead of Trip.
        assertEquals(listOf("Late", "Trip"), titles(main))
        assertEquals(listOf(trip.reminderDate!!.time), alarms(main).map { it.triggerAtMs })
        // Exactly one Timber tree is planted, and an error logged through it reaches Logcat with
        // its throwable.
        assertTrue(Timber.forest().single() is TimberCrashlyticsTree)
        Timber.e(IllegalStateException("boom"))
        assertTrue(ShadowLog.getLogs().any { it.type == Log.ERROR && it.throwable?.message == "boom" })

        // Rebuilding the fragment's view must reload the same list rather than come back empty.
        main.recreateView("HomeFragment")
        assertEquals(listOf("Late", "Trip"), titles(main))
    }

    /** Destroys and makes again the view of the same fragment, as a return from a back stack does. */
    private fun MainActivity.recreateView(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)!!
        supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        supportFragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    private fun MainActivity.toolbarText() =
        findViewById<TextView>(R.id.toolbarInitial).text.toString() + " " + findViewById<TextView>(R.id.toolbarTitle).text

    /**
     * Opens the sort sheet from the toolbar, picks a sort field, a direction and the save box,
     * then proceeds. The idle after the field click lets the sheet react before the radio and
     * checkbox are set. Idling 300 ms afterwards runs posted work before the list is read.
     */
    private fun MainActivity.sort(option: Int, direction: Int, save: Boolean) {
        toolbarAction(R.id.menu_sort)
        val sheet = (supportFragmentManager.findFragmentByTag("SortBottomSheet") as SortBottomSheet).requireView()
        sheet.findViewById<android.view.View>(option).performClick()
        idle()
        sheet.findViewById<android.widget.RadioButton>(direction).isChecked = true
        sheet.findViewById<android.widget.CheckBox>(R.id.materialcheckbox_sort_savesortorder).isChecked = save
        sheet.findViewById<android.view.View>(R.id.materialbutton_sort_proceed).performClick()
        shadowOf(mainLooper).idleFor(Duration.ofMillis(300))
    }

    /**
     * Home titles in stored order, which reflects whether a sort was saved.
     */
    private fun storedHomeTitles() = repository.getEventsDesc().blockingGet().map { it.title }

    @Test
    fun completedTabShowsPastEventsAndHomeGoesBack() {
        event("Soon", daysFromNow(2))
        event("Done", daysFromNow(-2))
        val main = launch()

        main.tab(R.id.menu_completed)
        // The toolbar shows the tab's initial and title, and the completed tab lists only past
        // events.
        assertEquals("C Completed", main.toolbarText())
        assertEquals(listOf("Done"), titles(main))
        main.recreateView("CompleteFragment")
        assertEquals(listOf("Done"), titles(main))

        main.tab(R.id.menu_home)
        assertEquals("H Home", main.toolbarText())
        assertEquals(listOf("Soon"), titles(main))
    }

    @Test
    fun sortByTitleAndSaveKeepsTheOrderAfterAReload() {
        event("Alpha", daysFromNow(9)) { sortIndex = 1 }
        event("Charlie", daysFromNow(3)) { sortIndex = 2 }
        event("Bravo", daysFromNow(5)) { sortIndex = 3 }
        val main = launch()
        // Descending sortIndex gives Bravo, Charlie, Alpha before any sort.
        assertEquals(listOf("Bravo", "Charlie", "Alpha"), titles(main))

        main.sort(R.id.labeltoggle_sort_title, R.id.materialradiobutton_sort_ascending, save = true)

        // With save checked, sorting by title ascending also rewrites the stored order, so the
        // repository read returns the new order.
        assertEquals(listOf("Alpha", "Bravo", "Charlie"), titles(main))
        assertEquals(listOf("Alpha", "Bravo", "Charlie"), storedHomeTitles())
    }

    @Test
    fun sortOnTheCompletedTabReordersItsCardsAndStoresNothingUnasked() {
        event("Older", daysFromNow(-9)) { sortIndex = 2 }
        event("Newer", daysFromNow(-1)) { sortIndex = 1 }
        val main = launch()
        main.tab(R.id.menu_completed)
        assertEquals(listOf("Older", "Newer"), titles(main))

        main.sort(R.id.labeltoggle_sort_endDate, R.id.materialradiobutton_sort_descending, save = false)

        assertEquals(listOf("Newer", "Older"), titles(main))
        assertEquals(listOf("Older", "Newer"), repository.getCompletedEventsDesc().blockingGet().map { it.title })
    }

    @Test
    fun draggedCardKeepsItsPlaceAndSwipeOnlyHidesIt() {
        event("One", daysFromNow(1)) { sortIndex = 3 }
        event("Two", daysFromNow(2)) { sortIndex = 2 }
        event("Three", daysFromNow(3)) { sortIndex = 1 }
        val main = launch()
        cards(main)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The ItemTouchHelper is the list's first item decoration. Its callback is private, so
        // reflection on mCallback reaches it, letting the test call onMove and onSwiped directly.
        val helper = list.getItemDecorationAt(0) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback

        // Moving the card at position 0 to position 2 turns One, Two, Three into Two, Three, One,
        // both on screen and in storage.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!)
        assertEquals(listOf("Two", "Three", "One"), titles(main))
        assertEquals(listOf("Two", "Three", "One"), storedHomeTitles())

        // A swipe removes the card from the screen only; the store still holds all three events.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.START)
        assertEquals(listOf("Three", "One"), titles(main))
        assertEquals(listOf("Two", "Three", "One"), storedHomeTitles())
    }

    @Test
    fun layoutButtonSwitchesListAndGridAndKeepsTheChoice() {
        event("Trip", daysFromNow(40)) { countFormat = CountFormat.DAYS_MONTHS_YEARS }
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The default grid has two spans and short unit labels. Forty days ahead is under a year,
        // so the year part is 0.
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        assertTrue(cards(main).single().text(R.id.count).matches(Regex("\\d+:D \\d+:M 0:Y")))

        // The layout action switches to one span with full unit labels, swaps the toolbar icon,
        // and stores LIST in the custom preferences.
        main.toolbarAction(R.id.menu_layout)

        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
        assertTrue(cards(main).single().text(R.id.count).matches(Regex("\\d+:Days? \\d+:Months? 0:Year")))
        val icon = main.findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.menu_layout).icon
        assertEquals(R.drawable.ic_baseline_icon_interface_layout_border_full_24, shadowOf(icon).createdFromResId)
        assertEquals(LayoutType.LIST, PreferencesHelper.getHomeCardLayoutType(PreferencesHelper.customPreference(app)))
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = launch()
        // A first back press only shows a toast. Once 2000 ms have passed, the next press starts
        // over and shows the toast again, and only a second press inside the window finishes the
        // activity.
        main.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        shadowOf(main.mainLooper).idleFor(Duration.ofMillis(2000))
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun bannerSlotAndInterstitialCountFromTabsBackAndCancel() {
        val prefs = PreferencesHelper.customPreference(app)
        val main = launch()
        // Each tab switch adds one to the ad trigger count, so three switches give 3.
        main.tab(R.id.menu_completed)
        main.tab(R.id.menu_home)
        main.tab(R.id.menu_completed)
        assertEquals(3, PreferencesHelper.getAdTriggerCount(prefs))

        main.findViewById<android.view.View>(R.id.floatingActionButton).performClick()
        val create = startNext<CreateUpdateActivity>()
        // The editor's ads container holds an AdView as its first child. Leaving the editor with
        // back adds one to the count, while leaving with cancel adds none.
        assertTrue(create.findViewById<android.view.ViewGroup>(R.id.adsContainer).getChildAt(0) is AdView)
        create.onBackPressed()
        assertEquals(4, PreferencesHelper.getAdTriggerCount(prefs))

        main.findViewById<android.view.View>(R.id.floatingActionButton).performClick()
        startNext<CreateUpdateActivity>().findViewById<android.view.View>(R.id.cancelButton).performClick()
        idle()
        assertEquals(4, PreferencesHelper.getAdTriggerCount(prefs))
    }

    @Test
    fun reviewRequestEndsWithoutAStoreAndIsLogged() {
        // With no store available under test, the review request fails within a second and logs a
        // warning starting with the given text.
        launch()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowLog.getLogs().any { it.type == Log.WARN && it.msg.startsWith("Error initiating in-app review") })
    }
}
