/*
 * Count directions, each with an integer code and a display label.
 */
package com.welvetia.dayscounter.data.enums

enum class CountType(val type: Int, val text: String) {
    REMAINING(0, "Remaining"), ELAPSE(1, "Elapse")
}
