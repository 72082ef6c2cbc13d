/*
 * A plain value holder for the app context and the calling package name.
 */
package com.google.android.appfunctions.internal

import android.content.Context
import com.google.android.appfunctions.AppFunctionContext

internal class AppFunctionContextImpl(
  override val context: Context,
  override val callingPackageName: String,
) : AppFunctionContext
