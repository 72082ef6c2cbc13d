package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.AppFunctionContext

/** The clock schema function "createTimer" (version 1). */
interface CreateTimer {
  /**
   * Creates one timer from the params and returns that timer.
   */
  suspend fun createTimer(appFunctionContext: AppFunctionContext, createTimerParams: CreateTimerParams): Timer
}
