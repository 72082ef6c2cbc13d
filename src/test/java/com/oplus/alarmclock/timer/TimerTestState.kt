package com.oplus.alarmclock.timer

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.ringtone.ActiveTimerState
import app.timer.ActivityTransition
import app.timer.schedule.TimerScheduleRepository
import com.oplus.alarmclock.timer.service.TimerService
import com.oplus.alarmclock.timer.service.TimerServiceManager
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The timer repository and service manager are process singletons that keep the context and the
 * bound service of the test that made them, and a screen transition of one test would hold the
 * next one's buttons: each timer test starts them afresh.
 */
internal fun resetTimerSingletons() {
    // Private fields reached by name: renaming any of them breaks this reset.
    fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    field(TimerScheduleRepository::class.java, "INSTANCE").set(null, null)
    // Cleared too, or an unfinished start from an earlier test would block the next one.
    field(TimerScheduleRepository::class.java, "isInitializing").setBoolean(null, false)
    // The manager object is kept; only its binding state is cleared.
    val manager = TimerServiceManager.instance
    field(TimerServiceManager::class.java, "service").set(manager, null)
    field(TimerServiceManager::class.java, "serviceConnection").set(manager, null)
    field(TimerServiceManager::class.java, "serviceBound").setBoolean(manager, false)
    ActiveTimerState.clear()
    field(ActivityTransition::class.java, "current").set(null, null)
}

/**
 * Registers TimerService's binder under its component name before the service starts, so that a
 * binding of it (TimerServiceManager's) is answered as Android answers it; then creates the service
 * and returns its controller, which a test hands the service's starts to.
 */
internal fun registerTimerService(): ServiceController<TimerService> {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(TimerService::class.java)
    // The binder comes from the uncreated service, so a binding made during onCreate is already
    // answered.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TimerService::class.java), service.get().onBind(null))
    return service.create()
}

/** The next started service of class [cls], passing over the other services started before it; null when none. */
internal fun nextStartedService(cls: Class<*>): Intent? {
    val app = RuntimeEnvironment.getApplication()
    // Other services met on the way are consumed and not returned by later calls.
    while (true) {
        val intent = shadowOf(app).nextStartedService ?: return null
        if (intent.component?.className == cls.name) return intent
    }
}

/** Ends a test that added a timer once TimerServiceManager has bound the service, so no binding of it runs into the next test. */
internal fun waitForTimerServiceBinding() =
    waitUntil("the timer service to be bound") { !TimerServiceManager.instance.isServiceNotReady() }

/** Runs the main looper while the timer code's IO coroutines finish, until [check] holds. */
internal fun waitUntil(what: String, check: () -> Boolean) {
    // A 5 s limit before the test fails.
    val end = System.currentTimeMillis() + 5000
    while (!check()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
