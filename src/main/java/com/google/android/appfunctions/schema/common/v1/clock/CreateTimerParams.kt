/*
 * AppSearch document with the inputs for creating a timer: a required duration in milliseconds
 * plus an optional label, state and externalId.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams")
public class CreateTimerParams(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.StringProperty
    public val label: String? = null,
    @Document.LongProperty(required = true)
    public val originalDurationMillis: Long,
    @Document.StringProperty
    public val timerState: String? = null,
    @Document.StringProperty
    public val externalId: String? = null) {
  /**
   * Namespace and id take no part in equality, so requests that differ only in id are equal.
   * hashCode uses the same four fields so that it stays consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other is CreateTimerParams && label ==
      other.label && originalDurationMillis == other.originalDurationMillis && timerState ==
      other.timerState && externalId == other.externalId

  override fun hashCode(): Int = Objects.hash(label, originalDurationMillis, timerState, externalId)
}
