/*
 * Opens the settings screen from the main toolbar and drives its preferences: the notification and
 * vibrate switches, the version summary, the privacy and rate links, and the theme list, whose
 * change restarts the app through ProcessPhoenix. The last test checks that a stored theme reaches
 * each activity's light-theme attribute and status bar. Started intents are read from the
 * application shadow with nextStartedActivity, which hands them out one per call.
 */
package com.welvetia.dayscounter

import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import com.jakewharton.processphoenix.ProcessPhoenix
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.ui.createupdate.CreateUpdateActivity
import com.welvetia.dayscounter.ui.settings.SettingsActivity
import com.welvetia.dayscounter.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SettingsTest : AppTest() {

    private fun openSettings(): SettingsActivity {
        launch().toolbarAction(R.id.menu_settings)
        return startNext()
    }

    /**
     * The activity holds only the one SettingsFragment, and the !! throws for a key it lacks.
     */
    private fun SettingsActivity.preference(key: String): Preference =
        (supportFragmentManager.fragments.single() as SettingsFragment).findPreference(key)!!

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun settingsSwitchesThemeLinksAndVersion() {
        val settings = openSettings()
        val defaults = PreferencesHelper.defaultPreference(app)
        // Both switches start on, so a single click turns each off.
        settings.preference("pref_notification").performClick()
        settings.preference("pref_vibrate").performClick()
        assertFalse(PreferencesHelper.getNotification(defaults))
        assertFalse(PreferencesHelper.getVibrate(defaults))
        assertEquals("1.15.1", settings.preference("app_version").summary)

        settings.preference("privacy_policy").performClick()
        assertEquals("https://privacy.example/policy", nextStarted().dataString)
        // Without activity checks, rate us starts the market-scheme link.
        settings.preference("rate_us").performClick()
        assertEquals("market://details?id=com.welvetia.dayscounter", nextStarted().dataString)

        settings.preference("pref_theme").performClick()
        idle()
        // The theme list appears as a DialogFragment. Clicking item 1 selects Dark, and after a
        // further second of idling the choice is stored and the restart activity is started.
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        dialog.listView.apply { performItemClick(adapter.getView(1, null, this), 1, 1) }
        shadowOf(settings.mainLooper).idleFor(Duration.ofSeconds(1))
        assertEquals("Dark", PreferencesHelper.getTheme(PreferencesHelper.customPreference(app)))
        assertEquals(ProcessPhoenix::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun rateUsOpensTheWebPageWithoutAStore() {
        val settings = openSettings()
        // checkActivities(true) makes starting an unresolvable intent throw. Only the web page
        // gets a resolver, so the market link fails and rate us falls back to the web address.
        shadowOf(app).checkActivities(true)
        shadowOf(settings.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.welvetia.dayscounter")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        settings.preference("rate_us").performClick()
        assertEquals("http://play.google.com/store/apps/details?id=com.welvetia.dayscounter", nextStarted().dataString)
    }

    /**
     * Resolves the theme's isLightTheme attribute; a nonzero value means light.
     */
    private fun AppCompatActivity.isLight() =
        TypedValue().also { theme.resolveAttribute(R.attr.isLightTheme, it, true) }.data != 0

    /**
     * Checks the light status bar flag on the decor view's system UI visibility.
     */
    private fun AppCompatActivity.lightStatusBar() =
        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0

    @Test
    fun storedThemeIsAppliedToEveryScreen() {
        val main = launch()
        assertTrue(main.isLight() && main.lightStatusBar())

        // The stored Dark value is applied to the main, create and settings screens launched after
        // it is set.
        PreferencesHelper.setTheme(PreferencesHelper.customPreference(app), "Dark")
        val dark = launch()
        dark.findViewById<View>(R.id.floatingActionButton).performClick()
        val create = startNext<CreateUpdateActivity>()
        dark.toolbarAction(R.id.menu_settings)
        val settings = startNext<SettingsActivity>()
        for (screen in listOf(dark, create, settings)) {
            assertFalse(screen.isLight() || screen.lightStatusBar())
        }
    }
}
