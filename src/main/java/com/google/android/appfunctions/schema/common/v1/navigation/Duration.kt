/*
 * Stores a duration as whole seconds plus display text. Both fields are nullable and default to
 * null, and namespace and id default to empty strings.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

/**
 * A duration with the duration in seconds and a ready-to-display string.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.Duration")
public class Duration(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String = "",
    @LongProperty
    public val durationSeconds: Long? = null,
    @StringProperty
    public val durationDisplayString: String? = null,
) {
  /**
   * Equality needs both durationSeconds and durationDisplayString to match, with null equal only
   * to null. For example, 90 seconds with null text differs from 90 seconds with text present.
   */
  override fun equals(other: Any?): Boolean = other is Duration && (durationSeconds == other.durationSeconds &&
          durationDisplayString == other.durationDisplayString)

  /**
   * The hash covers the same two fields and, like equals, ignores namespace and id.
   */
  override fun hashCode(): Int = Objects.hash(durationSeconds, durationDisplayString)
}
