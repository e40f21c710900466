/*
 * Gives every subclass the theme saved in preferences. The theme is applied in onCreate right
 * after super.onCreate, so it is in place before the subclass inflates its layout.
 */
package com.welvetia.dayscounter.ui.base

import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.welvetia.dayscounter.R
import com.welvetia.dayscounter.data.enums.ThemeType
import com.welvetia.dayscounter.data.prefs.PreferencesHelper

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences: SharedPreferences = PreferencesHelper.customPreference(this)
        PreferencesHelper.getTheme(preferences)?.let {
            this.setAppTheme(it)
        }
    }

    /**
     * A null or unrecognised theme value leaves the manifest's theme unchanged.
     */
    private fun setAppTheme(theme: String) {
        when (theme) {
            ThemeType.DEFAULT.theme -> setTheme(R.style.AppTheme_Default)
            ThemeType.DARK.theme -> setTheme(R.style.AppTheme_Dark)
        }
    }
}
