package com.google.android.appfunctions

import android.os.Bundle
import androidx.annotation.IntDef
import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import com.google.android.appfunctions.AppFunctionException.ErrorCategory.Companion.ERROR_CATEGORY_APP
import com.google.android.appfunctions.AppFunctionException.ErrorCategory.Companion.ERROR_CATEGORY_REQUEST_ERROR
import com.google.android.appfunctions.AppFunctionException.ErrorCategory.Companion.ERROR_CATEGORY_SYSTEM
import com.google.android.appfunctions.AppFunctionException.ErrorCategory.Companion.ERROR_CATEGORY_UNKNOWN
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_ACTION_NOT_SUPPORTED
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_ALREADY_EXISTS
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_APP_UNKNOWN_ERROR
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_CANCELLED
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_DENIED
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_DISABLED
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_FUNCTION_NOT_FOUND
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_INVALID_ARGUMENT
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_LIMIT_EXCEEDED
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_NOT_FOUND
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_PERMISSION_REQUIRED
import com.google.android.appfunctions.AppFunctionException.ErrorCode.Companion.ERROR_SYSTEM_ERROR

/**
 * An exception thrown when an app function fails to execute or the system fails to execute an app
 * function.
 */
public class AppFunctionException(
  /** The error code categorizing the exception. */
  @ErrorCode public val errorCode: Int,

  /** The detailed error message. */
  public val errorMessage: String? = null,

  /** Extra data defined by implementation of this class. */
  public val extras: Bundle = Bundle.EMPTY,
) : Exception(errorMessage) {

  /** The error category of the [errorCode]. */
  @ErrorCategory
  public val errorCategory: Int =
    when (errorCode) {
      in 1000..1999 -> ERROR_CATEGORY_REQUEST_ERROR
      in 2000..2999 -> ERROR_CATEGORY_SYSTEM
      in 3000..3999 -> ERROR_CATEGORY_APP
      else -> ERROR_CATEGORY_UNKNOWN
    }

  /**
   * Returns the platform AppFunctionException for this exception.
   *
   * @hide
   */
  @RequiresApi(36)
  @RestrictTo(LIBRARY_GROUP)
  public fun toPlatformClass(): com.android.extensions.appfunctions.AppFunctionException =
    com.android.extensions.appfunctions.AppFunctionException(errorCode, errorMessage, extras)

  /** The error category of an [AppFunctionException] or an [Error]. */
  @Retention(AnnotationRetention.RUNTIME)
  @IntDef(
    flag = false,
    value =
      [
        ERROR_CATEGORY_UNKNOWN,
        ERROR_CATEGORY_REQUEST_ERROR,
        ERROR_CATEGORY_SYSTEM,
        ERROR_CATEGORY_APP,
      ],
  )
  /**
   * Values are what errorCategory yields from the thousand-range of errorCode; any code outside
   * 1000..3999 maps to ERROR_CATEGORY_UNKNOWN, so 0 also covers unrecognized codes.
   */
  public annotation class ErrorCategory {
    public companion object {
      public const val ERROR_CATEGORY_UNKNOWN: Int = 0
      public const val ERROR_CATEGORY_REQUEST_ERROR: Int = 1
      public const val ERROR_CATEGORY_SYSTEM: Int = 2
      public const val ERROR_CATEGORY_APP: Int = 3
    }
  }

  /** The error code of an [AppFunctionException] or an [Error]. */
  @Retention(AnnotationRetention.RUNTIME)
  @IntDef(
    flag = false,
    value =
      [
        ERROR_DENIED,
        ERROR_INVALID_ARGUMENT,
        ERROR_DISABLED,
        ERROR_FUNCTION_NOT_FOUND,
        ERROR_SYSTEM_ERROR,
        ERROR_CANCELLED,
        ERROR_APP_UNKNOWN_ERROR,
        ERROR_NOT_FOUND,
        ERROR_LIMIT_EXCEEDED,
        ERROR_ALREADY_EXISTS,
        ERROR_PERMISSION_REQUIRED,
        ERROR_ACTION_NOT_SUPPORTED,
      ],
  )
  /**
   * The thousands digit of a code decides its category: 1xxx is a request error, 2xxx system, 3xxx
   * app. A new code must be placed in the range of the category it should report, and must also be
   * listed in the IntDef above for lint to accept it.
   */
  public annotation class ErrorCode {
    public companion object {
      // Request Errors [1000-1999]
      public const val ERROR_DENIED: Int = 1000
      /**
       * Codes are passed as-is to and from the platform exception, so each value here must match
       * the platform's numbering.
       */
      public const val ERROR_INVALID_ARGUMENT: Int = 1001
      public const val ERROR_DISABLED: Int = 1002

      /** An error indicating that the requested function was not found. */
      public const val ERROR_FUNCTION_NOT_FOUND: Int = 1003

      // System Transient Errors [2000-2999]
      public const val ERROR_SYSTEM_ERROR: Int = 2000
      /**
       * Cancellation is grouped with transient system failures, so 2001 yields
       * ERROR_CATEGORY_SYSTEM.
       */
      public const val ERROR_CANCELLED: Int = 2001

      // App Errors [3000-3999]
      public const val ERROR_APP_UNKNOWN_ERROR: Int = 3000

      // AppSearch errors.
      public const val ERROR_NOT_FOUND: Int = 1500
      public const val ERROR_LIMIT_EXCEEDED: Int = 1501
      public const val ERROR_ALREADY_EXISTS: Int = 1502

      // Security errors
      public const val ERROR_PERMISSION_REQUIRED: Int = 3500

      // AppFunctionService errors
      public const val ERROR_ACTION_NOT_SUPPORTED: Int = 3501
    }
  }

  /**
   * The static functions for [AppFunctionException].
   *
   * @hide
   */
  public companion object {
    /**
     * Returns the [AppFunctionException] for given frameworks [exception].
     *
     * @hide
     */
    @RequiresApi(36)
    @RestrictTo(LIBRARY_GROUP)
    public fun fromPlatformClass(
      exception: com.android.extensions.appfunctions.AppFunctionException
    ): AppFunctionException =
      AppFunctionException(exception.errorCode, exception.errorMessage, exception.extras)
  }
}
