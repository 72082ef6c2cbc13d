/*
 * Routes each call by function id. The union of the registered invokers' ids is built once, on
 * first read, and a call for an id that no invoker lists fails with IllegalArgumentException.
 */
package com.google.android.appfunctions.internal

import com.google.android.appfunctions.AppFunctionContext

/** An [AppFunctionInvoker] that hands each call to the registered invoker that supports its id. */
internal class AggregateAppFunctionInvoker(
  private val classRegistry: ClassRegistry<AppFunctionInvoker>
) : AppFunctionInvoker {
  override val supportedFunctionIds: Set<String> by lazy {
    classRegistry.registered.flatMap { it.supportedFunctionIds }.toSet()
  }

  override suspend fun unsafeInvoke(
    appFunctionContext: AppFunctionContext,
    functionId: String,
    parameters: Map<String, Any?>,
  ): Any? {
    // When two invokers list the same id, the one registered earlier gets the call.
    val invoker =
      requireNotNull(classRegistry.registered.firstOrNull { functionId in it.supportedFunctionIds }) {
        "Function [$functionId] is not available."
      }
    return invoker.unsafeInvoke(appFunctionContext, functionId, parameters)
  }
}
