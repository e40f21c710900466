/*
 * Display formats for a count, each carrying an integer code, 0 or 1.
 */
package com.welvetia.dayscounter.data.enums

enum class CountFormat(val format: Int) {
    DAYS(0), DAYS_MONTHS_YEARS(1)
}
