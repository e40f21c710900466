/*
 * Shows the user's events as cards in a RecyclerView and lets them be opened, reordered, swiped
 * away and sorted, all by working on the same `events` list handed in by the caller. Each change
 * to that list is followed by a matching RecyclerView notification so the rows stay in step with
 * the data. `DataViewHolder` builds each card from an `Event` and the stored home layout type,
 * including the icon, count type, reminder state and a count text worked out against the current
 * day. Card taps and drag moves are reported back through `Listener`.
 */
package com.welvetia.dayscounter.ui.main.adapter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvetia.dayscounter.R
import com.welvetia.dayscounter.data.enums.CountFormat
import com.welvetia.dayscounter.data.enums.CountType
import com.welvetia.dayscounter.data.enums.LayoutType
import com.welvetia.dayscounter.data.enums.SortObject
import com.welvetia.dayscounter.data.enums.SortType
import com.welvetia.dayscounter.data.model.Event
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.databinding.ItemEventBinding
import com.welvetia.dayscounter.helper.ItemTouchHelperAdapter
import com.welvetia.dayscounter.ui.main.common.SortListener
import com.welvetia.dayscounter.utils.DrawableUtils
import java.time.Period
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Date

class EventAdapter(
    private val events: ArrayList<Event>,
    private val sharedPreferences: SharedPreferences,
    private val listener: Listener
) :
    RecyclerView.Adapter<EventAdapter.DataViewHolder>(), ItemTouchHelperAdapter {
    companion object {
        private const val DRAWABLE_SIZE_SUFFIX_32 = "_32"
    }
    /**
     * Returns the adapter's own backing list, not a copy, so any change made through it changes
     * what the adapter shows without sending a notification.
     */
    val currentEvents: ArrayList<Event>
        get() = events

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        return DataViewHolder(
            ItemEventBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val event = events[position]
        holder.bind(event, sharedPreferences)
        holder.itemView.setOnClickListener {
            // The position is read when the card is tapped, not when it is bound, so a card that
            // was moved or had items removed above it still opens its current event. A tap before
            // the list is laid out again has no position and is ignored.
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onClickCard(events[position])
        }
    }

    /**
     * Replaces the whole content in place, keeping the same list object, then redraws every row
     * because no per-item change is known.
     */
    fun notifyOnItemsChanged(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }


    /**
     * Sorts the backing list in place, redraws every row, and then calls `finished` on the main
     * thread 300 ms later. Any sort object other than TITLE or END_DATE leaves the order unchanged
     * but still redraws and still reports `finished`.
     */
    fun sort(sortObject: SortObject, sortType: SortType, listener: SortListener){
        when(sortObject){
            SortObject.TITLE -> {
                sortByTitle(sortType)
            }
            SortObject.END_DATE -> {
                sortByEndDate(sortType)
            }
            else -> {}
        }
        notifyDataSetChanged()

        Handler(Looper.getMainLooper()).postDelayed({
            listener.finished()
        }, 300)
    }

    /**
     * Orders by `title` using natural String order, so it is case-sensitive. Lists with fewer than
     * two items are skipped because they are already ordered.
     */
    private fun sortByTitle(sortType: SortType){
        when(sortType){
            SortType.ASC -> {
                if(events.size > 1){
                    events.sortBy  { it.title }
                }
            }
            SortType.DESC -> {
                if(events.size > 1){
                    events.sortByDescending { it.title }
                }
            }
            else -> {}
        }

    }

    /**
     * Orders by `endDate` ascending or descending. Both `sortBy` and `sortByDescending` are
     * stable, so events with equal end dates keep their relative order.
     */
    private fun sortByEndDate(sortType: SortType){
        when(sortType){
            SortType.ASC -> {
                if(events.size > 1){
                    events.sortBy  { it.endDate }
                }
            }
            SortType.DESC -> {
                if(events.size > 1){
                    events.sortByDescending { it.endDate }
                }
            }
            else -> {}
        }

    }

    /**
     * Moves one item by swapping it with each neighbour in turn, so every item in between shifts
     * by one place. For example, moving from 1 to 3 swaps (1,2) and then (2,3): the item at 1 ends
     * at 3, and the old items at 2 and 3 move up to 1 and 2. The single `notifyItemMoved` call
     * matches this shift-style move, and returning true tells the touch helper the move was
     * accepted.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(events, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(events, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)

        listener.onSwappedCards()
        return true
    }

    /**
     * Drops the swiped event from the backing list and animates its removal. No listener is called
     * here, so the caller learns of the removal only by reading `currentEvents`.
     */
    override fun onItemDismiss(position: Int) {
        events.removeAt(position)
        notifyItemRemoved(position)
    }

    interface Listener {
        fun onClickCard(event: Event)
        fun onSwappedCards()
    }

    public class DataViewHolder(
        private val binding: ItemEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the layout type from preferences on every bind, so a change in that setting shows
         * up the next time rows are bound.
         */
        fun bind(event: Event, sharedPreferences: SharedPreferences) {
            val homeCardLayoutType = PreferencesHelper.getHomeCardLayoutType(sharedPreferences)

            // The icon view must already hold a LayerDrawable that has a layer with id
            // `drawableIcon`; only that layer is swapped, and any other layers stay as they are.
            val drawable = binding.imageViewIcon.drawable as LayerDrawable
            // Looks up a drawable named from the event icon plus "_32", so "star" becomes
            // "star_32". `mutate` stops the tint below from reaching other users of the same
            // drawable. If no drawable is found, the layer is set to null and the tint is skipped.
            val customDrawable = DrawableUtils.getDrawableByName("${event.icon}$DRAWABLE_SIZE_SUFFIX_32", itemView.context)?.mutate()
            drawable.setDrawableByLayerId(R.id.drawableIcon, customDrawable)
            // `Color.parseColor` throws IllegalArgumentException if `event.color` is not a colour
            // string it can read, which makes the bind fail.
            customDrawable?.let { DrawableCompat.setTint(it, Color.parseColor(event.color)) }
            binding.imageViewIcon.setImageDrawable(drawable)

            binding.countTypeIcon.setImageDrawable(when(event.countType){
                CountType.REMAINING -> ContextCompat.getDrawable(itemView.context,R.drawable.ic_baseline_icon_time_clock_nine_24)
                CountType.ELAPSE -> ContextCompat.getDrawable(itemView.context,R.drawable.ic_baseline_icon_time_clock_three_24)
            })

            binding.countType.text = when(event.countType){
                CountType.REMAINING -> CountType.REMAINING.text
                CountType.ELAPSE -> CountType.ELAPSE.text
            }

            binding.title.text = event.title
            // Text sizes are in sp: LIST layout uses larger text for the title (20 vs 17) and the
            // count (14 vs 13) than any other layout.
            binding.title.textSize = if(homeCardLayoutType == LayoutType.LIST) 20f  else 17f

            binding.materialCardView.setCardBackgroundColor(Color.parseColor(event.color))
            // The bell icon appears only when the event has a reminder date. It shows the plain
            // bell while the reminder is still in the future and the checked bell once that moment
            // has passed.
            binding.imageViewReminderIcon.also {
                it.visibility = if(event.reminderDate == null) View.GONE else View.VISIBLE
                if(event.reminderDate!= null){
                    val reminder = event.reminderDate!!
                    it.setImageDrawable(
                        if (reminder > Date()) {
                            ContextCompat.getDrawable(it.context,R.drawable.ic_baseline_icon_alarm_bell_1_24)
                        } else {
                            ContextCompat.getDrawable(it.context,R.drawable.ic_baseline_icon_alarm_bell_check_24)
                        }
                    )
                }
            }

            binding.count.text = makeCountFormatText(
                itemView.context,
                event.startDate,
                event.endDate,
                event.countFormat,
                event.countType,
                homeCardLayoutType
            )

            binding.count.textSize = if(homeCardLayoutType == LayoutType.LIST) 14f  else 13f
        }

        /**
         * Builds the count text as "value:unit" pairs. A unit uses the singular resource when its
         * value is 0 or 1 and the plural one otherwise. Any count format other than DAYS or
         * DAYS_MONTHS_YEARS gives an empty builder.
         */
        private fun makeCountFormatText(context: Context, startDate: Date? = null, endDate: Date? = null, countFormat: CountFormat, countType: CountType, layoutType: LayoutType): StringBuilder {
            var count = 0
            var days = 0
            var months = 0
            var years = 0
            var period: Period? = null

            // Counts stay at zero when there is no end date or it has already passed
            if(endDate != null && endDate.after(Date())){

                // Both counts use calendar dates in the system time zone, so the time of day is
                // ignored. An end date later today passes the check above but gives 0 days.
                when(countType){
                    CountType.REMAINING -> {
                        // `count` is the total number of days, while `period` splits the same span
                        // into years, months and days. An end date 1 year, 2 months and 3 days
                        // ahead gives a `period` of years 1, months 2 and days 3, while `count`
                        // holds the full day total.
                        count = ChronoUnit.DAYS.between(
                            java.time.LocalDate.now(),
                            endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        ).toInt()

                        period = Period.between(
                            java.time.LocalDate.now(),
                            endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        )
                    }

                    // The elapsed count runs from `startDate` up to today. It is counted only
                    // while the end date is still in the future, and it stays zero when there is
                    // no start date.
                    CountType.ELAPSE -> {
                        if(startDate != null){
                            count = ChronoUnit.DAYS.between(
                                startDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                                java.time.LocalDate.now()
                            ).toInt()

                            period = Period.between(
                                startDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                                java.time.LocalDate.now()
                            )
                        }
                    }
                }

                // DAYS shows the single total-day count. DAYS_MONTHS_YEARS shows the period's
                // parts, which stay zero if no period was computed.
                when(countFormat){
                    CountFormat.DAYS -> {
                        days = count
                    }
                    CountFormat.DAYS_MONTHS_YEARS -> {

                        period?.let {
                            days = it.days
                            months = it.months
                            years = it.years
                        }
                    }

                    else -> {}
                }
            }

            val sb = StringBuilder()
            when(countFormat){
                CountFormat.DAYS -> {
                    sb.append(days)
                    sb.append(":")
                    sb.append(
                        if (days <= 1)
                            context.getString(R.string.day_capital)
                        else context.getString(R.string.days_capital)
                    )
                }
                // Parts are written days first, then months, then years, separated by spaces.
                // Using the example above in LIST layout, this gives "3:" plus the days text, "2:"
                // plus the months text, and "1:" plus the singular year text. Other layouts use
                // the short letters instead of the string resources.
                CountFormat.DAYS_MONTHS_YEARS -> {
                    sb.append(days)
                    sb.append(":")
                    when(layoutType){
                        LayoutType.LIST -> sb.append(
                            if (days <= 1)
                                context.getString(R.string.day_capital)
                            else context.getString(R.string.days_capital)
                        )
                        else -> sb.append(
                            if (days <= 1)
                                "D"
                            else "D"
                        )
                    }
                    sb.append(" ")
                    sb.append(months)
                    sb.append(":")
                    when(layoutType){
                        LayoutType.LIST-> sb.append(
                            if (months <= 1)
                                context.getString(R.string.month_capital)
                            else context.getString(R.string.months_capital)
                        )
                        else -> sb.append(
                            if (months <= 1)
                                "M"
                            else "M"
                        )
                    }

                    sb.append(" ")
                    sb.append(years)
                    sb.append(":")
                    when(layoutType){
                        LayoutType.LIST -> sb.append(
                            if (years <= 1)
                                context.getString(R.string.year_capital)
                            else context.getString(R.string.years_capital)
                        )
                        else -> sb.append(
                            if (years <= 1)
                                "Y"
                            else "Y"
                        )
                    }


                }
                else -> {}
            }

            return sb
        }

    }

}
