/*
 * Carries a home card LayoutType, the same type PreferencesHelper persists.
 */
package com.welvetia.dayscounter.event

import com.welvetia.dayscounter.data.enums.LayoutType

data class HomeCardEvent(val layoutType: LayoutType)
