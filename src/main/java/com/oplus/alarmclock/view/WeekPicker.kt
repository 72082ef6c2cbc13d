/*
 * Shows a row of day chips labelled with the locale's narrow weekday names and reports taps to a
 * listener. The inflated root_view holds LinearLayout children that each wrap a COUIChip.
 * initChips labels and wires these chips at construction, setCheckedDays sets their checked states
 * by child index, and the registered listener gets that same index on each tap.
 */
package com.oplus.alarmclock.view

import android.content.Context
import android.icu.text.DateFormatSymbols
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.coui.appcompat.chip.COUIChip
import app.resources.LayoutIds
import app.resources.ViewIds
import darkmode.DarkModeUtils

/**
 * Week Selector
 */
class WeekPicker(
    context: Context?, attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context!!, attrs, defStyleAttr) {

    /**
     * Delegates with defStyleAttr 0; the primary constructor asserts the context is non-null, so a
     * null context throws NullPointerException.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private var rootLayout: LinearLayout? = null
    private var listener: OnWeekPickerClickListener? = null

    init {
        View.inflate(context, LayoutIds.week_picker_layout, this)
        rootLayout = findViewById(ViewIds.root_view)
        initChips()
    }

    fun initChips() {
        // The ICU array is indexed by Calendar day constants, so entry 0 is unused and entry 1 is
        // Sunday.
        val weekdays: Array<String> = DateFormatSymbols().getWeekdays(
            DateFormatSymbols.STANDALONE,
            DateFormatSymbols.NARROW
        )
        rootLayout?.run {
            for (i in 0..childCount) {
                val view = getChildAt(i)
                if (view !is LinearLayout) {
                    continue
                }
                if (view.childCount > 0) {
                    val chip = view.getChildAt(0) as COUIChip
                    // Child i takes entry i + 1, so child 0 shows Sunday and child 6 shows
                    // Saturday.
                    chip.text = weekdays[i + 1]
                    // The listener field is read at click time, so a listener set after
                    // construction still gets taps.
                    chip.setOnClickListener { view ->
                        listener?.onDayClick(view, i, chip.isChecked)
                    }
                    DarkModeUtils.applyDarkMode(chip, false)
                }
            }
        }
    }

    /**
     * Array entry i sets the chip in child i, the same index that click positions use; children
     * that are not a LinearLayout, or are empty, are skipped.
     */
    fun setCheckedDays(checkArry: BooleanArray) {
        for (i in 0..checkArry.size) {
            val view: View? = rootLayout?.let { it.getChildAt(i) }
            if (view !is LinearLayout) {
                continue
            }
            if (view.childCount > 0) {
                val chip = view.getChildAt(0) as COUIChip
                chip.isChecked = checkArry[i]
            }
        }
    }

    fun setOnWeekPickerClickListener(listener: OnWeekPickerClickListener?) {
        this.listener = listener
    }


    fun interface OnWeekPickerClickListener {
        fun onDayClick(view: View, position: Int, isChecked: Boolean)
    }
}
