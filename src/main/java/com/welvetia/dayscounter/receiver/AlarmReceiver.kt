/*
 * Posts a reminder notification when an alarm broadcast arrives, but only if notifications are
 * enabled in preferences. onReceive reads the notification and vibrate settings, picks a channel,
 * and passes the title, content and request code from the alarm Intent to createNotification. That
 * method builds one child notification and one group summary, creates the channel on Android O and
 * later, and posts both; tapping either opens MainActivity. Any exception while building or
 * posting is logged with Timber and swallowed, so a failed reminder does not crash the receiver.
 */
package com.welvetia.dayscounter.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.welvetia.dayscounter.R
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.ui.main.view.MainActivity
import com.welvetia.dayscounter.utils.AlarmUtils
import com.welvetia.dayscounter.utils.Constants

import timber.log.Timber

class AlarmReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context, intent: Intent) {
        val preferences: SharedPreferences = PreferencesHelper.defaultPreference(context)
        val notification = PreferencesHelper.getNotification(preferences)
        val vibrate = PreferencesHelper.getVibrate(preferences)
        // With notifications off, the broadcast is ignored and nothing is posted.
        if (notification) {
            createNotification(
                context,
                // From Android O the channel, not the notification, decides on vibration, so each
                // setting posts to a channel of its own.
                if (vibrate) Constants.ChannelId.DAY_COUNTER_CHANNEL_ID
                else Constants.ChannelId.DAY_COUNTER_CHANNEL_ID + "_silent",
                Constants.ChannelName.EVENT_REMINDER_CHANNEL_NAME,
                Constants.ChannelDescription.EVENT_REMINDER_CHANNEL_DESCRIPTION,
                intent.getStringExtra(AlarmUtils.INTENT_TITLE_EXTRA),
                intent.getStringExtra(AlarmUtils.INTENT_CONTENT_EXTRA),
                vibrate,
                intent.getIntExtra(AlarmUtils.INTENT_REQUEST_CODE_EXTRA, 0)
            )
        }
    }

    private fun createNotification(
        context: Context,
        channelId: String,
        channelName: String, channelDescription: String,
        title: String? = null,
        content: String? = null,
        vibrate: Boolean,
        notificationId: Int
    ) {
        try {
            val notificationIntent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops any activities
            // above it, rather than stacking a new copy.
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one
            // PendingIntent. FLAG_IMMUTABLE is passed only from API 23, the level that introduced
            // it.
            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Group summary notification
            val builder =
                NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notif_icon)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setContentTitle(title)
                    .setSound(null)
                    .setGroupSummary(true)
                    .setGroup(GROUP_KEY_NOTIFICATION)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)

            // Channels exist only from Android O. Earlier versions ignore the channel id and use
            // the builder's own vibration and sound settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance =
                    NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel =
                    NotificationChannel(channelId, channelName, importance)
                notificationChannel.setShowBadge(true)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.description = channelDescription
                // The pattern waits 200 ms, vibrates for 200 ms, then pauses for 200 ms. Setting a
                // non-empty pattern also turns on vibration for the channel.
                if (vibrate) notificationChannel.vibrationPattern = longArrayOf(200, 200, 200)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val notificationBuilder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notif_icon)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setGroup(GROUP_KEY_NOTIFICATION)

            // This only takes effect before Android O; from O on, the channel's pattern applies.
            if (vibrate) {
                notificationBuilder.setVibrate(longArrayOf(200, 200, 200))
            }

            // The child is posted before the summary. The summary always reuses
            // GROUP_NOTIFICATION_ID, so each reminder replaces the single summary rather than
            // adding another.
            notificationManager.notify(notificationId, notificationBuilder.build())
            notificationManager.notify(GROUP_NOTIFICATION_ID, builder.build())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        /**
         * A shared group key ties every reminder and the summary into one bundled group.
         */
        private const val GROUP_KEY_NOTIFICATION = "com.welvetia.dayscounter.receiver.AlarmReceiver.GROUP_NOTIFICATION_ID"
        private const val GROUP_NOTIFICATION_ID = 101
    }
}
