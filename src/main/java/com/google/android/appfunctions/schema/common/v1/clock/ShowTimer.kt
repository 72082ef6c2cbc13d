/*
 * Returns a pending intent that the caller fires to show the timer with the given id.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import android.app.PendingIntent
import com.google.android.appfunctions.AppFunctionContext

/** The clock schema function "showTimer" (version 1). */
interface ShowTimer {
  suspend fun showTimer(appFunctionContext: AppFunctionContext, timerId: String): PendingIntent
}
