package com.oplus.alarmclock.alert

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import alarmmodel.AlarmSchedule
import app.log.ClockLogger
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.DeviceCaseManager
import com.oplus.alarmclock.view.TimerTimeView

/**
 * The ringing alarm's view on the smart cover's window: the time and the alarm's label, with a
 * close button. One at a time; the ringing screen shows it when the cover closes.
 */
object AlertDeviceCaseAlertView : View.OnClickListener {
    /** This object, for the callers that reach it as instance. */
    val instance: AlertDeviceCaseAlertView get() = this

    private var contentView: View? = null
    private var timeView: TimerTimeView? = null
    private var listener: DeviceCaseListener? = null
    private var schedule: AlarmSchedule? = null

    /** Whether the ringing screen is up, so the cover view may be shown. */
    var isShowing = false

    /** The alarm whose label the view shows. */
    fun bindView(alarmSchedule: AlarmSchedule?) {
        schedule = alarmSchedule
        // With no view yet, or after hideView, only the schedule is kept. The right side runs only
        // when contentView is set, so the !! can't throw.
        contentView?.findViewById<TextView>(ViewIds.timer_tv)?.text = label(contentView!!.context)
    }

    /**
     * A null or empty title falls back to the default label.
     */
    private fun label(context: Context): String =
        schedule?.title?.takeIf { it.isNotEmpty() } ?: context.getString(StringIds.default_label)

    fun createView(context: Context, alarmSchedule: AlarmSchedule?, callback: DeviceCaseListener): View? {
        listener = callback
        schedule = alarmSchedule
        // Inflated without a parent: the cover's manager hosts the view, not a view hierarchy.
        val view = LayoutInflater.from(context).inflate(LayoutIds.timer_device_case_view, null)
        timeView = view.findViewById(ViewIds.time_view)
        view.findViewById<TextView>(ViewIds.timer_tv)?.text = label(context)
        view.findViewById<View>(ViewIds.btn_lock_close)?.setOnClickListener(this)
        contentView = view
        // The time is set at once instead of waiting for the next minute tick.
        stopTimer()
        return view
    }

    fun showView(view: View?) {
        // A null view, or a device without cover support, shows nothing.
        if (view == null || !DeviceCaseManager.isSupported()) return
        ClockLogger.infoTagged(TAG, "showView")
        DeviceCaseManager.getManager()?.showContentView(view, 0)
    }

    fun hideView() {
        contentView?.let { DeviceCaseManager.getManager()?.hideContentView(it) }
        // References are dropped so later bindView and stopTimer calls leave the hidden view
        // alone.
        contentView = null
        timeView = null
    }

    /** The minute ticked: the time shown is brought up to date. */
    fun stopTimer() {
        timeView?.updateTime()
    }

    override fun onClick(v: View?) {
        if (v?.id == ViewIds.btn_lock_close) {
            listener?.onClose()
        }
    }

    interface DeviceCaseListener {
        fun onSnooze()

        fun onClose()
    }

    private const val TAG = "AlertDeviceCaseAlertView"
}
