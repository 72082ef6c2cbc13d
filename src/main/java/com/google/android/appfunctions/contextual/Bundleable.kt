package com.google.android.appfunctions.contextual

import android.os.Bundle

/** An object that writes itself into a [Bundle] under a key. */
interface Bundleable {
  /**
   * The caller chooses the key, and the object decides what it writes under it.
   */
  fun writeToBundle(bundle: Bundle, key: String)
}
