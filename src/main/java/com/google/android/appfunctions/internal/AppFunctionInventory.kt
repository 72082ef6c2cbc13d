package com.google.android.appfunctions.internal

import com.google.android.appfunctions.AppFunctionMetadata

/** The app functions of an app, each function reference with its metadata. */
interface AppFunctionInventory {
  /**
   * Keyed by function reference, with that function's metadata as the value.
   */
  val functionToMetadataMap: Map<Function<Any>, AppFunctionMetadata>
}
