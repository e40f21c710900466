/*
 * Checks what a fired reminder alarm posts: a notification with the event title and reminder
 * description, plus a group summary. It also checks the channel's vibration, the main screen
 * opened from the content intent, and how the notification and vibrate settings change the result.
 * Alarms are fired either through the AlarmManager shadow or by calling AlarmReceiver.onReceive
 * directly with an intent.
 */
package com.welvetia.dayscounter

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.receiver.AlarmReceiver
import com.welvetia.dayscounter.ui.main.view.MainActivity
import com.welvetia.dayscounter.utils.AlarmUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ReminderNotificationTest : AppTest() {

    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun notifications() = shadowOf(manager).allNotifications

    /**
     * The one posted notification without the group-summary flag; single throws unless there is
     * exactly one.
     */
    private fun child() = notifications().single { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }

    /**
     * Vibration is read from the notification's channel, not from the notification itself.
     */
    private fun vibrates(notification: Notification) = manager.getNotificationChannel(notification.channelId).shouldVibrate()

    /**
     * Writes both switches to the default preferences with commit, which saves them synchronously
     * before the receiver runs.
     */
    private fun settings(notification: Boolean, vibrate: Boolean) =
        PreferencesHelper.defaultPreference(app).edit().putBoolean("pref_notification", notification).putBoolean("pref_vibrate", vibrate).commit()

    @Test
    fun alarmPostsTheReminderWithSummaryVibratesAndOpensTheMainScreen() {
        event("Trip", daysFromNow(10)) { reminderDate = daysFromNow(1); reminderDescription = "Pack the bags"; reminderAction = "trip"; reminderCode = 3 }
        val main = launch()

        shadowOf(main.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager).fireAlarm(alarms(main).single())
        idle()

        // Two notifications are posted: the reminder and its group summary.
        assertEquals(2, notifications().size)
        val reminder = child()
        assertEquals("Trip", reminder.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Pack the bags", reminder.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertTrue(vibrates(reminder))

        reminder.contentIntent.send()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationSettingsSilenceOrStopTheReminder() {
        // An intent carrying only a title is enough for the receiver to post a notification.
        val alarm = Intent(app, AlarmReceiver::class.java).putExtra(AlarmUtils.INTENT_TITLE_EXTRA, "Trip")
        settings(notification = true, vibrate = false)
        AlarmReceiver().onReceive(app, alarm)
        assertFalse(vibrates(child()))

        // cancelAll clears the earlier post, so the empty list below shows that nothing new was
        // posted.
        manager.cancelAll()
        settings(notification = false, vibrate = true)
        AlarmReceiver().onReceive(app, alarm)
        assertTrue(notifications().isEmpty())
    }
}
