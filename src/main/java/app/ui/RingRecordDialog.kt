/*
 * Bottom panel that lets the user pick a date and reports it as epoch milliseconds. The picker's
 * change callback refreshes a formatted date label bound into the layout. On save, a Calendar is
 * rebuilt from the picker fields. Callers must call setListener, which both stores the listener
 * and shows the panel.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import alarm.display.AlarmTimeFormatter
import app.alarm.panel.BottomPanelController
import app.widget2.FontFormatter
import com.coui.appcompat.picker.COUIDatePicker
import com.oplus.alarmclock.databinding.PanelRingRecordBinding
import java.util.Calendar

class RingRecordDialog(mContext: Context, mSelectTime: Long) :
    BottomPanelController(mContext),
    COUIDatePicker.e_2 {
    private val binding: PanelRingRecordBinding =
        PanelRingRecordBinding.inflate(LayoutInflater.from(mContext))
    /**
     * Declared before the init block so it exists when init first calls updateTimeInfo, which
     * creates the formatter on first use.
     */
    private val timeFormatter = lazy { createTimeFormatter(mContext) }
    private lateinit var mListener: TimeSelectListener

    interface TimeSelectListener {
        fun onTimeSelected(time: Long)
    }

    init {
        binding.datePicker.apply {
            setOnDateChangedListener(this@RingRecordDialog)
            // Fills the label from the picker's starting date before any preselected time is
            // applied.
            updateTimeInfo(year, month, dayOfMonth)
            // A zero or negative time keeps the picker's starting date; otherwise the calendar's
            // year, zero-based month and day are passed to z.
            if (mSelectTime > 0) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = mSelectTime
                z(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun createTimeFormatter(context: Context): FontFormatter {
            return FontFormatter(context)
        }
    }

    /**
     * Date-change callback from the picker; it only refreshes the label.
     */
    override fun b(datePicker: COUIDatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        updateTimeInfo(year, monthOfYear, dayOfMonth)
    }

    override fun onCancel(view: View) {
        dismissDialog()
    }

    override fun onSave(view: View) {
        val datePicker = binding.datePicker
        // Starts from the current moment, so the result keeps the present time of day; only the
        // year, month and day come from the picker.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = datePicker.year
        calendar[Calendar.MONTH] = datePicker.month
        calendar[Calendar.DAY_OF_MONTH] = datePicker.dayOfMonth
        val time = calendar.timeInMillis
        // Throws if setListener was never called, since mListener is lateinit.
        mListener.onTimeSelected(time)
        dismissDialog()
    }


    fun getTimeFormatter(): FontFormatter {
        return timeFormatter.value
    }

    fun updateTimeInfo(year: Int, month: Int, dayOfMonth: Int) {
        val info = AlarmTimeFormatter.formatDateText(year, month, dayOfMonth, getTimeFormatter())
        binding.timeInfo = info
    }

    fun setListener(listener: TimeSelectListener) {
        mListener = listener
        // The panel is shown only here, so setting the listener is what opens the dialog and
        // guarantees mListener is set before save.
        showPanel(binding.root, true)
    }
}
