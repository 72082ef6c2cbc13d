/*
 * AppSearch document of filters for searching timers by an optional label and state, with a
 * required maxCount and an optional sorting order.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams")
public class FindTimersParams(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.StringProperty
    public val label: String? = null,
    @Document.StringProperty
    public val timerState: String? = null,
    @Document.LongProperty(required = true)
    public val maxCount: Int,
    @Document.StringProperty
    public val sortingOrder: String? = null) {
  /**
   * Equality covers the four filter fields and not namespace or id; hashCode below uses the same
   * set.
   */
  override fun equals(other: Any?): Boolean = other is FindTimersParams && label ==
      other.label && timerState == other.timerState && maxCount == other.maxCount &&
      sortingOrder == other.sortingOrder

  override fun hashCode(): Int = Objects.hash(label, timerState, maxCount, sortingOrder)
}
