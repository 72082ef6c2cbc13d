package com.oplus.alarmclock.alarmclock

import android.app.AlarmManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import app.util3.AsyncWorker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild

/** What the alarm tests share: the device they run on, and the ring alarms that AlarmStateManager sets. */
object RingAlarms {
    /**
     * A getter, so each call reads the service of the current application, which Robolectric makes
     * anew for each test.
     */
    private val alarmManager get() = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)

    /** The app sets its ring alarms through the vendor's RTC path, chosen by the hardware name. */
    fun onAQualcommDevice() {
        ShadowBuild.setHardware("qcom")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** Another app of the device, with the meta-data that the clock looks for in it. */
    fun installApp(name: String, metaData: Bundle) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; this.metaData = metaData }
        })
    }

    /**
     * Only alarms whose intent has action "change_state"; other alarms the app sets are ignored.
     */
    private fun stateChanges() = shadowOf(alarmManager).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.action == "change_state" }

    /** The state-change alarms that are set, as (time, state). */
    fun rings() = stateChanges()
        .map { it.triggerAtMs to shadowOf(it.operation).savedIntent.getIntExtra("intent.extra.alarm.state", -1) }

    /** Lets the first state-change alarm go off, and runs what it starts. */
    fun fireNextRing() {
        // Throws if no state-change alarm is set, and fires the first one listed.
        shadowOf(alarmManager).fireAlarm(stateChanges().first())
        settle()
    }

    /** Runs the main looper and the app's worker until [done] holds (at most 5 s). */
    fun settle(done: () -> Boolean = { true }) {
        // Polls for at most 5 s, then returns even if done never held.
        val end = System.currentTimeMillis() + 5000
        do {
            repeat(3) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(AsyncWorker.worker.looper).idle()
            }
            // done is checked after each drain, so the default returns after one pass of three
            // rounds.
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Saves an enabled alarm as the app's add form does; answers its id. */
    fun addAlarm(hour: Int, minute: Int, repeat: Int, label: String): Long = AlarmUtils.addNewAlarm(
        RuntimeEnvironment.getApplication(), Alarm2.create(true, hour, minute, repeat, 0, label, null, "", 100, 0, 1, 0, 0), true)
}
