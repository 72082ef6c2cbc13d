package app.alarm.panel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import app.ringtone.TimerUtils
import app.timer2.TimerData
import utils.DeviceUtils

/**
 * The timer tab's "add a timer" panel: hours, minutes and seconds pickers, filled from the chosen
 * preset when there is one. Saving hands the listener an Intent the tab reads back
 * ("timer_set_activity_type" 0 with the new schedule as "timer_task").
 */
class TimerPanelController(private val context: Context) : BottomPanelController(context) {
    private var listener: ((Any?) -> Unit)? = null
    private var timerData: TimerData? = null
    private var hourPicker: NumberPicker? = null
    private var minutePicker: NumberPicker? = null
    private var secondPicker: NumberPicker? = null

    fun setListener(listener: (Any?) -> Unit) {
        this.listener = listener
    }

    /** Opens the panel; saved picker values in [args] win over the preset's duration. */
    fun showTimerPanel(
        context: Context,
        position: TimerData?,
        args: Bundle?,
        isAdding: Boolean,
        layoutType: DeviceUtils.LayoutType,
        timers: List<TimerData>
    ) {
        // The preset is kept even when args restore the pickers, so onSave still hands it to
        // createTimer.
        timerData = position
        val content = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        hourPicker = picker(context, 23).also { content.addView(it, weight()) }
        minutePicker = picker(context, 59).also { content.addView(it, weight()) }
        secondPicker = picker(context, 59).also { content.addView(it, weight()) }
        if (args != null) {
            hourPicker?.value = args.getInt(KEY_HOUR)
            minutePicker?.value = args.getInt(KEY_MINUTE)
            secondPicker?.value = args.getInt(KEY_SECOND)
        } else {
            setTimerData(position)
        }
        showPanel(content, true)
    }

    /** Shows the preset's duration (seconds) in the pickers. */
    fun setTimerData(data: TimerData?) {
        timerData = data
        // A null preset leaves the pickers as they are.
        val seconds = data?.duration ?: return
        // Hours are capped at 23 to fit the hour picker. For example, 90061 s is 25 h 1 min 1 s
        // and shows as 23:01:01.
        hourPicker?.value = (seconds / 3600).toInt().coerceAtMost(23)
        minutePicker?.value = (seconds / 60 % 60).toInt()
        secondPicker?.value = (seconds % 60).toInt()
    }

    fun dismiss() = dismissDialog()

    /** The picker values, for showTimerPanel after the screen is recreated. */
    fun saveState(): Bundle? {
        // Null until showTimerPanel has created the pickers.
        val hour = hourPicker ?: return null
        return Bundle().apply {
            putInt(KEY_HOUR, hour.value)
            putInt(KEY_MINUTE, minutePicker?.value ?: 0)
            putInt(KEY_SECOND, secondPicker?.value ?: 0)
        }
    }

    /** The panel asks for no permission of its own. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    override fun onSave(view: View) {
        // Long arithmetic throughout. For example, 1 h 2 min 3 s is 3723 s, so createTimer gets
        // 3723000 ms.
        val seconds = (hourPicker?.value ?: 0) * 3600L + (minutePicker?.value ?: 0) * 60L + (secondPicker?.value ?: 0)
        val schedule = TimerUtils.createTimer(context, seconds * 1000L, timerData)
        val result = Intent().putExtra("timer_set_activity_type", 0)
        // When createTimer returns null the Intent is still sent, only without "timer_task".
        if (schedule != null) {
            result.putExtra("timer_task", schedule)
        }
        // The panel is dismissed before the listener runs, so the listener always finds it closed.
        super.onSave(view)
        listener?.invoke(result)
    }

    private fun picker(context: Context, max: Int) = NumberPicker(context).apply {
        // The range is 0 to max, so the longest timer the pickers can set is 23:59:59.
        minValue = 0
        maxValue = max
    }

    private fun weight() = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

    companion object {
        private const val KEY_HOUR = "timer_panel_hour"
        private const val KEY_MINUTE = "timer_panel_minute"
        private const val KEY_SECOND = "timer_panel_second"
    }
}
