/*
 * Seeds events straight into the store, launches the main screen and reads what each card shows:
 * count text, count-type label and icon, reminder bell, background colour and event icon. The
 * first test gives sortIndex values 3, 2 and 1 so the destructured cards come back in that known
 * order. The second test covers the years-months-days format in the default grid and a past event
 * on the completed tab.
 */
package com.welvetia.dayscounter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.welvetia.dayscounter.data.enums.CountFormat
import com.welvetia.dayscounter.data.enums.CountType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

class EventCardTest : AppTest() {

    /**
     * Resource id that the drawable in the given ImageView was created from, read through its
     * Robolectric shadow.
     */
    private fun View.imageRes(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * Midday of the given day in the device zone, which keeps the instant well inside that day
     * when counting.
     */
    private fun date(day: LocalDate) = Date.from(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant())

    @Test
    fun cardShowsCountTypeReminderColourAndIcon() {
        event("Remaining", daysFromNow(10)) { sortIndex = 3; color = "#4fc3f7"; reminderDate = daysFromNow(2) }
        event("Elapsed", daysFromNow(10)) { sortIndex = 2; countType = CountType.ELAPSE; startDate = daysFromNow(-30); reminderDate = daysFromNow(-2) }
        event("Tomorrow", daysFromNow(1)) { sortIndex = 1 }
        val cards = cards(launch())

        val (remaining, elapsed, tomorrow) = cards
        assertEquals(listOf("10:Days", "Remaining"), listOf(remaining.text(R.id.count), remaining.text(R.id.countType)))
        // A future reminder shows the plain bell, while the elapsed card's reminder two days ago
        // shows the bell with a check.
        assertEquals(R.drawable.ic_baseline_icon_time_clock_nine_24, remaining.imageRes(R.id.countTypeIcon))
        assertEquals(R.drawable.ic_baseline_icon_alarm_bell_1_24, remaining.imageRes(R.id.imageViewReminderIcon))
        assertEquals(Color.parseColor("#4fc3f7"), (remaining as MaterialCardView).cardBackgroundColor.defaultColor)
        // The event icon is one layer of a LayerDrawable, found by the layer id drawableIcon.
        val icon = (remaining.findViewById<ImageView>(R.id.imageViewIcon).drawable as android.graphics.drawable.LayerDrawable).findDrawableByLayerId(R.id.drawableIcon)
        assertEquals(R.drawable.ic_streamline_icon_plane_trip_32, shadowOf(icon).createdFromResId)

        // The elapse count runs from the start thirty days ago to today, giving 30:Days.
        assertEquals(listOf("30:Days", "Elapse"), listOf(elapsed.text(R.id.count), elapsed.text(R.id.countType)))
        assertEquals(R.drawable.ic_baseline_icon_time_clock_three_24, elapsed.imageRes(R.id.countTypeIcon))
        assertEquals(R.drawable.ic_baseline_icon_alarm_bell_check_24, elapsed.imageRes(R.id.imageViewReminderIcon))

        assertEquals("1:Day", tomorrow.text(R.id.count))
        // Without a reminder, the bell is GONE rather than just invisible.
        assertEquals(View.GONE, tomorrow.findViewById<View>(R.id.imageViewReminderIcon).visibility)
    }

    @Test
    fun countInYearsMonthsAndDaysAndZeroOncePast() {
        val today = LocalDate.now()
        event("Later", date(today.plusYears(1).plusMonths(2).plusDays(5))) { countFormat = CountFormat.DAYS_MONTHS_YEARS }
        event("Gone", daysFromNow(-5)) { countType = CountType.ELAPSE; startDate = daysFromNow(-40) }
        val main = launch()
        // The default grid layout uses the short labels D, M and Y.
        assertEquals("5:D 2:M 1:Y", cards(main).single().text(R.id.count))

        main.tab(R.id.menu_completed)
        // Once its end date has passed, even an elapse event that started forty days ago shows
        // 0:Day on the completed tab.
        assertEquals("0:Day", cards(main).single().text(R.id.count))
    }
}
