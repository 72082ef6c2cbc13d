/*
 * Drives the app-function service end to end under Robolectric, the way the system would call it.
 * Each test builds a parameter GenericDocument and passes it with a package-qualified function
 * identifier to onExecuteFunction. It then runs the main looper until the OutcomeReceiver fires,
 * unwraps the return value and checks it against what AlarmUtils or TimerScheduleStore actually
 * holds. Errors come back through the same outcome slot as AppFunctionException, and the
 * unwrapping helpers turn a failed outcome into an AssertionError carrying the service's message.
 */
package com.google.android.appfunctions.service

import alarmmodel.AlarmUtils
import android.os.CancellationSignal
import android.os.Looper
import android.os.OutcomeReceiver
import androidx.appsearch.app.GenericDocument
import app.timer2.TimerScheduleStore
import app.timer2.TimerState
import com.android.extensions.appfunctions.AppFunctionException
import com.android.extensions.appfunctions.ExecuteAppFunctionRequest
import com.android.extensions.appfunctions.ExecuteAppFunctionResponse
import com.google.android.appfunctions.schema.common.v1.clock.Alarm
import com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams
import com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams
import com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams
import com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams
import com.google.android.appfunctions.schema.common.v1.clock.Timer
import com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams
import com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField
import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay
import com.oplus.alarmclock.timer.registerTimerService
import com.oplus.alarmclock.timer.resetTimerSingletons
import com.oplus.alarmclock.timer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** An agent's app-function calls, handed to the service as the system hands them. */
@RunWith(RobolectricTestRunner::class)
class MainAppFunctionServiceTest {
    /**
     * The application gives the package name for the request and is the context for reading back
     * the alarm and timer stores.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The timer functions reach TimerService through its binding, as the app's own timer screen does. */
    @Before
    fun setUp() {
        resetTimerSingletons()
        registerTimerService()
    }

    /** Runs the function through the service and waits (running the main looper) for its outcome. */
    private fun execute(function: String, parameters: GenericDocument): Any {
        // A null value means no outcome has arrived yet, which is the wait loop's condition. Both
        // callbacks fill it, so the loop ends on success or error, and the atomic reference makes
        // a value set on another thread visible here.
        val outcome = AtomicReference<Any>()
        // A fresh service instance is set up for every call, so only persisted state links the
        // calls in one test. The identifier is the package prefix plus "#" and the name, e.g.
        // "…appfunctions#ClockFunctions_createAlarm", and "agent" is passed as the calling
        // package.
        Robolectric.setupService(MainAppFunctionService::class.java).onExecuteFunction(
            ExecuteAppFunctionRequest(app.packageName, "com.oplus.alarmclock.appfunctions#$function", parameters),
            "agent", CancellationSignal(),
            object : OutcomeReceiver<Any, Throwable> {
                override fun onResult(result: Any) = outcome.set(result)
                override fun onError(error: Throwable) = outcome.set(error)
            })
        // Polls for at most 10 s of wall time, idling the main looper each round so posted work
        // runs and sleeping 10 ms so background threads can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After a timeout this is null, and the callers' casts then fail instead of an assertion
        // reporting a message.
        return outcome.get()
    }

    /**
     * The document has an empty namespace, id and schema type and at most one property. Null
     * leaves the property absent, which is how the missing-parameter case is built. An all-string
     * list such as listOf(gym.id) becomes a string array, and an empty list also takes that
     * branch. Any other list becomes a document array, and any other value becomes one nested
     * document made from its document class.
     */
    private fun parameter(name: String, value: Any?): GenericDocument =
        GenericDocument.Builder<GenericDocument.Builder<*>>("", "", "").apply {
            when (value) {
                null -> Unit
                is List<*> -> if (value.all { it is String }) setPropertyString(name, *value.map { it as String }.toTypedArray())
                    else setPropertyDocument(name, *value.map { GenericDocument.fromDocumentClass(it!!) }.toTypedArray())
                else -> setPropertyDocument(name, GenericDocument.fromDocumentClass(value))
            }
        }.build()

    /**
     * A response yields its result document; anything else must be an AppFunctionException, whose
     * message becomes the test failure.
     */
    private fun result(outcome: Any): GenericDocument =
        (outcome as? ExecuteAppFunctionResponse ?: throw AssertionError((outcome as AppFunctionException).errorMessage)).resultDocument

    /**
     * The return value lives under "androidAppfunctionsReturnValue" and is converted back into the
     * schema class; answers and ids read the same property as a document array or a string array.
     */
    private fun <T> answer(outcome: Any, type: Class<T>): T =
        result(outcome).getPropertyDocument("androidAppfunctionsReturnValue").toDocumentClass(type)

    private fun <T> answers(outcome: Any, type: Class<T>): List<T> =
        result(outcome).getPropertyDocumentArray("androidAppfunctionsReturnValue").map { it.toDocumentClass(type) }

    private fun ids(outcome: Any): List<String> = result(outcome).getPropertyStringArray("androidAppfunctionsReturnValue").toList()

    @Test
    fun createAlarmStoresTheAlarmAndAnswersIt() {
        val outcome = execute("ClockFunctions_createAlarm", parameter("createAlarmParams",
            CreateAlarmParams(label = "Gym", time = TimeOfDay(hours = 6, minutes = 45, seconds = 0, nanos = 0))))

        val alarm = answer(outcome, Alarm::class.java)
        // The answer's id is a string, so it is converted to Long to look up the stored row, whose
        // fields must match the request.
        val stored = AlarmUtils.getAlarmById(app, alarm.id.toLong())
        assertEquals(6, stored.hour)
        assertEquals(45, stored.minutes)
        assertEquals("Gym", stored.label)
        assertEquals("SCHEDULED", alarm.alarmStatus)
    }

    @Test
    fun callsThatCannotRunFailWithTheirErrorCode() {
        // Each cast also asserts that an error, not a response, came back: an unknown function
        // name expects 1003, and an absent createAlarmParams expects 1001.
        val unknown = execute("ClockFunctions_snoozeAll", parameter("x", null)) as AppFunctionException
        assertEquals(1003, unknown.errorCode)
        val missing = execute("ClockFunctions_createAlarm", parameter("createAlarmParams", null)) as AppFunctionException
        assertEquals(1001, missing.errorCode)
        // 24 × 3,600,000 = 86,400,000 ms, which the service rejects with 3501.
        val tooLong = execute("TimerFunctions_createTimer", parameter("createTimerParams",
            CreateTimerParams(originalDurationMillis = 24 * 3_600_000L))) as AppFunctionException
        assertEquals(3501, tooLong.errorCode)
    }

    @Test
    fun alarmsAreFoundChangedAndDeleted() {
        val gym = answer(execute("ClockFunctions_createAlarm", parameter("createAlarmParams",
            CreateAlarmParams(label = "Gym", time = TimeOfDay(hours = 6, minutes = 45, seconds = 0, nanos = 0)))), Alarm::class.java)
        execute("ClockFunctions_createAlarm", parameter("createAlarmParams",
            CreateAlarmParams(label = "Work", time = TimeOfDay(hours = 7, minutes = 30, seconds = 0, nanos = 0))))

        // The lowercase "gym" finds the alarm labelled "Gym" and not "Work", and the maxCount of 5
        // is above the two alarms that exist.
        val found = answers(execute("ClockFunctions_findAlarms", parameter("findAlarmsParams",
            FindAlarmsParams(label = "gym", maxCount = 5))), Alarm::class.java)
        assertEquals(listOf(gym.id), found.map { it.id })

        // Time and status change in one call; the "DISMISSED" status is checked below as a
        // disabled alarm that keeps its new time of 7:15.
        val changed = answer(execute("ClockFunctions_updateAlarm", parameter("updateAlarmParams",
            UpdateAlarmParams(alarmId = gym.id, time = SetTimeOfDayField(value = TimeOfDay(hours = 7, minutes = 15, seconds = 0, nanos = 0)),
                alarmStatus = SetStringNullableField(value = "DISMISSED")))), Alarm::class.java)
        assertEquals("DISMISSED", changed.alarmStatus)
        val stored = AlarmUtils.getAlarmById(app, gym.id.toLong())
        assertEquals(7, stored.hour)
        assertEquals(15, stored.minutes)
        assertFalse(stored.isEnabled)

        // The delete answers with the ids it removed, and afterwards the lookup yields null.
        assertEquals(listOf(gym.id), ids(execute("ClockFunctions_deleteAlarms", parameter("alarmIds", listOf(gym.id)))))
        assertNull(AlarmUtils.getAlarmById(app, gym.id.toLong()))
    }

    @Test
    fun createTimerStoresTheTimerAndAnswersIt() {
        val timer = answer(execute("TimerFunctions_createTimer", parameter("createTimerParams",
            CreateTimerParams(label = "Tea", originalDurationMillis = 180_000L))), Timer::class.java)

        // single() also asserts that exactly one schedule was stored; scheduleId is compared as a
        // string because Timer.id is a string.
        val stored = TimerScheduleStore.getAllTimerSchedules(app).single()
        assertEquals(timer.id, stored.scheduleId.toString())
        assertEquals("Tea", stored.description)
        assertEquals(180_000L, stored.duration)
        // A newly created timer is running at once, not just stored.
        assertEquals(TimerState.STARTED, stored.state)
    }

    @Test
    fun createTimersBesideARunningTimerCreatesTheOneAskedFor() {
        execute("TimerFunctions_createTimer", parameter("createTimerParams",
            CreateTimerParams(label = "Tea", originalDurationMillis = 180_000L)))

        // With "Tea" already running, the answer holds only the timer asked for, and the store
        // then holds both.
        val created = answers(execute("TimerFunctions_createTimers", parameter("createTimerParamsList",
            listOf(CreateTimerParams(label = "Eggs", originalDurationMillis = 360_000L)))), Timer::class.java)
        assertEquals(listOf("Eggs"), created.map { it.label })
        assertEquals(TimerState.STARTED, TimerScheduleStore.getAllTimerSchedules(app).single { it.scheduleId.toString() == created.single().id }.state)
    }

    @Test
    fun timersAreFoundPausedAndDeleted() {
        val id = answer(execute("TimerFunctions_createTimer", parameter("createTimerParams",
            CreateTimerParams(originalDurationMillis = 60_000L))), Timer::class.java).id

        val found = answers(execute("TimerFunctions_findTimers", parameter("findTimersParams", FindTimersParams(maxCount = 5))), Timer::class.java)
        assertEquals(listOf(id), found.map { it.id })

        // The answer already reports the pause, but the stored state changes asynchronously, hence
        // the waitUntil below.
        val paused = answer(execute("TimerFunctions_updateTimer", parameter("updateTimerParams",
            UpdateTimerParams(timerId = id, timerState = SetStringField(value = "PAUSED")))), Timer::class.java)
        assertEquals("PAUSED", paused.timerState)
        waitUntil("the pause to be stored") { TimerScheduleStore.getAllTimerSchedules(app).single().state == TimerState.PAUSED }

        // A second call within 150 ms counts as a repeated tap; the agent's delete comes later.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(listOf(id), ids(execute("TimerFunctions_deleteTimers", parameter("timerIds", listOf(id)))))
        // Deletion from the store is asynchronous too, so the test waits until no schedules
        // remain.
        waitUntil("the timer to be deleted") { TimerScheduleStore.getAllTimerSchedules(app).isEmpty() }
    }
}
