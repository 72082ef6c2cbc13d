package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.AppFunctionContext

/** The clock schema function "findTimers" (version 1). */
interface FindTimers {
  /**
   * Returns the timers that match the params, which may be none.
   */
  suspend fun findTimers(appFunctionContext: AppFunctionContext, findTimersParams: FindTimersParams): List<Timer>
}
