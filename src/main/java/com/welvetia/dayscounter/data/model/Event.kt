/*
 * Mutable data class for one counted event, with every field defaulted so that an empty Event()
 * can be built; its generated equality and copy cover all fields, including id.
 */
package com.welvetia.dayscounter.data.model

import com.welvetia.dayscounter.data.enums.CountFormat
import com.welvetia.dayscounter.data.enums.CountType
import java.util.Date

data class Event(
    var id: Long = 0,
    var title: String? = null,
    var icon: String? = null,
    var color: String? = null,
    var countType: CountType = CountType.REMAINING,
    var countFormat: CountFormat = CountFormat.DAYS,
    var startDate: Date? = null,
    var endDate: Date? = null,

    // Reminder
    var reminderDate: Date? = null,
    var reminderDescription: String? = null,
    var reminderCode: Int = 0,
    var reminderAction: String? = null,

    // Sorting
    var sortIndex: Int = 0
)
