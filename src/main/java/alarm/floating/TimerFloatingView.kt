/*
 * Builds and runs a window drawn over other apps that shows a title and action buttons for a
 * ringing alarm, when schedule is set, or for a timer, when it is null. show builds a horizontal
 * row of the title and buttons and adds it to the WindowManager. bindAlarm and refresh only change
 * the title text. Each button hands its action to AlarmRingController or TimerFloatingViewService,
 * then remove takes the window down. root holds the added view and is the state that isShowing and
 * remove go by.
 */
package alarm.floating

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import alarmmodel.AlarmSchedule
import app.log.ClockLogger
import app.resources.StringIds
import com.oplus.alarmclock.timer.TimerFloatingViewService

/**
 * The small window shown over other apps while an alarm rings (when the full ringing screen isn't
 * shown) or a timer ends: the alarm's label, or the timer's name, with snooze and close buttons
 * for an alarm and a stop button for a timer.
 */
class TimerFloatingView @JvmOverloads constructor(
    private val context: Context,
    private var schedule: AlarmSchedule?,
    private val timerIndex: String? = null,
    private val timerName: String? = null
) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var root: LinearLayout? = null
    private var title: TextView? = null

    fun isShowing(): Boolean = root?.isAttachedToWindow == true

    /**
     * Full width, height wrapped to the row, pinned to the top. The window takes no key focus and
     * also shows over the lock screen. The overlay type needs the draw-over-other-apps permission;
     * if addView throws, show logs the error.
     */
    fun getFloatingWindowParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP }

    /** Shows the window, once; the argument is unused. */
    fun show(anchor: Any?) {
        if (isShowing()) return
        val layout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        title = TextView(context).apply {
            // Zero width with weight 1 gives the title all the room the buttons leave.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        }
        layout.addView(title)
        // The buttons are chosen once, here. A later bindAlarm on a window that is already showing
        // only renews the title and keeps these buttons.
        if (schedule != null) {
            if (schedule!!.canSnooze(schedule!!.alarm)) {
                // Snooze is offered only when the schedule says its alarm can snooze; after the
                // state change is posted, the window goes away.
                layout.addView(button(StringIds.snooze_alarm) { AlarmRingController.snooze(context); remove() })
            }
            layout.addView(button(StringIds.close) { onDismissed() })
        } else {
            layout.addView(button(StringIds.close) { onStopTimer() })
        }
        root = layout
        refresh()
        try {
            windowManager.addView(layout, getFloatingWindowParams())
        } catch (e: Exception) {
            ClockLogger.errorTagged(TAG, "show: ${e.message}")
            // Clearing root makes remove do nothing and lets a later show build the window again.
            root = null
        }
    }

    private fun button(textId: Int, onClick: () -> Unit) = Button(context).apply {
        setText(textId)
        setOnClickListener { onClick() }
    }

    /** Shows this ringing alarm in the window. */
    fun bindAlarm(alarmSchedule: AlarmSchedule?) {
        schedule = alarmSchedule
        if (isShowing()) refresh() else show(null)
    }

    fun refresh() {
        // The alarm's title wins over timerName; when both are null or empty, the default label is
        // shown.
        val label = schedule?.title ?: timerName
        title?.text = if (label.isNullOrEmpty()) context.getString(StringIds.default_label) else label
    }

    fun onConfineChanged() = refresh()

    /** Close pressed: an alarm is dismissed, a timer stopped. */
    fun onDismissed() {
        if (schedule != null) {
            // AlarmRingController dismisses the alarm held by CurrentAlarmHolder, not this
            // schedule; if none is held, only the window is removed.
            AlarmRingController.dismiss(context)
            remove()
        } else {
            onStopTimer()
        }
    }

    fun onStopTimer() {
        TimerFloatingViewService.sendStopTimer(context, false)
        remove()
    }

    fun remove() {
        val view: View = root ?: return
        // root is cleared before removeView, so a second call stops at the null check above.
        root = null
        try {
            windowManager.removeView(view)
        } catch (e: Exception) {
            ClockLogger.errorTagged(TAG, "remove: ${e.message}")
        }
    }

    fun dismiss() = remove()

    private companion object {
        const val TAG = "TimerFloatingView"
    }
}
