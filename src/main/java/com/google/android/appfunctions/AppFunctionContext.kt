package com.google.android.appfunctions

import android.content.Context

/** What an app function is run with: the app's context and the package that called it. */
interface AppFunctionContext {
  val context: Context
  /**
   * The package of whoever called the function, not this app's.
   */
  val callingPackageName: String
}
