/*
 * Fields that a sort can order by: title or end date.
 */
package com.welvetia.dayscounter.data.enums

enum class SortObject {
    TITLE, END_DATE
}
