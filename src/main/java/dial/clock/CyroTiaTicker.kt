/*
 * Reads the current time into one reused Calendar and passes it to whichever dial views are bound.
 * Call bindViews before start. start draws once right away, then hands this observer to
 * CyroTiaViewModel so that later update calls repeat the read. unbind stops the timer and drops
 * the views. The hour and minute hands move only after setHourMinuteEnabled(true); the second hand
 * and the text update on every call.
 */
package dial.clock

import app.cyrotia.CyroTiaViewModel
import com.oplus.alarmclock.view.dial.AlarmCyroTiaHour
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute
import com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView
import java.util.Calendar
import java.util.Observable
import java.util.Observer
import java.util.TimeZone

/**
 * Pushes the current time to the dial hands and text on each timer tick from CyroTiaViewModel.
 */
class CyroTiaTicker : Observer {
    /**
     * Created on the first update and reused on every call after that, so no Calendar is allocated
     * per tick.
     */
    private val calendar by lazy { Calendar.getInstance() }
    private var secondHand: AlarmCyroTiaSecond? = null
    private var hourHand: AlarmCyroTiaHour? = null
    private var minuteHand: AlarmCyroTiaMinute? = null
    private var textView: AlarmCyroTiaTextView? = null
    private var hourMinuteEnabled = false

    fun bindViews(
        second: AlarmCyroTiaSecond?,
        hour: AlarmCyroTiaHour?,
        minute: AlarmCyroTiaMinute?,
        text: AlarmCyroTiaTextView?
    ) {
        secondHand = second
        hourHand = hour
        minuteHand = minute
        textView = text
    }

    fun setHourMinuteEnabled(enabled: Boolean) {
        hourMinuteEnabled = enabled
    }

    fun unbind() {
        // Stops the timer before clearing the views, so the observer is handed back while the
        // references still exist.
        stop()
        secondHand = null
        hourHand = null
        minuteHand = null
        textView = null
    }

    fun start() {
        // Draws at once so the views don't wait for the first timer tick; update ignores both
        // arguments.
        update(null, null)
        CyroTiaViewModel.startTimerUpdate2(this)
    }

    fun stop() {
        CyroTiaViewModel.stopTimerUpdate(this)
    }

    override fun update(observable: Observable?, data: Any?) {
        calendar.apply {
            // The default zone is read again on each call, so a system time zone change appears on
            // the next update.
            timeZone = TimeZone.getDefault()
            timeInMillis = System.currentTimeMillis()
        }
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        val millis = calendar[Calendar.MILLISECOND]
        secondHand?.updateTime(second, millis)
        if (hourMinuteEnabled) {
            hourHand?.updateTime(hour, minute)
            // At 14:30:15 the hour hand gets (14, 30) and the minute hand gets (30, 15), so each
            // hand also receives the next smaller unit.
            minuteHand?.updateTime(minute, second)
        }
        textView?.setData(calendar)
    }
}
