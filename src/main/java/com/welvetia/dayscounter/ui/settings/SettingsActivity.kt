/*
 * Shows the settings screen by placing SettingsFragment over the whole content area, and sets the
 * status bar text color from the saved theme; getIntent gives callers an explicit intent to start
 * it.
 */
package com.welvetia.dayscounter.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.ui.base.BaseActivity
import com.welvetia.dayscounter.utils.ThemeUtils

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so replacing it again
        // would throw the restored one away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
        ThemeUtils.updateStatusBarTextColor(this, PreferencesHelper.getTheme(PreferencesHelper.customPreference(this)))
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
