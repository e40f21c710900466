/*
 * Theme choices, each with a label held in a mutable var.
 */
package com.welvetia.dayscounter.data.enums

enum class ThemeType(var theme: String) {
    DEFAULT("Default"), DARK("Dark")
}
