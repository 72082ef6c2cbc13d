/*
 * Stores one distance two ways: as a whole number of meters and as text ready for display. Both
 * are nullable and null by default, so either, both or neither may be present.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

/**
 * A distance with the distance in meters and a ready-to-display string, eg. "0.2mi".
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.Distance")
public class Distance(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String = "",
    @LongProperty
    public val distanceMeters: Long? = null,
    @StringProperty
    public val distanceDisplayString: String? = null,
) {
  /**
   * Equal only when both the meters and the display string match, with null matching only null.
   * For example, 320 meters with null text differs from 320 meters with "0.2mi".
   */
  override fun equals(other: Any?): Boolean = other is Distance && (distanceMeters == other.distanceMeters &&
          distanceDisplayString == other.distanceDisplayString)

  /**
   * Hashes the same two fields as equals, with null counted as 0.
   */
  override fun hashCode(): Int = Objects.hash(distanceMeters, distanceDisplayString)
}
