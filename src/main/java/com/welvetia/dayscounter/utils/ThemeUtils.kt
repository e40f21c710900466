/*
 * On Android 6.0 and later, and only for the DEFAULT theme, switches to a transparent status bar
 * with dark icons. In every other case it changes nothing.
 */
package com.welvetia.dayscounter.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import com.welvetia.dayscounter.data.enums.ThemeType

object ThemeUtils {
    fun updateStatusBarTextColor(activity: Activity, theme: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ThemeType.DEFAULT.theme == theme) {
            // Assigning this value clears every other system UI flag previously set on the decor
            // view.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.statusBarColor = Color.TRANSPARENT
        }
    }
}
