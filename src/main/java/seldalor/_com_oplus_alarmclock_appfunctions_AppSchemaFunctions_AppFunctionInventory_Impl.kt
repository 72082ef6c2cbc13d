/*
 * Builds, as fixed data, the metadata for fourteen callable functions, seven on the class imported
 * as ClockFunctions and seven on TimerFunctions, and exposes it through the AppFunctionInventory
 * interface. Each metadata property is computed once, when the instance is built, inside a run
 * block. That block creates one parameter descriptor, wraps it in a one-element list, creates a
 * return-type descriptor and combines them into an AppFunctionMetadata. The overridden
 * functionToMetadataMap then pairs each function reference with its property, so a holder of a
 * reference can look up that function's schema. Nothing is changed after construction.
 */
package seldalor

import com.google.android.appfunctions.AppFunctionDataTypeMetadata
import com.google.android.appfunctions.AppFunctionMetadata
import com.google.android.appfunctions.AppFunctionParameterMetadata
import com.google.android.appfunctions.internal.AppFunctionInventory
import clock.appsearch.AlarmService2 as ClockFunctions
import clock.appsearch.TimerFunctions
import kotlin.Function

/**
 * Property initializers run top to bottom, so the fourteen metadata values are complete before
 * functionToMetadataMap, declared last, reads them. If the map is moved above any of them, it
 * would read that property before it is set.
 */
public class _com_oplus_alarmclock_appfunctions_AppSchemaFunctions_AppFunctionInventory_Impl : AppFunctionInventory {
  /**
   * Metadata for a single-alarm create call: one object-typed parameter and an object-typed
   * return, both with the first boolean flag false. Compare createAlarmsMetadata just below, which
   * differs only in names and in that flag being true.
   */
  public val createAlarmMetadata: AppFunctionMetadata = run {
    // The parameter name is passed both first and third, and every parameter in this class keeps
    // the two equal. A rename has to change both, and the function reference in the map has to
    // stay in step with it.
    val createAlarmParamsMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "createAlarmParams",
      "androidx.appsearch.functions",
      "createAlarmParams",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarm#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        3,
        false,
        false,
        "com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams"
      ),
    )
    // Every function here takes exactly one parameter, so each list has one element. A second
    // parameter would be a second descriptor appended to this list.
    val createAlarmParamsList: List<AppFunctionParameterMetadata> = listOf(createAlarmParamsMetadata)
    // Return identifiers reuse the function identifier with "#RETURN_TYPE" appended, and parameter
    // identifiers use "#PARAMETER_TYPE". For example,
    // "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarm" gives
    // "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarm#RETURN_TYPE".
    val createAlarmReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarm#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      false,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
    )
    // The last expression of run is the block's value, so this object becomes createAlarmMetadata
    // and the locals above are discarded. The identifier has the form package, "#", class name as
    // written in these strings, "_", then method name.
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarm",
      "androidx.appsearch.functions",
      true,
      "",
      createAlarmParamsList,
      createAlarmReturnType
    )
  }

  /**
   * Batch form of createAlarmMetadata. It uses the same two qualified class names, but with the
   * first boolean flag set to true on both the parameter and the return type.
   */
  public val createAlarmsMetadata: AppFunctionMetadata = run {
    // The parameter name here is "createAlarmParamsList", not "createAlarmParams", so it does not
    // simply mirror the single-item function's name.
    val createAlarmsParamsMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "createAlarmParamsList",
      "androidx.appsearch.functions",
      "createAlarmParamsList",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarms#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        3,
        true,
        false,
        "com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams"
      ),
    )
    // Still a one-element list: the batch is described by the flag on this single parameter's data
    // type, not by several parameters.
    val createAlarmsParamsList: List<AppFunctionParameterMetadata> = listOf(createAlarmsParamsMetadata)
    val createAlarmsReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarms#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      true,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_createAlarms",
      "androidx.appsearch.functions",
      true,
      "",
      createAlarmsParamsList,
      createAlarmsReturnType
    )
  }

  /**
   * Takes and returns id values rather than schema objects. The type code 8 appears on both sides,
   * with no class name.
   */
  public val deleteAlarmsMetadata: AppFunctionMetadata = run {
    // Where the type code is 8 or 9 in this class, the final argument is null. Where it is 3, the
    // final argument names a schema class.
    val deleteAlarmsParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "alarmIds",
      "androidx.appsearch.functions",
      "alarmIds",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#ClockFunctions_deleteAlarms#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        8,
        true,
        false,
        null
      ),
    )
    val deleteAlarmsParamList: List<AppFunctionParameterMetadata> = listOf(deleteAlarmsParamMetadata)
    // The return type is built the same way as the parameter type, so this call hands back a
    // collection of the same kind of value it received.
    val deleteAlarmsReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_deleteAlarms#RETURN_TYPE",
      "androidx.appsearch.functions",
      8,
      true,
      false,
      null
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_deleteAlarms",
      "androidx.appsearch.functions",
      true,
      "",
      deleteAlarmsParamList,
      deleteAlarmsReturnType
    )
  }

  /**
   * Same shape as createAlarmMetadata, but the parameter class is the update-params type. The
   * return is a single Alarm, flag false.
   */
  public val updateAlarmMetadata: AppFunctionMetadata = run {
    val updateAlarmParamsMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "updateAlarmParams",
      "androidx.appsearch.functions",
      "updateAlarmParams",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#ClockFunctions_updateAlarm#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        3,
        false,
        false,
        "com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams"
      ),
    )
    val updateAlarmParamsList: List<AppFunctionParameterMetadata> = listOf(updateAlarmParamsMetadata)
    val updateAlarmReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_updateAlarm#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      false,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_updateAlarm",
      "androidx.appsearch.functions",
      true,
      "",
      updateAlarmParamsList,
      updateAlarmReturnType
    )
  }

  /**
   * Takes a single params object (flag false) but returns a collection of Alarm (flag true). This
   * is one of the entries whose parameter and return flags differ.
   */
  public val findAlarmsMetadata: AppFunctionMetadata = run {
    val findAlarmsParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "findAlarmsParams",
      "androidx.appsearch.functions",
      "findAlarmsParams",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#ClockFunctions_findAlarms#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        3,
        false,
        false,
        "com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams"
      ),
    )
    val findAlarmsParamList: List<AppFunctionParameterMetadata> = listOf(findAlarmsParamMetadata)
    // The true flag here is what distinguishes this from updateAlarmMetadata's return type, which
    // otherwise names the same Alarm class.
    val findAlarmsReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_findAlarms#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      true,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_findAlarms",
      "androidx.appsearch.functions",
      true,
      "",
      findAlarmsParamList,
      findAlarmsReturnType
    )
  }

  /**
   * Takes one id (type 8, flag false) and returns type code 9 with no class name. Only this
   * property and showTimerMetadata use code 9.
   */
  public val showAlarmMetadata: AppFunctionMetadata = run {
    val showAlarmParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "alarmId",
      "androidx.appsearch.functions",
      "alarmId",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#ClockFunctions_showAlarm#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        8,
        false,
        false,
        null
      ),
    )
    val showAlarmParamList: List<AppFunctionParameterMetadata> = listOf(showAlarmParamMetadata)
    // This is the only part that differs from deleteAlarmsMetadata's return type apart from the
    // identifiers. Code 9 replaces 8, and the flag is false.
    val showAlarmReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_showAlarm#RETURN_TYPE",
      "androidx.appsearch.functions",
      9,
      false,
      false,
      null
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_showAlarm",
      "androidx.appsearch.functions",
      true,
      "",
      showAlarmParamList,
      showAlarmReturnType
    )
  }

  /**
   * Parameter side is identical in structure to deleteAlarmsMetadata (ids, flag true). The return
   * is a collection of Alarm objects instead of ids.
   */
  public val getAlarmsMetadata: AppFunctionMetadata = run {
    val getAlarmsParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "alarmIds",
      "androidx.appsearch.functions",
      "alarmIds",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#ClockFunctions_getAlarms#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        8,
        true,
        false,
        null
      ),
    )
    val getAlarmsParamList: List<AppFunctionParameterMetadata> = listOf(getAlarmsParamMetadata)
    // The type code changes from 8 on the parameter to 3 on the return, so the final argument
    // changes from null to a qualified class name.
    val getAlarmsReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_getAlarms#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      true,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#ClockFunctions_getAlarms",
      "androidx.appsearch.functions",
      true,
      "",
      getAlarmsParamList,
      getAlarmsReturnType
    )
  }

  /**
   * The timer group mirrors the alarm group function for function. Identifiers switch the class
   * segment to "TimerFunctions_", and schema classes switch to the Timer-named ones.
   */
  public val createTimerMetadata: AppFunctionMetadata = run {
    val createTimerParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "createTimerParams",
      "androidx.appsearch.functions",
      "createTimerParams",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimer#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        3,
        false,
        false,
        "com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams"
      ),
    )
    val createTimerParamList: List<AppFunctionParameterMetadata> = listOf(createTimerParamMetadata)
    val createTimerReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimer#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      false,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Timer"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimer",
      "androidx.appsearch.functions",
      true,
      "",
      createTimerParamList,
      createTimerReturnType
    )
  }

  /**
   * Batch timer creation: same class names as createTimerMetadata, with the first flag true on
   * both sides, as in createAlarmsMetadata.
   */
  public val createTimersMetadata: AppFunctionMetadata = run {
    val createTimersParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "createTimerParamsList",
      "androidx.appsearch.functions",
      "createTimerParamsList",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimers#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        3,
        true,
        false,
        "com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams"
      ),
    )
    val createTimersParamList: List<AppFunctionParameterMetadata> = listOf(createTimersParamMetadata)
    val createTimersReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimers#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      true,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Timer"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_createTimers",
      "androidx.appsearch.functions",
      true,
      "",
      createTimersParamList,
      createTimersReturnType
    )
  }

  /**
   * Like findAlarmsMetadata: a single FindTimersParams object in and a collection of Timer out.
   */
  public val findTimersMetadata: AppFunctionMetadata = run {
    val findTimersParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "findTimersParams",
      "androidx.appsearch.functions",
      "findTimersParams",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#TimerFunctions_findTimers#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        3,
        false,
        false,
        "com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams"
      ),
    )
    val findTimersParamList: List<AppFunctionParameterMetadata> = listOf(findTimersParamMetadata)
    val findTimersReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_findTimers#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      true,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Timer"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_findTimers",
      "androidx.appsearch.functions",
      true,
      "",
      findTimersParamList,
      findTimersReturnType
    )
  }

  /**
   * Reuses the parameter name "timerIds", which deleteTimersMetadata also uses. The names repeat
   * across functions, and only the identifiers keep the entries distinct.
   */
  public val getTimersMetadata: AppFunctionMetadata = run {
    val getTimersParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "timerIds",
      "androidx.appsearch.functions",
      "timerIds",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#TimerFunctions_getTimers#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        8,
        true,
        false,
        null
      ),
    )
    val getTimersParamList: List<AppFunctionParameterMetadata> = listOf(getTimersParamMetadata)
    val getTimersReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_getTimers#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      true,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Timer"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_getTimers",
      "androidx.appsearch.functions",
      true,
      "",
      getTimersParamList,
      getTimersReturnType
    )
  }

  /**
   * A single UpdateTimerParams object in and a single Timer out, with the flag false on both, like
   * updateAlarmMetadata.
   */
  public val updateTimerMetadata: AppFunctionMetadata = run {
    val updateTimerParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "updateTimerParams",
      "androidx.appsearch.functions",
      "updateTimerParams",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#TimerFunctions_updateTimer#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        3,
        false,
        false,
        "com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams"
      ),
    )
    val updateTimerParamList: List<AppFunctionParameterMetadata> = listOf(updateTimerParamMetadata)
    val updateTimerReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_updateTimer#RETURN_TYPE",
      "androidx.appsearch.functions",
      3,
      false,
      false,
      "com.google.android.appfunctions.schema.common.v1.clock.Timer"
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_updateTimer",
      "androidx.appsearch.functions",
      true,
      "",
      updateTimerParamList,
      updateTimerReturnType
    )
  }

  /**
   * Ids in and ids out, code 8 with the flag true on both sides, mirroring deleteAlarmsMetadata.
   */
  public val deleteTimersMetadata: AppFunctionMetadata = run {
    val deleteTimersParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "timerIds",
      "androidx.appsearch.functions",
      "timerIds",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#TimerFunctions_deleteTimers#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        8,
        true,
        false,
        null
      ),
    )
    val deleteTimersParamList: List<AppFunctionParameterMetadata> = listOf(deleteTimersParamMetadata)
    val deleteTimersReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_deleteTimers#RETURN_TYPE",
      "androidx.appsearch.functions",
      8,
      true,
      false,
      null
    )
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_deleteTimers",
      "androidx.appsearch.functions",
      true,
      "",
      deleteTimersParamList,
      deleteTimersReturnType
    )
  }

  /**
   * The last metadata value, declared just above functionToMetadataMap. A new function needs its
   * own property here, above the map, plus a matching map entry.
   */
  public val showTimerMetadata: AppFunctionMetadata = run {
    val showTimerParamMetadata: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
      "timerId",
      "androidx.appsearch.functions",
      "timerId",
      "",
      AppFunctionDataTypeMetadata(
        "com.oplus.alarmclock.appfunctions#TimerFunctions_showTimer#PARAMETER_TYPE",
        "androidx.appsearch.functions",
        8,
        false,
        false,
        null
      ),
    )
    val showTimerParamList: List<AppFunctionParameterMetadata> = listOf(showTimerParamMetadata)
    // Code 9 with no class name, matching showAlarmMetadata's return type.
    val showTimerReturnType: AppFunctionDataTypeMetadata = AppFunctionDataTypeMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_showTimer#RETURN_TYPE",
      "androidx.appsearch.functions",
      9,
      false,
      false,
      null
    )
    // Completes the fourteenth value. The map that follows has exactly fourteen pairs, one per
    // property, and no function reference appears twice. A duplicate key in mapOf would silently
    // keep only the later value.
    AppFunctionMetadata(
      "com.oplus.alarmclock.appfunctions#TimerFunctions_showTimer",
      "androidx.appsearch.functions",
      true,
      "",
      showTimerParamList,
      showTimerReturnType
    )
  }

  // Suspend function references on the hosting classes, keyed to their metadata.
  @Suppress("UNCHECKED_CAST")
  public override val functionToMetadataMap: Map<Function<Any>, AppFunctionMetadata> = mapOf(
    (ClockFunctions::createAlarm as Function<Any>) to createAlarmMetadata,
    (ClockFunctions::createAlarms as Function<Any>) to createAlarmsMetadata,
    (ClockFunctions::deleteAlarms as Function<Any>) to deleteAlarmsMetadata,
    (ClockFunctions::updateAlarm as Function<Any>) to updateAlarmMetadata,
    (ClockFunctions::findAlarms as Function<Any>) to findAlarmsMetadata,
    (ClockFunctions::showAlarm as Function<Any>) to showAlarmMetadata,
    (ClockFunctions::getAlarms as Function<Any>) to getAlarmsMetadata,
    (TimerFunctions::createTimer as Function<Any>) to createTimerMetadata,
    (TimerFunctions::createTimers as Function<Any>) to createTimersMetadata,
    (TimerFunctions::findTimers as Function<Any>) to findTimersMetadata,
    (TimerFunctions::getTimers as Function<Any>) to getTimersMetadata,
    (TimerFunctions::updateTimer as Function<Any>) to updateTimerMetadata,
    (TimerFunctions::deleteTimers as Function<Any>) to deleteTimersMetadata,
    (TimerFunctions::showTimer as Function<Any>) to showTimerMetadata,
  )
}
