/*
 * Keeps one shared timer view for a device-case display and hands it to DeviceCaseManager, passing
 * close-button taps to a listener. createView inflates the layout and stores the callback, then
 * bindContent finds the time view, text and close button and refreshes them. show passes a view to
 * the manager only when the device case is supported and records a statistics event. hide clears
 * the time view and lowers the visible flag.
 */
package com.oplus.alarmclock.timer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.log.ClockLogger
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util3.ClockStatisticsUtils
import app.util3.DeviceCaseManager
import utils.DeviceUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alert.AlertDeviceCaseAlertView
import com.oplus.alarmclock.view.TimerTimeView

object DeviceCaseAlertView : View.OnClickListener {
    private var context: Context? = null
    private var timeView: TimerTimeView? = null
    private var contentView: View? = null
    private var callback: DeviceCaseCloseListener? = null
    private var visible = false

    fun show(view: View) {
        // When unsupported nothing is stored, so a later hide still targets the previously stored
        // content view.
        if (!DeviceCaseManager.isSupported()) {
            return
        }
        ClockLogger.infoTagged("DeviceCaseAlertView", "showDeviceCaseView")
        val deviceCaseManager = DeviceCaseManager.getManager()
        deviceCaseManager?.showContentView(view, 0)
        // The view passed here replaces the one from createView, and hide acts on whichever view
        // was stored last.
        contentView = view
        ClockStatisticsUtils.statisticsEvent(AlarmClockApplication.getInstance(),
            "event_device_case_timer_count")
    }

    fun hide() {
        timeView?.removeAllViews()
        // While the alert's device-case view is showing, the manager is not asked to hide
        // anything, but the flag below is still cleared.
        if (!AlertDeviceCaseAlertView.instance.isShowing) {
            val deviceCaseManager = DeviceCaseManager.getManager()
            deviceCaseManager?.hideContentView(contentView)
        }
        // show never raises this flag; only setVisible sets it to true.
        visible = false
        ClockLogger.infoTagged("DeviceCaseAlertView", "hideDeviceCaseView")
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun createView(context: Context, timerText: String, callBack: DeviceCaseCloseListener): View? {
        callback = callBack
        val inflater = LayoutInflater.from(context)
        this.context = context
        contentView = inflater.inflate(LayoutIds.timer_device_case_view, null)
        bindContent(timerText)
        return contentView
    }

    fun bindContent(timerText: String) {
        contentView?.let {
            timeView = it.findViewById<TimerTimeView>(ViewIds.time_view)
            val timerTextView = it.findViewById<TextView>(ViewIds.timer_tv)
            timerTextView?.text = timerText
            val closeView = it.findViewById<View>(ViewIds.btn_lock_close)
            if (closeView != null) {
                closeView.setOnClickListener(this)
                DeviceUtils.setTouchForwarding(closeView, closeView)
            }
        }
        // This runs even when contentView is null, and then it restyles whatever time view an
        // earlier bind found.
        refresh()
    }

    fun refresh() {
        timeView?.applyStyle()
        updateTimeView()
    }

    fun updateTimeView() {
        timeView?.updateTime()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Only the close button triggers the callback; taps on any other view are ignored.
        if (id == ViewIds.btn_lock_close) {
            ClockLogger.infoTagged("DeviceCaseAlertView", "deviceCaseClose")
            callback?.onCloseClicked()
        }
    }

    interface DeviceCaseCloseListener {
        fun onCloseClicked()
    }
}
