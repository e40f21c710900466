/*
 * Schedules and cancels exact wake-up alarms that deliver a broadcast to AlarmReceiver, carrying
 * the request code and an optional title and content as extras. An alarm is identified by its
 * intent action together with its request code. cancelAlarm rebuilds a matching PendingIntent from
 * the same receiver, action and request code, so callers must pass the values they scheduled with.
 * Failures in either call are logged and swallowed.
 */
package com.welvetia.dayscounter.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.welvetia.dayscounter.receiver.AlarmReceiver
import timber.log.Timber

object AlarmUtils {

    fun setAlarm(
        context: Context,
        timeInMillis: Long,
        action: String?,
        requestCode: Int,
        title: String? = null,
        content: String? = null
    ) {
        try {
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val myIntent = Intent(context, AlarmReceiver::class.java)
            myIntent.putExtra(INTENT_REQUEST_CODE_EXTRA, requestCode)
            title?.let { myIntent.putExtra(INTENT_TITLE_EXTRA, it) }
            content?.let { myIntent.putExtra(INTENT_CONTENT_EXTRA, it) }
            myIntent.action = action
            // UPDATE_CURRENT makes a reschedule with the same action and request code replace the
            // existing PendingIntent's extras, and AlarmManager replaces any alarm already set for
            // an equal PendingIntent; the immutable flag is added from M on.
            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    myIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            // Exact alarm that still fires in doze mode on Android M and later
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Doze does not exist below M, so the plain exact call is enough there.
                manager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
            } else {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun cancelAlarm(context: Context, action: String?, requestCode: Int) {
        try {
            val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val myIntent = Intent(context, AlarmReceiver::class.java)
            myIntent.action = action
            // Extras are left out because they play no part in PendingIntent matching; only the
            // action, receiver class and request code must agree.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getBroadcast(
                context,
                requestCode,
                myIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ) else PendingIntent.getBroadcast(
                context,
                requestCode,
                myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarm.cancel(pendingIntent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Keys under which setAlarm stores the title, content and request code on the broadcast
     * intent.
     */
    val INTENT_TITLE_EXTRA = "INTENT_TITLE_EXTRA"
    val INTENT_CONTENT_EXTRA = "INTENT_CONTENT_EXTRA"
    val INTENT_REQUEST_CODE_EXTRA = "INTENT_REQUEST_CODE_EXTRA"
}
