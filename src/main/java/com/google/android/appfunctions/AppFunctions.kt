package com.google.android.appfunctions

import android.content.Context
import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import com.android.extensions.appfunctions.AppFunctionManager
import com.google.android.appfunctions.internal.AggregateAppFunctionInventory
import com.google.android.appfunctions.internal.Dependencies
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Provides APIs to interact with AppFunctions. */
@RequiresApi(Build.VERSION_CODES.S)
public object AppFunctions {
  /**
   * Resolved on first use, so the dependency graph is not built until a caller queries or sets a
   * function's state.
   */
  private val inventory: AggregateAppFunctionInventory by lazy {
    Dependencies.instance.aggregateAppFunctionInventory
  }

  /**
   * Returns the enabled state of an [AppFunction].
   *
   * @param context The [Context] of the caller.
   * @param function The function reference for which the enabled state is retrieved.
   * @throws IllegalArgumentException Function was not found, or was not annotated with
   *   @AppFunction or @AppSchemaImpl.
   * @return True if the app function is enabled, false otherwise.
   */
  public suspend fun isAppFunctionEnabled(context: Context, function: Function<*>): Boolean {
    // The lookup runs inside the coroutine block, so an unindexed function throws
    // IllegalArgumentException out of this suspend call before any platform request is made.
    return suspendCancellableCoroutine { cont ->
      val functionId =
        requireNotNull(inventory.functionToMetadataMap[function]?.id) {
          "[${function}] is not indexed. Is it annotated with @AppFunction or @AppSchemaImpl?"
        }
      // Runnable::run delivers the result on whichever thread the platform invokes the receiver,
      // with no thread hop.
      AppFunctionManager(context)
        .isAppFunctionEnabled(
          functionId,
          context.packageName,
          Runnable::run,
          object : OutcomeReceiver<Boolean?, Exception> {
            override fun onResult(result: Boolean?) {
              // The receiver type allows null, so a null result is turned into an
              // IllegalStateException rather than treated as false.
              if (result == null) {
                cont.resumeWithException(IllegalStateException("Result is null"))
              } else {
                cont.resume(result)
              }
            }

            // Platform errors reach the caller unchanged; they are not wrapped in
            // AppFunctionException.
            override fun onError(error: Exception) {
              cont.resumeWithException(error)
            }
          },
        )
    }
  }

  /**
   * Sets the enabled state for a given [AppFunction].
   *
   * @param context The [Context] of the caller.
   * @param function The function reference for which the enabled state is set.
   * @param enabledState The new enabled state to set for the function.
   * @throws IllegalArgumentException Function was not found, or was not annotated with
   *   @AppFunction or @AppSchemaImpl.
   */
  public suspend fun setAppFunctionEnabled(
    context: Context,
    function: Function<*>,
    enabledState: EnabledState,
  ) {
    // As in isAppFunctionEnabled, an unknown function fails with IllegalArgumentException before
    // the platform is called.
    return suspendCancellableCoroutine { cont ->
      val functionId =
        requireNotNull(inventory.functionToMetadataMap[function]?.id) {
          "[${function}] is not indexed. Is it annotated with @AppFunction or @AppSchemaImpl?"
        }
      AppFunctionManager(context)
        .setAppFunctionEnabled(
          functionId,
          enabledState.toPlatformEnabledState(),
          Runnable::run,
          object : OutcomeReceiver<Void?, Exception> {
            // Success carries no value; Void is always null, so the coroutine just resumes with
            // Unit.
            override fun onResult(result: Void?) {
              cont.resume(Unit)
            }

            override fun onError(error: Exception) {
              cont.resumeWithException(error)
            }
          },
        )
    }
  }

  /** Converts the given androidx [EnabledState] to the platform enabled state. */
  private fun EnabledState.toPlatformEnabledState(): Int {
    // Exhaustive over EnabledState, so adding an enum constant fails compilation here until it is
    // mapped.
    return when (this) {
      EnabledState.APP_FUNCTION_STATE_DEFAULT -> AppFunctionManager.APP_FUNCTION_STATE_DEFAULT
      EnabledState.APP_FUNCTION_STATE_ENABLED -> AppFunctionManager.APP_FUNCTION_STATE_ENABLED
      EnabledState.APP_FUNCTION_STATE_DISABLED -> AppFunctionManager.APP_FUNCTION_STATE_DISABLED
    }
  }
}
