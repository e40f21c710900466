/*
 * Builds the settings screen from the preferences XML resource and wires up its entries. The theme
 * list shows and saves the chosen theme name and then restarts the process. The privacy and rate
 * entries open outside pages, and the version entry shows the build's version name. A custom
 * adapter adjusts each row as it is bound: category rows get zero start padding, and other rows
 * hide their icon frame when the preference has no icon.
 */
package com.welvetia.dayscounter.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.welvetia.dayscounter.BuildConfig
import com.welvetia.dayscounter.R
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.jakewharton.processphoenix.ProcessPhoenix
import timber.log.Timber

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Wraps the default adapter so the row layout changes run after the library has bound each
     * row.
     */
    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        return object : PreferenceGroupAdapter(preferenceScreen) {
            override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val preference = getItem(position)
                if (preference is PreferenceCategory) {
                    setZeroPaddingToLayoutChildren(holder.itemView)
                } else {
                    val iconFrame = holder.itemView.findViewById<View>(R.id.icon_frame)
                    if (iconFrame != null) {
                        iconFrame.visibility = if (preference.icon != null) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Walks the tree depth first and stops at any view that is not a ViewGroup. Inside the loop
     * the group's own start padding is set to zero once per child, while top, end and bottom are
     * kept, so a group with no children keeps its start padding.
     */
    private fun setZeroPaddingToLayoutChildren(view: View) {
        if (view !is ViewGroup) {
            return
        }
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            setZeroPaddingToLayoutChildren(child)
            view.setPaddingRelative(
                0,
                view.paddingTop,
                view.paddingEnd,
                view.paddingBottom
            )
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        val theme: ListPreference? = findPreference("pref_theme")
        // The helper's preference store holds the saved theme name, which becomes the list's
        // summary.
        val preference = PreferencesHelper.customPreference(requireContext())
        val themeName = PreferencesHelper.getTheme(preference)
        if (theme != null) {
            theme.summary = themeName
            theme.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Before the dialog opens, the selection is matched to themeName as read when
                    // the screen was created; indexOf gives -1 when that name is not in the themes
                    // array.
                    val index = resources.getStringArray(R.array.array_themes).indexOf(themeName)
                    theme.setValueIndex(index)
                    true
                }
            // The summary and the helper store are updated first; returning true then lets the
            // list save the new value as well.
            theme.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    theme.summary = newValue as CharSequence?
                    PreferencesHelper.setTheme(preference, newValue as String)

                    // The new theme takes effect through a full process restart, 600 ms later, even
                    // if this screen has been left by then.
                    val context = requireContext().applicationContext
                    Handler(Looper.getMainLooper()).postDelayed({
                        ProcessPhoenix.triggerRebirth(context)
                    }, 600)
                    true
                }
        }
        val privacyPolicy: Preference? = findPreference("privacy_policy")
        if (privacyPolicy != null) {
            privacyPolicy.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Any failure to start the viewer is logged and the click otherwise does
                    // nothing.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy")))
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    // Returning false reports the click as not consumed.
                    false
                }
        }
        val appVersion: Preference? = findPreference("app_version")
        if (appVersion != null) {
            // The summary shows the version name compiled into this build.
            appVersion.summary = BuildConfig.VERSION_NAME
        }

        val rateUs: Preference? = findPreference("rate_us")
        if (rateUs != null) {
            rateUs.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // The market scheme targets an installed store app. If starting it throws, the
                    // web page for the same package id is opened instead, and a failure there is
                    // not caught.
                    val url = "market://details?id=${requireContext().packageName}"
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=${requireContext().packageName}")
                            )
                        )
                    }
                    false
                }
        }
    }
}
