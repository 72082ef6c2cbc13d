package app.datepicker

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import alarm.stats.AlarmDateUtils
import alarm.ui.Alarm2
import app.resources.ViewIds
import java.util.Calendar
import java.util.TreeSet

/**
 * The special-dates calendar of the add/edit alarm form: one month's days in the month_view grid
 * of [root]; a tap picks or drops a date. The picked dates are the alarm's special days, kept as
 * "#"-separated day numbers (AlarmDateUtils.calendarToDays), and [listener] hears each change as
 * (picked, day of month, all the dates).
 */
class AlarmDatePicker(
    private val root: View,
    private val activity: Activity?,
    alarm: Alarm2,
    private val weekChecked: BooleanArray,
    private val listener: (Boolean, Int, String?) -> Unit
) {
    /**
     * TreeSet keeps the day numbers sorted and unique, so selectedDays lists them in ascending
     * order with no repeats.
     */
    private val days = TreeSet<Long>()

    /** 1 while specific dates are picked, 0 while the alarm repeats on weekdays. */
    var mode = 0

    /** The month shown: year2 and month2 (0-based, as Calendar counts). */
    var year2: Int
        private set
    var month2: Int
        private set

    init {
        // Empty pieces from a leading or doubled "#" are dropped and non-numeric ones skipped, so
        // "#5##7" gives days 5 and 7.
        alarm.getmSpecialAlarmDays().split("#").filter { it.isNotEmpty() }
            .mapNotNullTo(days) { it.toLongOrNull() }
        val now = Calendar.getInstance()
        year2 = now.get(Calendar.YEAR)
        month2 = now.get(Calendar.MONTH)
        // Any saved date opens the picker in date mode.
        mode = if (days.isEmpty()) 0 else 1
        showMonth()
    }

    /**
     * "#" alone means no dates; otherwise a leading "#" and then each day, e.g. {5, 7} gives
     * "#5#7".
     */
    val selectedDays: String
        get() = if (days.isEmpty()) "#" else days.joinToString("#", prefix = "#")

    /** Shows the given month; [month] as the year-and-month picker gives it (0-based). */
    fun setYearMonth(year: Int, month: Int) {
        year2 = year
        month2 = month
        showMonth()
    }

    /** A weekday was ticked or cleared: the grid marks that weekday's dates. */
    fun setDayFlag(checked: Boolean, position: Int, daysMask: Int) {
        // An out-of-range position changes nothing, but the grid still redraws.
        if (position in weekChecked.indices) weekChecked[position] = checked
        showMonth()
    }

    private fun showMonth() {
        val grid = root.findViewById<GridLayout>(ViewIds.month_view) ?: return
        grid.removeAllViews()
        val context = activity ?: root.context
        val cal = Calendar.getInstance().apply {
            // clear() drops the time of day and every other field, so the Calendar holds only the
            // year, month and day set below.
            clear()
            set(year2, month2, 1)
        }
        // Monday first: Monday is 0 ... Sunday is 6, as weekChecked counts from Sunday at 0.
        val lead = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7
        // E.g. a month that starts on a Sunday (DAY_OF_WEEK 1) gets (1 + 5) % 7 = 6 blank cells;
        // one that starts on a Monday gets none.
        repeat(lead) { grid.addView(View(context), cellParams()) }
        // 28 to 31, with 29 for February of a leap year.
        val count = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (dayOfMonth in 1..count) {
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val dayNumber = AlarmDateUtils.calendarToDays(cal)
            // 0 for Sunday to 6 for Saturday, as weekChecked counts; getOrElse reads a shorter
            // array as unticked.
            val weekIndex = cal.get(Calendar.DAY_OF_WEEK) - 1
            val cell = TextView(context).apply {
                text = dayOfMonth.toString()
                gravity = Gravity.CENTER
                val picked = dayNumber in days
                // Weekday shading shows only in weekday mode; once any date is picked, mode 1
                // hides it.
                val weekly = mode == 0 && weekChecked.getOrElse(weekIndex) { false }
                setTextColor(if (picked) Color.WHITE else Color.BLACK)
                setBackgroundColor(
                    when {
                        picked -> Color.parseColor("#FF2E7DF6")
                        weekly -> Color.parseColor("#332E7DF6")
                        else -> Color.TRANSPARENT
                    }
                )
                setOnClickListener { toggle(dayNumber, dayOfMonth) }
            }
            grid.addView(cell, cellParams())
        }
    }

    private fun toggle(dayNumber: Long, dayOfMonth: Int) {
        // add returns false for a day already picked, so a second tap drops it; picked is true
        // only when the day was newly added.
        val picked = days.add(dayNumber)
        if (!picked) days.remove(dayNumber)
        mode = if (days.isEmpty()) 0 else 1
        // Redraws before the listener runs, and the listener gets the updated selectedDays.
        showMonth()
        listener(picked, dayOfMonth, selectedDays)
    }

    private fun cellParams() = GridLayout.LayoutParams(
        GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)
    ).apply {
        // Width 0 with weight 1 shares the row width evenly among the seven columns.
        width = 0
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
