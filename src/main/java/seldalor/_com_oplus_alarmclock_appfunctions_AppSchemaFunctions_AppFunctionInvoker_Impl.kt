/*
 * Dispatches a call named by a string id to the matching function on AlarmAppFunctions. For each
 * id it reads one entry from the parameter map under a fixed key, casts it to the type that
 * function takes, and returns the function's result unchanged as Any?. The id set and the branches
 * of unsafeInvoke list the same fourteen ids, so adding or renaming a function means editing both.
 * An id with no branch throws IllegalArgumentException.
 */
package seldalor

import clock.appsearch.AlarmAppFunctions
import com.google.android.appfunctions.AppFunctionContext
import com.google.android.appfunctions.internal.AppFunctionInvoker

/**
 * Keeps no state beyond the id set, so one instance can serve any number of calls.
 */
class `_com_oplus_alarmclock_appfunctions_AppSchemaFunctions_AppFunctionInvoker_Impl` : AppFunctionInvoker {
  /**
   * Each id has the form "package#Group_method". Order here is irrelevant because membership is
   * checked on a Set. The dispatch order in unsafeInvoke differs from this list.
   */
  override val supportedFunctionIds: Set<String> = setOf(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarm",
      "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarms",
      "com.oplus.alarmclock.appfunctions#ClockFunctions_deleteAlarms",
      "com.oplus.alarmclock.appfunctions#ClockFunctions_updateAlarm",
      "com.oplus.alarmclock.appfunctions#ClockFunctions_findAlarms",
      "com.oplus.alarmclock.appfunctions#ClockFunctions_showAlarm",
      "com.oplus.alarmclock.appfunctions#ClockFunctions_getAlarms",
      "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimer",
      "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimers",
      "com.oplus.alarmclock.appfunctions#TimerFunctions_findTimers",
      "com.oplus.alarmclock.appfunctions#TimerFunctions_getTimers",
      "com.oplus.alarmclock.appfunctions#TimerFunctions_updateTimer",
      "com.oplus.alarmclock.appfunctions#TimerFunctions_deleteTimers",
      "com.oplus.alarmclock.appfunctions#TimerFunctions_showTimer",
      )

  /**
   * The value of the when expression is the return value. Every branch ends in exactly one
   * AlarmAppFunctions call whose result is passed through as is.
   */
  override suspend fun unsafeInvoke(
    appFunctionContext: AppFunctionContext,
    functionIdentifier: String,
    parameters: Map<String, Any?>,
  ): Any? {
    // Ids are matched by exact string equality. Any id outside the fourteen branches, including
    // one that differs only in case, reaches the else branch and throws.
    return when (functionIdentifier) {
        "com.oplus.alarmclock.appfunctions#ClockFunctions_getAlarms" -> {
          // A missing or null "alarmIds" entry makes this cast throw before getAlarms2 runs.
          // Because of type erasure, the cast checks only that the value is a List, so a
          // non-String element fails later, where it is used.
          val alarmIdsParam = parameters["alarmIds"] as List<String>
          AlarmAppFunctions.getAlarms2(
              appFunctionContext,
              alarmIdsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarm" -> {
          // Each single-object function reads its argument under a key named after the parameter,
          // here "createAlarmParams".
          val createAlarmParamsParam = parameters["createAlarmParams"] as com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams
          AlarmAppFunctions.createAlarm2(
              appFunctionContext,
              createAlarmParamsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#ClockFunctions_updateAlarm" -> {
          val updateAlarmParamsParam = parameters["updateAlarmParams"] as com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams
          AlarmAppFunctions.updateAlarm2(
              appFunctionContext,
              updateAlarmParamsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#ClockFunctions_findAlarms" -> {
          val findAlarmsParamsParam = parameters["findAlarmsParams"] as com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams
          AlarmAppFunctions.findAlarms2(
              appFunctionContext,
              findAlarmsParamsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#ClockFunctions_showAlarm" -> {
          // showAlarm2 takes one id string under "alarmId". A null or non-String value throws
          // here.
          val alarmIdParam = parameters["alarmId"] as String
          AlarmAppFunctions.showAlarm2(
              appFunctionContext,
              alarmIdParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarms" -> {
          // Only the List type is checked at the cast. The CreateAlarmParams type of each element
          // is not verified until createAlarms2 reads it.
          val createAlarmParamsListParam =
              parameters["createAlarmParamsList"] as List<com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams>
          AlarmAppFunctions.createAlarms2(
              appFunctionContext,
              createAlarmParamsListParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#ClockFunctions_deleteAlarms" -> {
          // Reads the same "alarmIds" key as the getAlarms branch, so both functions expect a list
          // of id strings.
          val alarmIdsParam = parameters["alarmIds"] as List<String>
          AlarmAppFunctions.deleteAlarms2(
              appFunctionContext,
              alarmIdsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimer" -> {
          // Timer functions use their own keys, here "createTimerParams", separate from the alarm
          // keys.
          val createTimerParamsParam = parameters["createTimerParams"] as com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams
          AlarmAppFunctions.createTimer2(
              appFunctionContext,
              createTimerParamsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimers" -> {
          // Same erasure rule as createAlarmParamsList: only the list itself is type-checked at
          // this point.
          val createTimerParamsListParam =
              parameters["createTimerParamsList"] as List<com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams>
          AlarmAppFunctions.createTimers2(
              appFunctionContext,
              createTimerParamsListParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#TimerFunctions_getTimers" -> {
          // Reads under "timerIds", the key that deleteTimers also uses.
          val timerIdsParam = parameters["timerIds"] as List<String>
          AlarmAppFunctions.getTimers2(
              appFunctionContext,
              timerIdsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#TimerFunctions_findTimers" -> {
          val findTimersParamsParam = parameters["findTimersParams"] as com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams
          AlarmAppFunctions.findTimers2(
              appFunctionContext,
              findTimersParamsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#TimerFunctions_updateTimer" -> {
          val updateTimerParamsParam = parameters["updateTimerParams"] as com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams
          AlarmAppFunctions.updateTimer2(
              appFunctionContext,
              updateTimerParamsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#TimerFunctions_deleteTimers" -> {
          // Shares the "timerIds" key with getTimers.
          val timerIdsParam = parameters["timerIds"] as List<String>
          AlarmAppFunctions.deleteTimers2(
              appFunctionContext,
              timerIdsParam,
          )
        }
        "com.oplus.alarmclock.appfunctions#TimerFunctions_showTimer" -> {
          // The single-timer counterpart of showAlarm, reading "timerId" as a String.
          val timerIdParam = parameters["timerId"] as String
          AlarmAppFunctions.showTimer2(
              appFunctionContext,
              timerIdParam,
          )
        }
        else -> throw IllegalArgumentException("Function [$functionIdentifier] is not available.")
      }
      }
}
