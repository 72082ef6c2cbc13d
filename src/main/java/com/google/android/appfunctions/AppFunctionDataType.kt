/*
 * Named integer codes for the value kinds a function parameter or return value may take, grouped
 * in a source-retained annotation used to mark Int fields holding one of these codes.
 */
package com.google.android.appfunctions

/** Supported data types for function parameters and return values. */
@Retention(AnnotationRetention.SOURCE)
internal annotation class AppFunctionDataType {
  companion object {
    const val UNIT: Int = 0
    const val BOOLEAN: Int = 1
    const val BYTES: Int = 2
    const val DOCUMENT: Int = 3
    const val DOUBLE: Int = 4
    const val FLOAT: Int = 5
    const val LONG: Int = 6
    const val INT: Int = 7
    const val STRING: Int = 8
    const val PENDING_INTENT: Int = 9

    /**
     * REMOTE_VIEWS is the only code carrying the AppFunctionExperimental annotation; all codes are
     * fixed Int values, so changing one alters what stored numbers mean.
     */
    @AppFunctionExperimental
    const val REMOTE_VIEWS: Int = 10
    const val BITMAP: Int = 11
  }
}
