package com.google.android.appfunctions.service

import alarmmodel.AlarmUtils
import android.os.CancellationSignal
import android.os.Looper
import android.os.OutcomeReceiver
import androidx.appsearch.app.GenericDocument
import com.android.extensions.appfunctions.AppFunctionException
import com.android.extensions.appfunctions.ExecuteAppFunctionRequest
import com.android.extensions.appfunctions.ExecuteAppFunctionResponse
import com.google.android.appfunctions.schema.common.v1.clock.Alarm
import com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams
import com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams
import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

/** An agent's app-function calls, handed to the service as the system hands them. */
@RunWith(RobolectricTestRunner::class)
class MainAppFunctionServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the function through the service and waits (running the main looper) for its outcome. */
    private fun execute(function: String, parameters: GenericDocument): Any {
        val outcome = AtomicReference<Any>()
        Robolectric.setupService(MainAppFunctionService::class.java).onExecuteFunction(
            ExecuteAppFunctionRequest(app.packageName, "com.oplus.alarmclock.appfunctions#$function", parameters),
            "agent", CancellationSignal(),
            object : OutcomeReceiver<Any, Throwable> {
                override fun onResult(result: Any) = outcome.set(result)
                override fun onError(error: Throwable) = outcome.set(error)
            })
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return outcome.get()
    }

    private fun parameter(name: String, value: Any?): GenericDocument =
        GenericDocument.Builder<GenericDocument.Builder<*>>("", "", "").apply {
            if (value != null) setPropertyDocument(name, GenericDocument.fromDocumentClass(value))
        }.build()

    private fun <T> answer(outcome: Any, type: Class<T>): T =
        (outcome as? ExecuteAppFunctionResponse ?: throw AssertionError((outcome as AppFunctionException).errorMessage)).resultDocument
            .getPropertyDocument("androidAppfunctionsReturnValue").toDocumentClass(type)

    @Test
    fun createAlarmStoresTheAlarmAndAnswersIt() {
        val outcome = execute("ClockFunctions_createAlarm", parameter("createAlarmParams",
            CreateAlarmParams(label = "Gym", time = TimeOfDay(hours = 6, minutes = 45, seconds = 0, nanos = 0))))

        val alarm = answer(outcome, Alarm::class.java)
        val stored = AlarmUtils.getAlarmById(app, alarm.id.toLong())
        assertEquals(6, stored.hour)
        assertEquals(45, stored.minutes)
        assertEquals("Gym", stored.label)
        assertEquals("SCHEDULED", alarm.alarmStatus)
    }

    @Test
    fun callsThatCannotRunFailWithTheirErrorCode() {
        val unknown = execute("ClockFunctions_snoozeAll", parameter("x", null)) as AppFunctionException
        assertEquals(1003, unknown.errorCode)
        val missing = execute("ClockFunctions_createAlarm", parameter("createAlarmParams", null)) as AppFunctionException
        assertEquals(1001, missing.errorCode)
        val tooLong = execute("TimerFunctions_createTimer", parameter("createTimerParams",
            CreateTimerParams(originalDurationMillis = 24 * 3_600_000L))) as AppFunctionException
        assertEquals(3501, tooLong.errorCode)
    }
}
