/*
 * Reads and writes a few app settings in whichever SharedPreferences the caller passes, usually
 * one from defaultPreference or customPreference. Each getter supplies a fallback when its key is
 * absent, and each setter goes through the private edit helper. A getter and its matching setter
 * must be given the same instance, since the two factories return separate stores.
 */
package com.welvetia.dayscounter.data.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.welvetia.dayscounter.data.enums.LayoutType
import com.welvetia.dayscounter.data.enums.ThemeType

object PreferencesHelper {

	private const val PREF_NOTIFICATION = "pref_notification"
	private const val PREF_VIBRATE = "pref_vibrate"
	private const val PREF_THEME = "pref_theme"
	private const val PREF_SHOW_AD_TRIGGER_COUNT = "pref_show_ad_trigger_count"
	private const val PREF_HOME_CARD_LAYOUT_TYPE = "pref_home_card_layout_type"

	fun defaultPreference(context: Context): SharedPreferences {
		return PreferenceManager.getDefaultSharedPreferences(context)
	}

	fun customPreference(context: Context): SharedPreferences {
		return context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
	}

	/**
	 * Shadows SharedPreferences.edit only inside this object. apply() updates memory at once and
	 * disk later, so a read right after a set already sees the new value.
	 */
	private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
		val editor = edit()
		operation(editor)
		editor.apply()
	}

	fun getNotification(prefs: SharedPreferences): Boolean{
		// Defaults to true, so notifications count as on until something stores false under this
		// key.
		return prefs.getBoolean(PREF_NOTIFICATION, true)
	}

	fun getVibrate(prefs: SharedPreferences): Boolean{
		return prefs.getBoolean(PREF_VIBRATE, true)
	}

	fun getTheme(prefs: SharedPreferences): String?{
		return prefs.getString(PREF_THEME, ThemeType.DEFAULT.theme)
	}

	fun setTheme(prefs: SharedPreferences, value: String?) = prefs.edit {
		it.putString(PREF_THEME, value)
	}

	fun getAdTriggerCount(prefs: SharedPreferences): Int{
		// Starts at 0 when nothing has been stored yet.
		return prefs.getInt(PREF_SHOW_AD_TRIGGER_COUNT, 0)
	}

	fun setAdTriggerCount(prefs: SharedPreferences, value: Int) = prefs.edit {
		it.putInt(PREF_SHOW_AD_TRIGGER_COUNT, value)
	}

	fun getHomeCardLayoutType(prefs: SharedPreferences): LayoutType {
		// A missing key falls back to GRID's string form and so yields LayoutType.GRID. A stored
		// string matching no constant name makes valueOf throw IllegalArgumentException.
		return LayoutType.valueOf(prefs.getString(PREF_HOME_CARD_LAYOUT_TYPE, LayoutType.GRID.toString()) .toString())
	}

	fun setHomeCardLayoutType(prefs: SharedPreferences, value: LayoutType) = prefs.edit {
		it.putString(PREF_HOME_CARD_LAYOUT_TYPE, value.toString())
	}

}
