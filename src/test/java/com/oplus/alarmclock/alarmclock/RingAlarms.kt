package com.oplus.alarmclock.alarmclock

import android.app.AlarmManager
import android.os.Looper
import app.util3.AsyncWorker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild

/** What the alarm tests share: the device they run on, and the ring alarms that AlarmStateManager sets. */
object RingAlarms {
    private val alarmManager get() = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)

    /** The app sets its ring alarms through the vendor's RTC path, chosen by the hardware name. */
    fun onAQualcommDevice() {
        ShadowBuild.setHardware("qcom")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    private fun stateChanges() = shadowOf(alarmManager).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.action == "change_state" }

    /** The state-change alarms that are set, as (time, state). */
    fun rings() = stateChanges()
        .map { it.triggerAtMs to shadowOf(it.operation).savedIntent.getIntExtra("intent.extra.alarm.state", -1) }

    /** Lets the first state-change alarm go off, and runs what it starts. */
    fun fireNextRing() {
        shadowOf(alarmManager).fireAlarm(stateChanges().first())
        settle()
    }

    fun settle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(AsyncWorker.worker.looper).idle()
    }
}
