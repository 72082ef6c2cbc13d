/*
 * One call creates timers from a list of parameters and returns the timers it made.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.AppFunctionContext

/** The clock schema function "createTimers" (version 1). */
interface CreateTimers {
  suspend fun createTimers(appFunctionContext: AppFunctionContext, createTimerParamsList: List<CreateTimerParams>): List<Timer>
}
