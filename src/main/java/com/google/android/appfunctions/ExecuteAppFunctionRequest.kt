package com.google.android.appfunctions

/** A request to run the app function [functionIdentifier] of [targetPackageName] with [functionParameters]. */
class ExecuteAppFunctionRequest(
  val targetPackageName: String,
  val functionIdentifier: String,
  val functionParameters: AppFunctionDocument,
) {
  /**
   * Leaves the parameters out, so printing a request never shows the values passed in.
   */
  override fun toString(): String =
    "ExecuteAppFunctionRequest(targetPackageName=$targetPackageName, functionIdentifier=$functionIdentifier)"

  /**
   * The platform's parameters arrive as a generic document and are wrapped as an
   * AppFunctionDocument.
   */
  companion object {
    /** Returns the request for the platform [request]. */
    @JvmStatic
    fun fromPlatformClass(
      request: com.android.extensions.appfunctions.ExecuteAppFunctionRequest
    ): ExecuteAppFunctionRequest =
      ExecuteAppFunctionRequest(
        request.targetPackageName,
        request.functionIdentifier,
        AppFunctionDocument.fromGenericDocument(request.parameters),
      )
  }
}
