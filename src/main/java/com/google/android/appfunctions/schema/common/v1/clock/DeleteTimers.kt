package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.AppFunctionContext

/** The clock schema function "deleteTimers" (version 1). */
interface DeleteTimers {
  /**
   * Both the argument and the result are lists of timer ids.
   */
  suspend fun deleteTimers(appFunctionContext: AppFunctionContext, timerIds: List<String>): List<String>
}
