package com.google.android.appfunctions.internal

/** The implementations of [T] that the app registers. */
internal interface ClassRegistry<T> {
  /**
   * Order counts, because the aggregate invoker takes the first match.
   */
  val registered: List<T>
}
