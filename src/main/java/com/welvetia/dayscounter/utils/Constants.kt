/*
 * Groups the notification channel id, name and description under nested interfaces, each value a
 * compile-time constant such as Constants.ChannelId.DAY_COUNTER_CHANNEL_ID.
 */
package com.welvetia.dayscounter.utils

internal interface Constants {
    interface ChannelId {
        companion object {
            const val DAY_COUNTER_CHANNEL_ID = "day_counter_channel_id"
        }
    }

    interface ChannelName {
        companion object {
            const val EVENT_REMINDER_CHANNEL_NAME = "Event reminder"
        }
    }

    interface ChannelDescription {
        companion object {
            const val EVENT_REMINDER_CHANNEL_DESCRIPTION = "Event reminder"
        }
    }
}
