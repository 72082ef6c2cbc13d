/*
 * Platform-facing service that builds an AppFunctionServiceDelegate in onCreate from the worker
 * and main dispatchers and the aggregate invoker and inventory held by Dependencies.instance.
 * onExecuteFunction converts the platform request to the library type and adapts library results
 * and errors back to platform classes for the caller's callback. It also links the platform
 * CancellationSignal to that request's Job, while onDestroy cancels all outstanding work through
 * the delegate.
 */
package com.google.android.appfunctions.service

import android.annotation.SuppressLint
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.annotation.RestrictTo
import com.android.extensions.appfunctions.AppFunctionService
import com.android.extensions.appfunctions.ExecuteAppFunctionRequest
import com.google.android.appfunctions.AppFunctionException
import com.google.android.appfunctions.ExecuteAppFunctionResponse
import com.google.android.appfunctions.internal.Dependencies
import com.google.android.appfunctions.internal.Dispatchers

@SuppressLint("NewApi")
@RestrictTo(value = [RestrictTo.Scope.LIBRARY])
class MainAppFunctionService : AppFunctionService() {

  /**
   * Assigned in onCreate, so onExecuteFunction and onDestroy depend on onCreate having run first.
   */
  private lateinit var appFunctionServiceDelegate: AppFunctionServiceDelegate

  override fun onCreate() {
    super.onCreate()

    val workerCoroutineContext = Dispatchers.Worker
    val mainCoroutineContext = Dispatchers.Main
    val appFunctionInvoker = Dependencies.instance.aggregateAppFunctionInvoker
    val appFunctionInventory = Dependencies.instance.aggregateAppFunctionInventory

    appFunctionServiceDelegate =
      AppFunctionServiceDelegate(
        applicationContext,
        workerCoroutineContext,
        mainCoroutineContext,
        appFunctionInvoker,
        appFunctionInventory
      )
  }

  override fun onDestroy() {
    super.onDestroy()
    appFunctionServiceDelegate.onDestroy()
  }

  override fun onExecuteFunction(
    executeAppFunctionRequest: ExecuteAppFunctionRequest,
    callingPackage: String,
    cancellationSignal: CancellationSignal,
    callback: OutcomeReceiver<*, *>
  ) {
    // The adapter receiver converts library results and exceptions to platform classes before
    // passing them to the original callback through b_2.a and a_2.a.
    val cancelledJob =
      appFunctionServiceDelegate.onExecuteFunction(
        com.google.android.appfunctions.ExecuteAppFunctionRequest.fromPlatformClass(
          executeAppFunctionRequest
        ),
        callingPackage,
        object : OutcomeReceiver<ExecuteAppFunctionResponse, AppFunctionException> {
          override fun onResult(result: ExecuteAppFunctionResponse) {
            b_2.a(callback, result.toPlatformClass())
          }

          override fun onError(error: AppFunctionException) {
            a_2.a(callback, error.toPlatformClass())
          }
        }
      )
    // Cancelling the signal cancels only this request's Job; a cancellation caught while the Job
    // is suspended is reported by the delegate with code 2001.
    cancellationSignal.setOnCancelListener { cancelledJob.cancel() }
  }
}
