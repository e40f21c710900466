/*
 * Checks rules below the UI: how the repository splits and orders upcoming and completed events,
 * the default preference values, the enum converters' handling of unknown and null input, and
 * which log levels the logging tree keeps. Each test reads results synchronously, through
 * blockingGet or a test observer, right after setting up the store or preferences.
 */
package com.welvetia.dayscounter

import android.util.Log
import com.welvetia.dayscounter.data.enums.CountFormat
import com.welvetia.dayscounter.data.enums.CountType
import com.welvetia.dayscounter.data.enums.LayoutType
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.utils.CountFormatConverter
import com.welvetia.dayscounter.utils.CounterTypeConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

class RulesTest : AppTest() {

    @Test
    fun storeSplitsUpcomingFromCompletedInSortIndexOrder() {
        // The max sort index reads 1 on an empty store, and one past the highest stored sortIndex
        // once events exist: highest 5, so 6.
        assertEquals(1, repository.getMaxSortIndex().blockingGet())
        event("Low", daysFromNow(3)) { sortIndex = 1 }
        event("High", daysFromNow(4)) { sortIndex = 5 }
        event("Past", daysFromNow(-1)) { sortIndex = 2 }

        // Past goes only to the completed list, even though its index lies between the other two.
        assertEquals(listOf("High", "Low"), repository.getEventsDesc().blockingGet().map { it.title })
        assertEquals(listOf("Past"), repository.getCompletedEventsDesc().blockingGet().map { it.title })
        assertEquals(6, repository.getMaxSortIndex().blockingGet())
        // An unknown id fails with NullPointerException rather than completing empty.
        repository.getEventById(999).test().assertError(NullPointerException::class.java)
    }

    @Test
    fun preferencesDefaultToNotifyVibrateDefaultThemeAndGrid() {
        val defaults = PreferencesHelper.defaultPreference(app)
        val custom = PreferencesHelper.customPreference(app)
        assertEquals(listOf(true, true), listOf(PreferencesHelper.getNotification(defaults), PreferencesHelper.getVibrate(defaults)))
        assertEquals("Default", PreferencesHelper.getTheme(custom))
        assertEquals(0, PreferencesHelper.getAdTriggerCount(custom))
        assertEquals(LayoutType.GRID, PreferencesHelper.getHomeCardLayoutType(custom))
    }

    @Test
    fun convertersMapUnknownAndNullValues() {
        val type = CounterTypeConverter()
        val format = CountFormatConverter()
        // For both converters, a stored 1 maps to the second constant and any other integer, such
        // as 42, falls back to the first. Null reads as null, and a null property is stored as 0.
        assertEquals(CountType.ELAPSE, type.convertToEntityProperty(1))
        assertEquals(CountType.REMAINING, type.convertToEntityProperty(42))
        assertNull(type.convertToEntityProperty(null))
        assertEquals(0, type.convertToDatabaseValue(null))
        assertEquals(CountFormat.DAYS_MONTHS_YEARS, format.convertToEntityProperty(1))
        assertEquals(CountFormat.DAYS, format.convertToEntityProperty(42))
        assertNull(format.convertToEntityProperty(null))
        assertEquals(0, format.convertToDatabaseValue(null))
    }

    @Test
    fun loggingTreeKeepsWarningsAndErrorsOnly() {
        // Clearing first ensures that earlier logs don't count. Debug and info produce no entries;
        // only the warning is kept.
        ShadowLog.clear()
        Timber.d("debug")
        Timber.i("info")
        Timber.w("careful")
        assertEquals(listOf(Log.WARN to "careful"), ShadowLog.getLogs().map { it.type to it.msg })
    }
}
