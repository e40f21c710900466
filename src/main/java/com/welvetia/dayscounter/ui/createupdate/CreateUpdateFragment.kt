/*
 * Shows one screen that either creates a new day-counting event or edits an existing one,
 * depending on the event id argument: 0 means create, and any other id loads that event through
 * the repository and fills the form. Form state is split between views and fields. The radio
 * buttons supply count type and format through getters, while fields hold the start, end and
 * reminder dates and the picked icon and color. Every change re-renders a preview card with the
 * title, icon, color and count text. Repository calls run on the IO scheduler, deliver on the main
 * thread and are held in one CompositeDisposable that is disposed in onDestroyView. A successful
 * save or delete publishes an EventChange and an AlarmEvent on RxBus, then finishes the host
 * activity.
 */
package com.welvetia.dayscounter.ui.createupdate

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.github.dhaval2404.colorpicker.MaterialColorPickerDialog
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.github.dhaval2404.colorpicker.model.ColorSwatch
import com.google.android.flexbox.FlexboxLayout
import com.welvetia.dayscounter.R
import com.welvetia.dayscounter.data.enums.CountFormat
import com.welvetia.dayscounter.data.enums.CountType
import com.welvetia.dayscounter.data.enums.OperationType
import com.welvetia.dayscounter.data.model.Event
import com.welvetia.dayscounter.data.repository.EventRepository
import com.welvetia.dayscounter.databinding.FragmentCreateUpdateBinding
import com.welvetia.dayscounter.event.AlarmEvent
import com.welvetia.dayscounter.event.EventChange
import com.welvetia.dayscounter.event.ShowAdEvent
import com.welvetia.dayscounter.utils.ColorUtils
import com.welvetia.dayscounter.utils.DrawableUtils
import com.welvetia.dayscounter.utils.IconNamesUtils
import com.welvetia.dayscounter.utils.RxBus

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.UUID

import javax.inject.Inject

import timber.log.Timber

/**
 * Hilt injects eventRepository before the view is created, so the repository calls started from
 * onViewCreated can use it.
 */
@AndroidEntryPoint
class CreateUpdateFragment : Hilt_CreateUpdateFragment() {

    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView;
     * reading binding outside that window throws through the !! below.
     */
    private var _binding: FragmentCreateUpdateBinding? = null
    private val binding get() = _binding!!

    /**
     * Read from the radio buttons on every access, with no stored copy; DAYS only when the days
     * button is checked, and any other state gives DAYS_MONTHS_YEARS.
     */
    private val countFormat
        get() = if (binding.radioButtonFormatDays.isChecked)
            CountFormat.DAYS
        else
            CountFormat.DAYS_MONTHS_YEARS

    /**
     * Same scheme as countFormat: ELAPSE only when the elapse button is checked, otherwise
     * REMAINING.
     */
    private val countType
        get() = if (binding.radioButtonCountElapse.isChecked)
            CountType.ELAPSE
        else
            CountType.REMAINING

    /**
     * Set only by setStartDate, which pickers and initView call; the start date text watcher
     * resets it to null when its text becomes blank.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Unlike the start and end dates, no watcher clears this field when its text is emptied;
     * saveUpdateEvent drops it instead by checking the reminder text.
     */
    private var reminderDate: Date? = null
    /**
     * Kept so that a click on an icon inside the dialog can dismiss it.
     */
    private var iconPickerDialog: AlertDialog? = null
    /**
     * 0 means create mode; it decides the delete button visibility, whether the event is loaded,
     * and whether a save reports CREATE or UPDATE.
     */
    private var eventId: Long = 0
    /**
     * Filled asynchronously by getMaxSortIndex and stays 0 until that query returns; only new
     * events use it.
     */
    private var sortIndex: Int = 0
    @Inject
    lateinit var eventRepository: EventRepository
    private val compositeDisposable = CompositeDisposable()

    /**
     * The loaded event, null in create mode and until getEvent succeeds; deleteEvent does nothing
     * while it is null, and saveUpdateEvent copies it when present.
     */
    private var event: Event? = null

    /**
     * Changed only through setImageViewIcon, which keeps the saved icon name and the preview image
     * in step.
     */
    private var pickedIcon: String = IconNamesUtils.getDefaultIcon()
    /**
     * Hex color text passed to Color.parseColor; changed only through setImageViewIconColor, which
     * keeps the saved value and the icon tint in step.
     */
    private var pickedColor: String = ColorUtils.getDefaultColor()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments eventId stays 0, and Bundle.getLong also returns 0 for a missing key,
        // so both cases open create mode.
        arguments?.let {
            eventId = it.getLong(PARAM_EVENT_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCreateUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started first so the max sort index is likely to be available before the user saves a
        // new event.
        getMaxSortIndex()
        setUpButtonsVisibility()
        // Defaults go to the preview before any load, so create mode shows them and edit mode
        // overwrites them when getEvent returns.
        setImageViewIcon(pickedIcon)
        setImageViewIconColor(pickedColor)
        setCardViewBackgroundColor(pickedColor)
        if (eventId != 0L)
            getEvent()
        binding.colorButton.setOnClickListener {
            showColorPicker()
        }

        binding.iconButton.setOnClickListener {
            showIconPicker()
        }

        binding.saveButton.setOnClickListener {
            // A save happens only after validation passes; validateEvent shows its own toast or
            // field error on failure.
            if (validateEvent()) saveUpdateEvent()
        }

        binding.cancelButton.setOnClickListener {
            // Cancel saves nothing; it publishes ShowAdEvent and then closes the activity.
            RxBus.publish(ShowAdEvent())
            requireActivity().finish()
        }

        binding.deleteButton.setOnClickListener {
            showWarningDialogOnDelete()
        }


        // The end icon doubles as clear and pick: with non-blank text it clears the field, and the
        // start date watcher then nulls startDate and re-renders the count; with blank text it
        // opens the date picker.
        binding.textInputLayoutStartDate.setEndIconOnClickListener {
            if (binding.startDateEditText.text.toString().trim().isEmpty().not()
                && binding.startDateEditText.text.toString().trim().isBlank().not()){
                binding.startDateEditText.setText(null)
            }
            else {
                pickDate(true)
            }
        }

        binding.textInputLayoutEndDate.setEndIconOnClickListener {
            if (binding.endDateEditText.text.toString().trim().isEmpty().not()
                && binding.endDateEditText.text.toString().trim().isBlank().not()){
                binding.endDateEditText.setText(null)
            }
            else {
                pickDate(false)
            }
        }

        // Clearing here empties only the text; reminderDate keeps its old value but is not saved,
        // because saveUpdateEvent checks this text.
        binding.textInputLayoutReminder.setEndIconOnClickListener {
            if (binding.reminderEditText.text.toString().trim().isEmpty().not()
                && binding.reminderEditText.text.toString().trim().isBlank().not()){
                binding.reminderEditText.setText(null)
            }
            else {
                pickReminderDateAndTime()
            }
        }

        // Any format change re-renders the count from the stored dates; the dates themselves are
        // unchanged.
        binding.radioGroupCountFormat.setOnCheckedChangeListener { _, _ ->
            setCountDisplay(startDate, endDate, countFormat, countType)
        }

        // A type change also swaps the type icon and hides the start date for REMAINING; startDate
        // keeps its value, and saveUpdateEvent discards it for that type.
        binding.radioGroupCountType.setOnCheckedChangeListener { _, _ ->
            setCountDisplay(startDate, endDate, countFormat, countType)
            setCountTypeIcon(countType)
            setStartDateVisibility(countType)
        }

        binding.titleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // The preview shows the raw, untrimmed title, or the set_title placeholder while
                // the text is blank.
                binding.titleDisplay.text = if (p0.toString().trim().isEmpty().not()
                    && p0.toString().trim().isBlank().not()){
                    p0.toString()
                }
                else{
                    getString(R.string.set_title)
                }
            }


        })

        binding.startDateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Only blank text is handled here: the field is nulled and the count re-rendered.
                // Non-blank text is never parsed back into startDate, which is set only by
                // setStartDate.
                if (p0.toString().trim().isBlank() or p0.toString().trim().isEmpty()){
                    startDate = null
                    setCountDisplay(startDate, endDate, countFormat, countType)
                }
                // The end icon matches the click handler's branch: the cancel icon while there is
                // text, the calendar icon while empty.
                binding.textInputLayoutStartDate.endIconDrawable = if (p0.toString().trim().isEmpty().not()
                    && p0.toString().trim().isBlank().not()){
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_cancel_24)
                }
                else{
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_date_range_24)
                }
            }


        })

        binding.endDateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().trim().isBlank() or p0.toString().trim().isEmpty()){
                    endDate = null
                    setCountDisplay(startDate, endDate, countFormat, countType)
                }
                binding.textInputLayoutEndDate.endIconDrawable = if (p0.toString().trim().isEmpty().not()
                    && p0.toString().trim().isBlank().not()){
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_cancel_24)
                }
                else{
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_date_range_24)
                }

            }

        })

        binding.reminderEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // The reminder marker on the preview card is shown only while the reminder text is
                // non-blank.
                binding.imageViewReminderIcon.visibility = if(p0.toString().trim().isEmpty().not()
                    && p0.toString().trim().isBlank().not()) View.VISIBLE else View.GONE

                binding.textInputLayoutReminder.endIconDrawable = if (p0.toString().trim().isEmpty().not()
                    && p0.toString().trim().isBlank().not()){
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_cancel_24)
                }
                else{
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_date_range_24)
                }

            }
        })

    }

    /**
     * Delete always goes through this confirmation; only the positive button reaches deleteEvent.
     */
    private fun showWarningDialogOnDelete(){
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.are_you_sure_to_delete_this_item)
            .setPositiveButton(R.string.yes) { _, _ ->
                deleteEvent()
            }.setNegativeButton(R.string.no){dialog, _ ->
                dialog.dismiss()
            }.create()
        alertDialog.show()
    }

    /**
     * Does nothing while event is null, for example before getEvent returns. On completion it
     * publishes a DELETE change and an AlarmEvent whose new event is null and whose old event is
     * the deleted one, then finishes the activity. An error is only logged, so the screen stays
     * open.
     */
    private fun deleteEvent(){

        event?.let { compositeDisposable.add(
            eventRepository.deleteEvent(
                it
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {error ->
                        Timber.e(error)
                    },
                    onComplete = {
                        RxBus.publish(EventChange(OperationType.DELETE))
                        RxBus.publish(AlarmEvent(OperationType.DELETE, null, event))
                        requireActivity().finish()
                    }
                )
        ) }
    }

    /**
     * Loads the event for eventId and stores it before filling the form, so delete and save see
     * the loaded record; on error the form keeps its defaults.
     */
    private fun getEvent(){
        compositeDisposable.add(eventRepository.getEventById(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {event ->
                    this@CreateUpdateFragment.event = event
                    initView(event)

                }
            )
        )
    }

    /**
     * Null title, dates, color or icon leave the current defaults in place. Checking the radio
     * buttons fires the group listeners, which render the count before the dates are filled; the
     * setCountDisplay call at the end renders it again with the loaded dates.
     */
    private fun initView(event: Event){
        event.title?.let { setTitle(it) }
        setCountFormat(event.countFormat)
        setCountType(event.countType)
        setCountTypeIcon(event.countType)
        event.startDate?.let { setStartDate(it) }
        event.endDate?.let { setEndDate(it) }
        event.reminderDate?.let { setReminderDate(it) }
        event.reminderDescription?.let { setReminderDescription(it) }
        event.color?.let { setCardViewBackgroundColor(it) }
        // The icon is set before its color because setImageViewIcon replaces the icon layer, and
        // the tint applies to whatever layer is current.
        event.icon?.let { setImageViewIcon(it) }
        event.color?.let { setImageViewIconColor(it) }

        setCountDisplay(event.startDate, event.endDate, countFormat, countType)
        setStartDateVisibility(event.countType)

    }



    /**
     * The dialog preselects pickedColor; the chosen hex tints the card and the icon, and
     * setImageViewIconColor also records it as pickedColor.
     */
    private fun showColorPicker(){
        MaterialColorPickerDialog
            .Builder(requireActivity())    // Pass Activity Instance
            .setColorShape(ColorShape.SQAURE)
            .setColorSwatch(ColorSwatch._300)
            .setDefaultColor(pickedColor)      // Pass Default Color
            .setColors(ColorUtils.getColors())    // Pass List of Colors
            .setColorListener { _, hexColor ->
                setCardViewBackgroundColor(hexColor)
                setImageViewIconColor(hexColor)
            }
            .show()
    }

    /**
     * A fresh icon grid is built for each opening, and the dialog is stored so an icon click can
     * dismiss it.
     */
    private fun showIconPicker() {
        val view = createIconsView()
        iconPickerDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.choose_icon)
            .create()
        iconPickerDialog?.setView(view)
        iconPickerDialog?.show()
    }

    private fun createIconsView(): View {
        // Inflated with no parent because the dialog hosts it; removeAllViews empties any children
        // the layout declares before the icons are added.
        val view = layoutInflater.inflate(R.layout.layout_iconpicker, null)
        val flexboxLayout = view.findViewById<FlexboxLayout>(R.id.flexBoxLayout)
        flexboxLayout.removeAllViews()
        for (iconName in IconNamesUtils.iconNames){
            val item = layoutInflater.inflate(R.layout.item_icon, flexboxLayout, false)
            // The tag carries the base icon name without the size suffix, which is what
            // setImageViewIcon and the saved event expect.
            item.tag =iconName
            (item as ImageView).setImageDrawable(DrawableUtils.getDrawableByName(iconName + DRAWABLE_SIZE_SUFFIX_32, requireContext()))
            item.setOnClickListener { v ->
                val icon: String = v.tag as String
                setImageViewIcon(icon)
                // The tint is applied again because the layer just put in place by
                // setImageViewIcon has no tint yet.
                setImageViewIconColor(pickedColor)
                iconPickerDialog?.dismiss()
            }
            flexboxLayout.addView(item)
        }
        return view
    }

    private fun setCardViewBackgroundColor(hexColor: String){
        // Color.parseColor throws IllegalArgumentException on text it can't parse, so pickedColor
        // and stored colors must be valid color strings.
        binding.materialCardView.setCardBackgroundColor(Color.parseColor(hexColor))
    }

    private fun setImageViewIcon(iconName: String){
        pickedIcon = iconName
        // Requires imageViewIcon's drawable to be a LayerDrawable with a drawableIcon layer; only
        // that layer is replaced, so other layers of the preview keep their look.
        val drawable = binding.imageViewIcon.drawable as LayerDrawable
        drawable.setDrawableByLayerId(R.id.drawableIcon, DrawableUtils.getDrawableByName(iconName + DRAWABLE_SIZE_SUFFIX_32, requireContext()))
        // Setting the same drawable again makes the view pick up the replaced layer.
        binding.imageViewIcon.setImageDrawable(drawable)
    }

    private fun setImageViewIconColor(hexColor: String){
        pickedColor = hexColor
        val drawable = binding.imageViewIcon.drawable as LayerDrawable
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        val drawableIcon = drawable.findDrawableByLayerId(R.id.drawableIcon).mutate()
        DrawableCompat.setTint(drawableIcon, Color.parseColor(hexColor))
    }

    private fun setTitle(title: String){
        binding.titleDisplay.text = title
        // setText also fires the title watcher, which writes the same text to the preview again.
        binding.titleEditText.setText(title)
    }

    /**
     * Counts stay zero unless an end date is set and lies after the current moment. REMAINING
     * counts from today to the end date's local day. ELAPSE counts from the start date's local day
     * to today and also needs a start date. Total days come from ChronoUnit, and the day, month
     * and year parts come from Period. For example, an end date one month and three days ahead
     * gives Period parts 3, 1 and 0.
     */
    private fun setCountDisplay(startDate: Date? = null, endDate: Date? = null, countFormat: CountFormat, countType: CountType){
        var totalDays = 0
        var totalMonths = 0
        var totalYears = 0
        var days = 0
        var months = 0
        var years = 0
        if (endDate != null){
            if (endDate.after(Date())) {
                when (countType) {
                    CountType.REMAINING -> {
                        // ChronoUnit.between returns a Long of whole days between the two local
                        // dates, converted to Int here.
                        totalDays = ChronoUnit.DAYS.between(
                            LocalDate.now(),
                            Instant.ofEpochMilli(endDate.time).atZone(ZoneId.systemDefault()).toLocalDate()).toInt()
                        val period = Period.between(
                                LocalDate.now(),
                                Instant.ofEpochMilli(endDate.time).atZone(ZoneId.systemDefault()).toLocalDate()

                            )
                        days = period.days
                        months = period.months
                        years = period.years

                    }
                    CountType.ELAPSE -> {
                        if (startDate != null) {
                            totalDays = ChronoUnit.DAYS.between(
                                Instant.ofEpochMilli(startDate.time).atZone(ZoneId.systemDefault()).toLocalDate(),
                                LocalDate.now()).toInt()
                            val period = Period.between(
                                    Instant.ofEpochMilli(startDate.time).atZone(ZoneId.systemDefault()).toLocalDate(),
                                    LocalDate.now()
                                )
                            days = period.days
                            months = period.months
                            years = period.years
                        }
                    }
                }
            }
        }



        // Each part is written as the number, a colon and a label; with the parts 3, 1 and 0,
        // DAYS_MONTHS_YEARS writes 3 with the plural day label, then 1 and 0 with the singular
        // month and year labels.
        val stringBuilder = StringBuilder()
        when (countFormat){
            CountFormat.DAYS -> {
                stringBuilder.append(totalDays)
                stringBuilder.append(":")

                // The plural label is chosen only for values above 1, so 0 and 1 both take the
                // singular label.
                stringBuilder.append(
                    if (totalDays > 1) getString(R.string.days_capital)
                    else getString(R.string.day_capital)
                )
            }
            CountFormat.DAYS_MONTHS_YEARS -> {
                stringBuilder.append(days)
                stringBuilder.append(":")

                stringBuilder.append(
                    if (days > 1) getString(R.string.days_capital)
                    else getString(R.string.day_capital)
                )
                stringBuilder.append(" ")

                stringBuilder.append(months)
                stringBuilder.append(":")

                stringBuilder.append(
                    if (months > 1) getString(R.string.months_capital)
                    else getString(R.string.month_capital)
                )
                stringBuilder.append(" ")

                stringBuilder.append(years)
                stringBuilder.append(":")

                stringBuilder.append(
                    if (years > 1) getString(R.string.years_capital)
                    else getString(R.string.year_capital)
                )

            }
        }


        binding.countDisplay.text = stringBuilder
    }

    private fun setStartDateVisibility(countType: CountType){
        // The start date field is shown only for ELAPSE, the only type that uses it in the count.
        binding.textInputLayoutStartDate.visibility = when(countType){
            CountType.REMAINING -> View.GONE
            CountType.ELAPSE -> View.VISIBLE
        }
    }

    private fun setCountFormat(countFormat: CountFormat){
        when(countFormat){
            CountFormat.DAYS -> {
                // Checking a button inside the radio group unchecks its sibling and fires the
                // group listener, which re-renders the count.
                binding.radioButtonFormatDays.isChecked = true
            }
            CountFormat.DAYS_MONTHS_YEARS -> {
                binding.radioButtonFormatDaysMonthsYears.isChecked = true
            }
        }
    }

    private fun setCountType(countType: CountType){
        when(countType){
            CountType.ELAPSE -> {
                binding.radioButtonCountElapse.isChecked = true
            }
            CountType.REMAINING -> {
                binding.radioButtonCountRemaining.isChecked = true
            }
        }
    }

    private fun setCountTypeIcon(countType: CountType){
        // The clock icon shown depends only on the count type.
        binding.countTypeIcon.setImageDrawable(
            when(countType){
                CountType.ELAPSE -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_icon_time_clock_three_24)
                }
                CountType.REMAINING -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_icon_time_clock_nine_24)
                }
            }
        )
    }

    private fun setStartDate(date: Date){
        // The field is set before the text; the watcher only acts on blank text, and the formatted
        // date is never blank, so the field survives. The text is for display only, and the Date
        // keeps its time of day.
        startDate = date
        binding.startDateEditText.setText(DateFormat.format("MMM dd, yyyy", date))
    }

    private fun setEndDate(date: Date){
        endDate = date
        binding.endDateEditText.setText(DateFormat.format("MMM dd, yyyy", date))
    }

    private fun setReminderDate(reminderDate: Date){
        val date = DateFormat.format("MMM dd, yyyy", reminderDate)

        // The time part follows the device's 24-hour setting; for example 14:05 shows as "14:05"
        // or "02:05 PM".
        val time = if (DateFormat.is24HourFormat(context)){
            DateFormat.format("HH:mm", reminderDate)
        }else{
            DateFormat.format("hh:mm a", reminderDate)
        }

        binding.reminderEditText.setText("$date - $time")

        this.reminderDate = reminderDate
    }

    private fun setReminderDescription(reminderDescription: String){
        binding.reminderDescriptionEditText.setText(reminderDescription)
    }


    private fun getMaxSortIndex(){
        // Stores the repository's maximum as it is returned; errors are only logged and leave
        // sortIndex at 0.
        compositeDisposable.add(
            eventRepository.getMaxSortIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it)
                    },
                    onSuccess = {maxIndex ->
                        sortIndex = maxIndex
                    }
                )
        )
    }

    private fun setUpButtonsVisibility(){
        val isAdd = eventId == 0L
        // Delete is offered only in edit mode.
        binding.deleteButton.visibility = if (isAdd) View.GONE else View.VISIBLE
    }

    /**
     * Returns true only when every check passes, and stops at the first failure. A blank title
     * gets focus and a field error. ELAPSE then requires start and end text and a start no later
     * than the end, so equal millis pass. Every type requires end text. The !! relies on startDate
     * and endDate being set whenever their text is non-blank, as setStartDate and setEndDate set
     * both together.
     */
    private fun validateEvent(): Boolean{

        if (binding.titleEditText.text.toString().trim().isEmpty().not()
            && binding.titleEditText.text.toString().trim().isBlank().not()){
            if (countType == CountType.ELAPSE){
                if (binding.startDateEditText.text.toString().trim().isEmpty()
                    || binding.startDateEditText.text.toString().trim().isBlank()){
                    Toast.makeText(requireContext(), R.string.start_date_is_required, Toast.LENGTH_SHORT).show()
                    return false
                }

                if (binding.endDateEditText.text.toString().trim().isEmpty()
                    || binding.endDateEditText.text.toString().trim().isBlank()){
                    Toast.makeText(requireContext(), R.string.end_date_is_required, Toast.LENGTH_SHORT).show()
                    return false
                }
                if (startDate!!.time > endDate!!.time){
                    Toast.makeText(requireContext(), R.string.start_date_should_not_be_greater_than_end_date, Toast.LENGTH_SHORT).show()
                    return false
                }
            }

            if (binding.endDateEditText.text.toString().trim().isEmpty()
                || binding.endDateEditText.text.toString().trim().isBlank()){
                Toast.makeText(requireContext(), R.string.end_date_is_required, Toast.LENGTH_SHORT).show()
                return false
            }
        }else{
            binding.titleEditText.requestFocus()
            binding.titleEditText.error = getString(R.string.title_required)
            return false
        }

        return true

    }

    private fun saveUpdateEvent(){
        // The title is saved untrimmed, matching what the preview shows.
        val title = binding.titleEditText.text.toString()

        val reminderDescription = if (binding.reminderDescriptionEditText.text.toString().trim().isNotEmpty()
            && binding.reminderDescriptionEditText.text?.trim().toString().isNotBlank())
            binding.reminderDescriptionEditText.text.toString()
        else
            null

        // A reminder is kept only while its text is non-blank, even if the reminderDate field
        // still holds an older value.
        val reminderDate = if (binding.reminderEditText.text.toString().trim().isNotEmpty()
            && binding.reminderEditText.text.toString().trim().isBlank().not())
            reminderDate
        else
            null

        // A copy of the loaded event keeps its id, so addEvent updates the existing record, while
        // the loaded event stays as it was for the alarm comparison. Create takes a fresh Event.
        val event = event?.copy() ?: Event()
        event.title = title
        event.icon = pickedIcon
        event.color = pickedColor
        event.countType = countType
        event.countFormat = countFormat
        // REMAINING saves no start date, even when one was picked before the type was switched.
        event.startDate = if (countType == CountType.REMAINING) null else startDate
        event.endDate = endDate
        event.reminderDate = reminderDate
        event.reminderDescription = reminderDescription
        // Each save gets a fresh reminder action and code; toInt keeps only the low 32 bits of the
        // millisecond clock.
        event.reminderAction = UUID.randomUUID().toString()
        event.reminderCode = System.currentTimeMillis().toInt()
        // New events take the queried maximum sort index, and edited events keep their own.
        event.sortIndex = if (this.event == null) sortIndex else this.event!!.sortIndex

        compositeDisposable.add(
            eventRepository.addEvent(event)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it)
                    },
                    onComplete = {
                        val operationType: OperationType = if (eventId == 0L) OperationType.CREATE else OperationType.UPDATE
                        RxBus.publish(EventChange(operationType))
                        RxBus.publish(AlarmEvent(operationType, event, this.event))
                        requireActivity().finish()
                    }
                )
        )
    }

    /**
     * The dialog opens on today's date; the picked year, month and day replace those of a calendar
     * set to now, so the stored Date keeps the current time of day. Month is 0-based in both the
     * dialog and Calendar.
     */
    private fun pickDate(isStartDate: Boolean){
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        val datePickerDialog = DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            if (isStartDate){
                setStartDate(calendar.time)
            }else if (!isStartDate){
                setEndDate(calendar.time)
            }

            // The count is re-rendered here because setting the date text does not trigger a count
            // update by itself.
            setCountDisplay(startDate, endDate, countFormat, countType)

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.show()

    }

    /**
     * The date dialog opens first; its callback writes the date into the shared calendar and then
     * shows the time dialog, whose callback sets hour and minute and commits through
     * setReminderDate. Cancelling either dialog leaves the reminder unchanged, and seconds and
     * millis stay those of the moment the method ran.
     */
    private fun pickReminderDateAndTime(){
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        // Created up front with the current hour and minute, but shown only after a date is
        // picked.
        val timePickerDialog = TimePickerDialog(requireContext(), { _, hourOfDay, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)

            setReminderDate(calendar.time)

        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext()))


        val datePickerDialog = DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            timePickerDialog.show()

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) )

        datePickerDialog.show()

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Disposal comes before the binding is nulled, so no pending repository callback reaches a
        // null binding.
        if (compositeDisposable.isDisposed.not())
            compositeDisposable.dispose()
        _binding = null
    }

    companion object {
        /**
         * Appended to every icon name before looking up its drawable by name.
         */
        private const val DRAWABLE_SIZE_SUFFIX_32 = "_32"
        /**
         * Key under which the event id is passed as a fragment argument.
         */
        private const val PARAM_EVENT_ID = "com.welvetia.dayscounter.ui.createupdate.CreateUpdateFragment.PARAM_EVENT_ID"

        /**
         * The id is stored in the arguments, which the fragment gets back in onCreate; passing 0
         * opens create mode.
         */
        @JvmStatic
        fun newInstance(eventId: Long) =
            CreateUpdateFragment().apply {
                arguments = Bundle().apply {
                    putLong(PARAM_EVENT_ID, eventId)
                }
            }
    }
}
