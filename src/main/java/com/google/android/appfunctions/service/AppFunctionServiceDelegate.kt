/*
 * Serves app function execution requests. Each request is launched as a coroutine on a worker
 * scope, and its identifier is looked up in an id-keyed map built once from the inventory's
 * metadata. Each declared parameter is read from the request document by its metadata id and
 * checked for nullability. The function then runs through the invoker on the main context, with a
 * context object carrying the caller's package, and its return value is checked against the
 * declared return type and wrapped in a response document. Outcomes and caught exceptions go to
 * the callback through a_2.a or b_2.a, and onDestroy cancels the shared job so pending requests
 * stop.
 */
package com.google.android.appfunctions.service

import android.annotation.SuppressLint
import android.content.Context
import android.os.OutcomeReceiver
import android.util.Log
import com.google.android.appfunctions.AppFunctionContext
import com.google.android.appfunctions.AppFunctionDocument
import com.google.android.appfunctions.AppFunctionException
import com.google.android.appfunctions.AppFunctionMetadata
import com.google.android.appfunctions.AppFunctionParameterMetadata
import com.google.android.appfunctions.ExecuteAppFunctionRequest
import com.google.android.appfunctions.ExecuteAppFunctionResponse
import com.google.android.appfunctions.internal.AppFunctionContextImpl
import com.google.android.appfunctions.internal.AppFunctionInventory
import com.google.android.appfunctions.internal.AppFunctionInvoker
import com.google.android.appfunctions.internal.utils.unsafeBuildListResultDocumentByType
import com.google.android.appfunctions.internal.utils.unsafeBuildResultDocumentByType
import com.google.android.appfunctions.internal.utils.unsafeGetProperty
import com.google.android.appfunctions.internal.utils.unsafeGetPropertyList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Delegate implementation of [AppFunctionService].
 *
 * Requests are handled on the worker coroutine context, while the functions themselves are
 * invoked on the main coroutine context.
 */
@SuppressLint("NewApi")
class AppFunctionServiceDelegate(
  context: Context,
  workerCoroutineContext: CoroutineContext,
  private val mainCoroutineContext: CoroutineContext,
  private val appFunctionInvoker: AppFunctionInvoker,
  private val appFunctionInventory: AppFunctionInventory
) {
  /**
   * Parent of every coroutine started by onExecuteFunction, so cancelling it in onDestroy cancels
   * all in-flight requests at once.
   */
  private val job = Job()
  private val workerCoroutineScope = CoroutineScope(workerCoroutineContext + job)

  // Use application context explicitly.
  private val appContext = context.applicationContext

  /**
   * Built on first access and keyed by each metadata's id, so a lookup matches the request's
   * functionIdentifier; if two entries share an id, the later one in iteration order wins.
   */
  private val metadataCacheMap: Map<String, AppFunctionMetadata> by lazy {
    buildMap {
      appFunctionInventory.functionToMetadataMap.values.forEach { put(it.id, it) }
    }
  }

  fun onDestroy() {
    job.cancel()
  }

  /**
   * Returns the launched Job so the caller can cancel this one request; failures inside the body
   * are caught and sent to the callback instead of being thrown.
   */
  fun onExecuteFunction(
    executeAppFunctionRequest: ExecuteAppFunctionRequest,
    callingPackageName: String,
    callback: OutcomeReceiver<*, *>,
  ): Job = workerCoroutineScope.launch {
    // Catch order matters: CancellationException, raised at the withContext suspension when the
    // Job is cancelled, must be handled before the Throwable branch, and IllegalArgumentException
    // covers the require failures from the validate methods.
    try {
      // An identifier absent from the inventory is reported as ERROR_FUNCTION_NOT_FOUND and
      // nothing is invoked.
      val appFunctionMetadata = extractAppFunctionMetadata(executeAppFunctionRequest)
      if (appFunctionMetadata == null) {
        Log.w(TAG, "${executeAppFunctionRequest.functionIdentifier} is not available.")
        a_2.a(
          callback,
          AppFunctionException(
            AppFunctionException.ErrorCode.ERROR_FUNCTION_NOT_FOUND,
            "${executeAppFunctionRequest.functionIdentifier} is not available"
          )
        )
        return@launch
      }
      // Throws IllegalArgumentException when a non-nullable parameter is missing, which lands in
      // the branch reporting code 1001, before anything is invoked.
      val paramList = extractParameters(executeAppFunctionRequest, appFunctionMetadata)
      val result =
        invokeFunctionInternal(
          executeAppFunctionRequest,
          callingPackageName,
          appFunctionMetadata,
          paramList
        )
      b_2.a(callback, result)
    } catch (e: CancellationException) {
      a_2.a(
        callback,
        AppFunctionException(2001, e.message)
      )
    } catch (e: AppFunctionException) {
      Log.w(TAG, "AppFunction invocation exception: $executeAppFunctionRequest", e)
      // Rebuilt from its error code and message rather than passed through as the same instance.
      a_2.a(
        callback,
        AppFunctionException(e.errorCode, e.errorMessage)
      )
    } catch (e: IllegalArgumentException) {
      Log.w(TAG, "Invalid request: $executeAppFunctionRequest", e)
      a_2.a(
        callback,
        AppFunctionException(
          1001,
          e.message
        )
      )
    } catch (e: Throwable) {
      // Catches everything else, such as the IllegalStateException from checkNotNull in
      // getParameterEntityClass, and reports it with code 3000.
      Log.w(TAG, "Something went wrong when processing request $executeAppFunctionRequest", e)
      a_2.a(
        callback,
        AppFunctionException(
          3000,
          e.message
        )
      )
    }
  }

  private fun extractAppFunctionMetadata(
    executeAppFunctionRequest: ExecuteAppFunctionRequest
  ): AppFunctionMetadata? {
    // Returns null for an unknown identifier, which onExecuteFunction turns into the not-found
    // error.
    return metadataCacheMap[executeAppFunctionRequest.functionIdentifier]
  }

  private fun extractParameters(
    executeAppFunctionRequest: ExecuteAppFunctionRequest,
    appFunctionMetadata: AppFunctionMetadata
  ): Map<String, Any?> = buildMap {
    // Keys are parameter names while values are read by each parameter's id, so the two may
    // differ; every declared parameter gets an entry, possibly null.
    appFunctionMetadata.parameters.forEach { parameterMetadata ->
      put(
        parameterMetadata.name,
        extractParameter(parameterMetadata, executeAppFunctionRequest.functionParameters)
      )
    }
  }

  private fun extractParameter(
    parameterMetadata: AppFunctionParameterMetadata,
    parameters: AppFunctionDocument
  ): Any? {
    // List parameters go through unsafeGetPropertyList and others through unsafeGetProperty; both
    // receive the resolved document class, which is null for non-document types.
    val parameter =
      if (parameterMetadata.parameterType.isList) {
        parameters.unsafeGetPropertyList(
          path = parameterMetadata.id,
          type = parameterMetadata.parameterType.dataType,
          documentClass = getParameterEntityClass(parameterMetadata)
        )
      } else {
        parameters.unsafeGetProperty(
          path = parameterMetadata.id,
          type = parameterMetadata.parameterType.dataType,
          documentClass = getParameterEntityClass(parameterMetadata)
        )
      }
    // Runs right after extraction, so a missing non-nullable value fails the whole request before
    // any function is invoked.
    validateParameter(
      parameterMetadata = parameterMetadata,
      parameter = parameter,
    )
    return parameter
  }

  private suspend fun invokeFunctionInternal(
    executeAppFunctionRequest: ExecuteAppFunctionRequest,
    callingPackageName: String,
    appFunctionMetadata: AppFunctionMetadata,
    paramList: Map<String, Any?>
  ): ExecuteAppFunctionResponse {
    // Only the invocation switches to the main context; parameter extraction before it and result
    // conversion after it stay on the worker context.
    val result =
      withContext(mainCoroutineContext) {
        appFunctionInvoker.unsafeInvoke(
          appFunctionContext =
            prepareAppFunctionContext(
              appContext,
              callingPackageName
            ),
          functionId = executeAppFunctionRequest.functionIdentifier,
          parameters = paramList
        )
      }
    // Validation here can throw after the function has already run, so the function's effects
    // remain while the caller receives an error.
    val resultDocument = prepareFunctionResult(appFunctionMetadata, result)
    return ExecuteAppFunctionResponse(resultDocument)
  }

  private fun prepareAppFunctionContext(
    applicationContext: Context,
    callingPackageName: String
  ): AppFunctionContext =
    AppFunctionContextImpl(
      context = applicationContext,
      callingPackageName = callingPackageName,
    )

  private fun prepareFunctionResult(
    appFunctionMetadata: AppFunctionMetadata,
    result: Any?
  ): AppFunctionDocument {
    // The declared return type picks the branch; in the list branch the cast to List<*>? cannot
    // fail, because validation has already thrown for any non-null value that is not a List.
    return if (appFunctionMetadata.returnType.isList) {
      validateListTypeFunctionResult(appFunctionMetadata, result)
      unsafeBuildListResultDocumentByType(
        functionResultType = appFunctionMetadata.returnType.dataType,
        result = result as List<*>?
      )
    } else {
      validateFunctionResult(appFunctionMetadata, result)
      unsafeBuildResultDocumentByType(
        functionResultType = appFunctionMetadata.returnType.dataType,
        result = result
      )
    }
  }

  /**
   * Returns the Java class of a document parameter's type, or null if the parameter is not a
   * document or the class cannot be resolved.
   */
  private fun getParameterEntityClass(
    parameterMetadata: AppFunctionParameterMetadata
  ): Class<*>? {
    // Data type 3 is a document.
    return if (parameterMetadata.parameterType.dataType == 3) {
      // A document-typed parameter without a documentType throws IllegalStateException here, which
      // the request reports through its Throwable branch.
      checkNotNull(parameterMetadata.parameterType.documentType) {
        "Document parameter must have document type"
      }
      // An unresolvable class is logged and yields null instead of failing the request, so
      // extraction proceeds without a document class.
      try {
        Class.forName(parameterMetadata.parameterType.documentType)
      } catch (e: ClassNotFoundException) {
        Log.w(
          TAG,
          "Unable to resolve java class for [${parameterMetadata.parameterType.documentType}]",
          e
        )
        null
      }
    } else {
      null
    }
  }

  /** Validate invocation result. */
  private fun validateFunctionResult(
    appFunctionMetadata: AppFunctionMetadata,
    result: Any?
  ) {
    // Passes when the return type is nullable or the result is non-null; only a null result for a
    // non-nullable type throws.
    require(appFunctionMetadata.returnType.isNullable || result != null) {
      "[${appFunctionMetadata.id}] is specified to return non-null. But null is returned"
    }
  }

  /** Validate invocation result for list. */
  private fun validateListTypeFunctionResult(
    appFunctionMetadata: AppFunctionMetadata,
    result: Any?
  ) {
    // A null result is accepted only for a nullable return type, and a non-null result must be a
    // List; for example, a String returned for a List type throws with java.lang.String in the
    // message.
    if (result == null) {
      require(appFunctionMetadata.returnType.isNullable) {
        "${appFunctionMetadata.id}] is specified to return non-null List. But result is null"
      }
    } else {
      require(result is List<*>) {
        "[${appFunctionMetadata.id}] is specified to return a List. " +
          "But [${result.javaClass}] is returned"
      }
    }
  }

  /** Validate function parameter against target parameter metadata. */
  private fun validateParameter(parameterMetadata: AppFunctionParameterMetadata, parameter: Any?) {
    // Only nullability is checked here; the value's runtime type is not compared with the declared
    // type.
    require(parameterMetadata.parameterType.isNullable || parameter != null) {
      "Parameter [${parameterMetadata.name}] cannot be null"
    }
  }

  companion object {
    private const val TAG = "AppFunction"
  }
}
