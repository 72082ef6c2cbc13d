package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.AppFunctionContext

/** The clock schema function "getTimers" (version 1). */
interface GetTimers {
  /**
   * Looks timers up by id and returns them as a list.
   */
  suspend fun getTimers(appFunctionContext: AppFunctionContext, timerIds: List<String>): List<Timer>
}
