package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.AppFunctionContext

/** The clock schema function "updateTimer" (version 1). */
interface UpdateTimer {
  /**
   * Applies the update params to a timer and returns that timer.
   */
  suspend fun updateTimer(appFunctionContext: AppFunctionContext, updateTimerParams: UpdateTimerParams): Timer
}
