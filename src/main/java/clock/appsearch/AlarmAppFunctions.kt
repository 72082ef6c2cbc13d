/*
 * Exposes the clock's alarm and timer operations as app functions. Each method carries a schema
 * category, name and version, and forwards its context and arguments unchanged to a service
 * object, returning that object's result. Alarm operations go to an AlarmService2 and timer
 * operations to a TimerFunctions. Every call builds a new instance, so this object keeps no state
 * of its own between calls. Any exception a service throws reaches the caller unchanged.
 */
package clock.appsearch

import android.app.PendingIntent
import com.google.android.appfunctions.AppFunction
import com.google.android.appfunctions.AppFunctionContext
import com.google.android.appfunctions.schema.app.AppFunctionSchema
import com.google.android.appfunctions.schema.common.v1.clock.Alarm
import com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams
import com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams
import com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams
import com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams
import com.google.android.appfunctions.schema.common.v1.clock.Timer
import com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams
import com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams

/**
 * Holds fourteen functions, seven for alarms and seven for timers, and the two groups mirror each
 * other operation for operation.
 */
object AlarmAppFunctions {

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "createAlarm", version = 1)
    suspend fun createAlarm2(appFunctionContext: AppFunctionContext,  params: CreateAlarmParams) : Alarm {
        // A fresh AlarmService2 is built for this call; none is cached or shared by this object.
        return AlarmService2().createAlarm(appFunctionContext, params)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "createAlarms", version = 1)
    suspend fun createAlarms2(appFunctionContext: AppFunctionContext, paramsList: List<CreateAlarmParams>) : List<Alarm> {
        // The whole list is passed in one call, and the returned list is whatever the service
        // produces for it.
        return AlarmService2().createAlarms(appFunctionContext, paramsList)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "showAlarm", version = 1)
    suspend fun showAlarm2(appFunctionContext: AppFunctionContext,  alarmId: String) : PendingIntent {
        // The service supplies a PendingIntent; this method sends nothing itself, so the caller
        // decides when to fire it.
        return AlarmService2().showAlarm(appFunctionContext, alarmId)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "deleteAlarms", version = 1)
    suspend fun deleteAlarms2(appFunctionContext: AppFunctionContext,  alarmId: List<String>?) : List<String> {
        // Unlike the timer variants, this alarm id list is nullable, and a null is passed through
        // unchanged for the service to interpret.
        return AlarmService2().deleteAlarms(appFunctionContext, alarmId)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "findAlarms", version = 1)
    suspend fun findAlarms2(appFunctionContext: AppFunctionContext,  params: FindAlarmsParams ): List<Alarm> {
        return AlarmService2().findAlarms(appFunctionContext, params)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "updateAlarm", version = 1)
    suspend fun updateAlarm2(appFunctionContext: AppFunctionContext,  params: UpdateAlarmParams) : Alarm {
        return AlarmService2().updateAlarm(appFunctionContext, params)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "getAlarms", version = 1)
    suspend fun getAlarms2(appFunctionContext: AppFunctionContext, alarmIds: List<String>?) : List<Alarm> {
        // alarmIds may be null as well, and null is forwarded as is.
        return AlarmService2().getAlarms(appFunctionContext, alarmIds)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "createTimer", version = 1)
    suspend fun createTimer2(appFunctionContext: AppFunctionContext,  params: CreateTimerParams) : Timer {
        // Timer operations use a fresh TimerFunctions per call, in the same way the alarm
        // operations use AlarmService2.
        return TimerFunctions().createTimer(appFunctionContext, params)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "createTimers", version = 1)
    suspend fun createTimers2(appFunctionContext: AppFunctionContext,  paramsList: List<CreateTimerParams>) : List<Timer> {
        return TimerFunctions().createTimers(appFunctionContext, paramsList)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "showTimer", version = 1)
    suspend fun showTimer2(appFunctionContext: AppFunctionContext,  timerId: String) : PendingIntent {
        return TimerFunctions().showTimer(appFunctionContext, timerId)
    }

    /**
     * The id list goes to the timer service as it is.
     */
    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "deleteTimers", version = 1)
    suspend fun deleteTimers2(appFunctionContext: AppFunctionContext,  timerId: List<String>) : List<String> {
        return TimerFunctions().deleteTimers(appFunctionContext, timerId)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "findTimers", version = 1)
    suspend fun findTimers2(appFunctionContext: AppFunctionContext,  params: FindTimersParams ): List<Timer> {
        return TimerFunctions().findTimers(appFunctionContext, params)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "updateTimer", version = 1)
    suspend fun updateTimer2(appFunctionContext: AppFunctionContext,  params: UpdateTimerParams) : Timer {
        // The update parameters go through untouched; the service returns the resulting Timer.
        return TimerFunctions().updateTimer(appFunctionContext, params)
    }

    @JvmStatic
    @AppFunction
    @AppFunctionSchema(category = "clock", name = "getTimers", version = 1)
    suspend fun getTimers2(appFunctionContext: AppFunctionContext, timerIds: List<String>): List<Timer> {
        // timerIds is non-null here, so Kotlin callers cannot pass null, and Kotlin's parameter
        // check rejects a null passed from Java.
        return TimerFunctions().getTimers(appFunctionContext, timerIds)
    }


}
