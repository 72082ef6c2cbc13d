package com.google.android.appfunctions

import android.os.Bundle

/** The result of an app function, under the property "androidAppfunctionsReturnValue" of [resultDocument]. */
class ExecuteAppFunctionResponse(val resultDocument: AppFunctionDocument) {
  /** The platform response: a pending intent, bitmap or remote views result goes in the extras. */
  fun toPlatformClass(): com.android.extensions.appfunctions.ExecuteAppFunctionResponse {
    val key = com.android.extensions.appfunctions.ExecuteAppFunctionResponse.PROPERTY_RETURN_VALUE
    // Only the first one found under the key goes in: a pending intent, then a bitmap, then remote
    // views. With none of them the extras stay empty.
    val extras = Bundle()
    (resultDocument.getPendingIntent(key) ?: resultDocument.getBitmap(key) ?: resultDocument.getRemoteViews(key))
      ?.let { extras.putParcelable(key, it) }
    return com.android.extensions.appfunctions.ExecuteAppFunctionResponse(resultDocument.toGenericDocument(), extras)
  }
}
