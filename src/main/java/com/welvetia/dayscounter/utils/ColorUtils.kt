/*
 * Supplies a fixed palette of 45 colors as #rrggbb strings, plus a default color.
 */
package com.welvetia.dayscounter.utils

object ColorUtils {

    fun getColors(): List<String> {
        return listOf(
            "#e57373", "#f06292", "#ba68c8", "#9575cd", "#7986cb",
            "#64b5f6", "#4fc3f7", "#4dd0e1", "#4db6ac", "#81c784",
            "#aed581", "#dce775", "#ffd54f", "#ffb74d", "#ff8a65",
            "#a1887f", "#90a4ae", "#8a2be2", "#ff4500", "#008000",
            "#ffc0cb", "#5ac18e", "#c39797", "#fa8072", "#20b2aa",
            "#808080", "#696969", "#576675", "#008080", "#468499",
            "#f7e26b", "#c2b2f0", "#d8b7cf", "#eec5ce", "#dba39a",
            "#f3bbca", "#d9dfe0", "#b0cec2", "#64bfa4", "#f1f33f",
            "#a1d7c9", "#93ccea", "#ffa180", "#f2a0a1", "#bf77f6"
        )
    }

    /**
     * Default color
     */
    fun getDefaultColor(): String {
        // Same value as the first palette entry, so the default always appears in the list.
        return "#e57373"
    }

}
