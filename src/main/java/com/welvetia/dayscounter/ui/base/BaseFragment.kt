/*
 * Gives subclasses a grid column count, read from preferences on each access: 1 for the list
 * layout and 2 for any other value. The fragment must be attached, because requireContext throws
 * otherwise.
 */
package com.welvetia.dayscounter.ui.base

import android.content.SharedPreferences

import androidx.fragment.app.Fragment

import com.welvetia.dayscounter.data.enums.LayoutType
import com.welvetia.dayscounter.data.prefs.PreferencesHelper

abstract class BaseFragment : Fragment() {
    val spanCount: Int
        get() {
            val preferences: SharedPreferences = PreferencesHelper.customPreference(requireContext())
            return if (PreferencesHelper.getHomeCardLayoutType(preferences) == LayoutType.LIST) 1 else 2
        }
}
