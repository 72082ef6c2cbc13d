package com.google.android.appfunctions.internal

import com.google.android.appfunctions.AppFunctionContext

/** Runs the app functions of [supportedFunctionIds] by their id, with their parameters by name. */
interface AppFunctionInvoker {
  val supportedFunctionIds: Set<String>

  /**
   * Only ids in supportedFunctionIds may be passed. Parameters are untyped and keyed by name.
   */
  suspend fun unsafeInvoke(
    appFunctionContext: AppFunctionContext,
    functionId: String,
    parameters: Map<String, Any?>,
  ): Any?
}
