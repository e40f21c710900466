/*
 * Drives the create and edit screen from the main screen under Robolectric. It types into fields,
 * picks dates through the real date and time picker dialogs and presses buttons, then checks the
 * stored events, the main list's cards and the scheduled alarms. Extension helpers on MainActivity
 * open the editor, either with the floating button or by tapping a card, and return the started
 * CreateUpdateActivity. Helpers on CreateUpdateActivity each end with idle, so queued main-thread
 * work has run before the next assertion. stored reads the repository with blockingGet, so
 * assertions see the database right after a save or delete.
 */
package com.welvetia.dayscounter

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.welvetia.dayscounter.data.enums.OperationType
import com.welvetia.dayscounter.event.EventChange
import com.welvetia.dayscounter.ui.createupdate.CreateUpdateActivity
import com.welvetia.dayscounter.ui.main.view.MainActivity
import com.welvetia.dayscounter.utils.ColorUtils
import com.welvetia.dayscounter.utils.IconNamesUtils
import com.welvetia.dayscounter.utils.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class CreateUpdateTest : AppTest() {

    /**
     * Opens an empty editor with the floating button. startNext takes its type from this return
     * type, so it yields the CreateUpdateActivity that the click started.
     */
    private fun MainActivity.openCreate(): CreateUpdateActivity {
        findViewById<View>(R.id.floatingActionButton).performClick()
        return startNext()
    }

    /**
     * Opens the editor on an existing event by clicking the card at index, in the order cards
     * returns them. An index past the list size throws before anything is clicked.
     */
    private fun MainActivity.openCard(index: Int): CreateUpdateActivity {
        cards(this)[index].performClick()
        return startNext()
    }

    /**
     * Sets the text as a user would, which fires any text watchers. The idle that follows lets the
     * preview update before the next assertion reads it.
     */
    private fun CreateUpdateActivity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        idle()
    }

    private fun CreateUpdateActivity.field(id: Int) = findViewById<EditText>(id).text.toString()

    private fun CreateUpdateActivity.preview(id: Int) = findViewById<android.widget.TextView>(id).text.toString()

    /**
     * Clicks the end icon of a TextInputLayout, found by the Material library's own
     * text_input_end_icon id. On an empty date field this opens a picker. The edit test shows that
     * on a reminder field that already holds a value, it clears the value instead.
     */
    private fun CreateUpdateActivity.tapEndIcon(layout: Int) {
        findViewById<TextInputLayout>(layout).findViewById<View>(R.id.text_input_end_icon).performClick()
        idle()
    }

    /**
     * The picker's month is zero-based, while java.time's monthValue runs from 1 to 12; for
     * example, month 3 is passed as index 2.
     */
    private fun CreateUpdateActivity.pickDate(layout: Int, date: LocalDate) {
        tapEndIcon(layout)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Setting a reminder takes two dialogs in a row: the reminder field's date picker, then, after
     * its OK, a time picker. The time picker is taken as the latest dialog, which works only
     * because it is read after the date picker has been confirmed.
     */
    private fun CreateUpdateActivity.pickReminder(at: LocalDateTime) {
        pickDate(R.id.textInputLayoutReminder, at.toLocalDate())
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(at.hour, at.minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun CreateUpdateActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Presses delete and answers the confirmation AlertDialog with the given button: positive
     * confirms, negative declines.
     */
    private fun CreateUpdateActivity.answerDelete(button: Int) {
        click(R.id.deleteButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    /**
     * Root view of the dialog shown most recently, used to reach the icon and colour picker
     * contents. The !! throws if that dialog has no window.
     */
    private fun latestDialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Epoch milliseconds of a local date-time in the device zone, the same base as AlarmManager
     * trigger times. Callers divide by 60000 to compare whole minutes, so a sub-minute difference
     * between the picked time and the scheduled trigger is ignored.
     */
    private fun millis(at: LocalDateTime) = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Upcoming events in the repository's descending order, read synchronously.
     */
    private fun stored() = repository.getEventsDesc().blockingGet()

    @Test
    fun createEventWithIconColourAndReminderThenCancelSavesNothing() {
        // A cancelled draft must finish the screen and leave nothing in the store.
        val main = launch()
        main.openCreate().apply {
            type(R.id.titleEditText, "Draft")
            click(R.id.cancelButton)
            assertTrue(isFinishing)
        }
        assertTrue(stored().isEmpty())

        val create = main.openCreate()
        create.type(R.id.titleEditText, "Trip")
        assertEquals("Trip", create.preview(R.id.titleDisplay))
        // Ten days ahead, with the default count type and days format, previews as 10:Days.
        create.pickDate(R.id.textInputLayoutEndDate, LocalDate.now().plusDays(10))
        assertEquals("10:Days", create.preview(R.id.countDisplay))

        create.click(R.id.iconButton)
        // The icon dialog has one child per name in IconNamesUtils.iconNames, each tagged with its
        // name, so a tag lookup selects a specific icon.
        val icons = latestDialogView().findViewById<ViewGroup>(R.id.flexBoxLayout)
        assertEquals(IconNamesUtils.iconNames.size, icons.childCount)
        icons.findViewWithTag<View>("ic_streamline_icon_briefcase").performClick()
        create.click(R.id.colorButton)
        // The swatch row is reached as the parent of one known tagged swatch. Its child count must
        // equal ColorUtils.getColors().size.
        val swatches = latestDialogView().findViewWithTag<View>("#e57373").parent as ViewGroup
        assertEquals(ColorUtils.getColors().size, swatches.childCount)
        swatches.findViewWithTag<View>("#64b5f6").performClick()
        // Choosing a colour repaints the preview card at once, before saving.
        assertEquals(Color.parseColor("#64b5f6"), create.findViewById<MaterialCardView>(R.id.materialCardView).cardBackgroundColor.defaultColor)

        val reminder = LocalDate.now().plusDays(5).atTime(9, 30)
        create.pickReminder(reminder)
        create.type(R.id.reminderDescriptionEditText, "Pack the bags")
        // After saving, the screen finishes and exactly one event holds every chosen field. The
        // main list, its card count and one alarm at the reminder minute all update without
        // relaunching the main screen.
        create.click(R.id.saveButton)

        assertTrue(create.isFinishing)
        val event = stored().single()
        assertEquals(listOf("Trip", "ic_streamline_icon_briefcase", "#64b5f6", "Pack the bags"), listOf(event.title, event.icon, event.color, event.reminderDescription))
        assertEquals(listOf("Trip"), titles(main))
        assertEquals("10:Days", cards(main).single().text(R.id.count))
        assertEquals(listOf(millis(reminder) / 60000), alarms(main).map { it.triggerAtMs / 60000 })
    }

    @Test
    fun validationNamesEachMistakeAndKeepsTheScreenOpen() {
        val create = launch().openCreate()
        create.click(R.id.saveButton)
        // An empty title is flagged as an error on the field itself; each later check reports
        // through a toast instead.
        assertEquals("Title is required", create.findViewById<EditText>(R.id.titleEditText).error.toString())

        create.type(R.id.titleEditText, "Trip")
        create.click(R.id.saveButton)
        assertEquals("End date is required", ShadowToast.getTextOfLatestToast())

        // Choosing the elapse count type reveals the start date field and makes it required.
        create.click(R.id.radioButtonCountElapse)
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.textInputLayoutStartDate).visibility)
        create.click(R.id.saveButton)
        assertEquals("Start date is required", ShadowToast.getTextOfLatestToast())

        // A start three days out and an end two days out break the start-not-after-end rule, so
        // the screen stays open and nothing is stored.
        create.pickDate(R.id.textInputLayoutStartDate, LocalDate.now().plusDays(3))
        create.pickDate(R.id.textInputLayoutEndDate, LocalDate.now().plusDays(2))
        create.click(R.id.saveButton)
        assertEquals("Start date should not be after the end date", ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)
        assertTrue(stored().isEmpty())
    }

    @Test
    fun previewCountFollowsTypeFormatAndDates() {
        val create = launch().openCreate()
        // One year, two months and five days ahead, in the days-months-years format, reads
        // smallest unit first: 5:Days 2:Months 1:Year.
        create.pickDate(R.id.textInputLayoutEndDate, LocalDate.now().plusYears(1).plusMonths(2).plusDays(5))
        create.click(R.id.radioButtonFormatDaysMonthsYears)
        assertEquals("5:Days 2:Months 1:Year", create.preview(R.id.countDisplay))

        create.click(R.id.radioButtonCountElapse)
        // In elapse mode the preview counts from a start one month and one day ago up to today,
        // not to the end date over a year away, giving 1:Day 1:Month 0:Year. The type icon also
        // switches to the three o'clock clock.
        create.pickDate(R.id.textInputLayoutStartDate, LocalDate.now().minusMonths(1).minusDays(1))
        assertEquals("1:Day 1:Month 0:Year", create.preview(R.id.countDisplay))
        assertEquals(R.drawable.ic_baseline_icon_time_clock_three_24, org.robolectric.Shadows.shadowOf(create.findViewById<android.widget.ImageView>(R.id.countTypeIcon).drawable).createdFromResId)

        create.click(R.id.radioButtonFormatDays)
        // With the end date already past, the days format shows 0:Day rather than a negative
        // number.
        create.pickDate(R.id.textInputLayoutEndDate, LocalDate.now().minusDays(1))
        assertEquals("0:Day", create.preview(R.id.countDisplay))
    }

    @Test
    fun editUpdatesTheEventAndSetsMovesAndCancelsItsAlarm() {
        // event seeds the store before launch, so the main list opens with this single card.
        val id = event("Trip", daysFromNow(10)).id
        val main = launch()

        val first = main.openCard(0)
        assertEquals("Trip", first.field(R.id.titleEditText))
        // The editor opened from a card shows the saved title and the delete button. Saving keeps
        // the same id, so the event is updated rather than a second one inserted.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.deleteButton).visibility)
        first.type(R.id.titleEditText, "Journey")
        val reminder = LocalDate.now().plusDays(3).atTime(8, 0)
        first.pickReminder(reminder)
        first.click(R.id.saveButton)
        assertEquals(listOf(id to "Journey"), stored().map { it.id to it.title })
        assertEquals(listOf("Journey"), titles(main))
        assertEquals(listOf(millis(reminder) / 60000), alarms(main).map { it.triggerAtMs / 60000 })

        // Moves the reminder by a day. The first end-icon tap clears the existing reminder, and
        // pickReminder's own tap then opens the date picker. The alarm is replaced, so exactly one
        // remains, at the new minute.
        val moved = reminder.plusDays(1)
        main.openCard(0).apply {
            tapEndIcon(R.id.textInputLayoutReminder)
            pickReminder(moved)
            click(R.id.saveButton)
        }
        assertEquals(listOf(millis(moved) / 60000), alarms(main).map { it.triggerAtMs / 60000 })

        // Clearing the reminder and saving without a new pick stores a null reminderDate and
        // leaves no alarm.
        main.openCard(0).apply {
            tapEndIcon(R.id.textInputLayoutReminder)
            click(R.id.saveButton)
        }
        assertEquals(null, stored().single().reminderDate)
        assertTrue(alarms(main).isEmpty())
    }

    @Test
    fun deleteAsksFirstThenRemovesTheEventAndItsAlarm() {
        // A reminder with an action and code gives the launched main screen one scheduled alarm.
        event("Trip", daysFromNow(10)) { reminderDate = daysFromNow(2); reminderAction = "trip"; reminderCode = 7 }
        val main = launch()
        assertEquals(1, alarms(main).size)

        val edit = main.openCard(0)
        // Declining the confirmation keeps the editor open and the event stored.
        edit.answerDelete(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(edit.isFinishing)
        assertEquals(1, stored().size)

        // Confirming finishes the editor and removes the event, its card and its alarm.
        edit.answerDelete(DialogInterface.BUTTON_POSITIVE)
        assertTrue(edit.isFinishing)
        assertTrue(stored().isEmpty())
        assertTrue(titles(main).isEmpty())
        assertTrue(alarms(main).isEmpty())

        // Publishing a CREATE change on RxBus makes the open main screen reload and show Gone's
        // card. The event is then deleted directly in the repository, so the editor opened on that
        // stale card cannot load it, and confirming delete leaves the editor open.
        val gone = event("Gone", daysFromNow(5))
        RxBus.publish(EventChange(OperationType.CREATE))
        repository.deleteEvent(gone).blockingAwait()
        val failedLoad = main.openCard(0)
        failedLoad.answerDelete(DialogInterface.BUTTON_POSITIVE)
        assertFalse(failedLoad.isFinishing)
    }
}
