package com.oplus.alarmclock.timer

import android.os.Looper
import app.ringtone.ActiveTimerState
import app.timer.schedule.TimerScheduleRepository
import com.oplus.alarmclock.timer.service.TimerServiceManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * The timer repository and service manager are process singletons that keep the context and the
 * bound service of the test that made them: each timer test starts them afresh.
 */
internal fun resetTimerSingletons() {
    fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    field(TimerScheduleRepository::class.java, "INSTANCE").set(null, null)
    field(TimerScheduleRepository::class.java, "isInitializing").setBoolean(null, false)
    val manager = TimerServiceManager.instance
    field(TimerServiceManager::class.java, "service").set(manager, null)
    field(TimerServiceManager::class.java, "serviceConnection").set(manager, null)
    field(TimerServiceManager::class.java, "serviceBound").setBoolean(manager, false)
    ActiveTimerState.clear()
}

/** Runs the main looper while the timer code's IO coroutines finish, until [check] holds. */
internal fun waitUntil(what: String, check: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!check()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
