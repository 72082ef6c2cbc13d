/*
 * Describes one segment of a route between a required start and end LocationInfo, with optional
 * duration and distance documents; Route holds these in its ordered legs list.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A leg of a route. @suppress */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.Leg")
class Leg(
  @field:Document.Namespace val namespace: String = "",
  @field:Document.Id val id: String = "",
  @Document.DocumentProperty(required = true)
  val startLocation: LocationInfo,
  @Document.DocumentProperty(required = true)
  val endLocation: LocationInfo,
  @Document.DocumentProperty
  val duration: Duration? = null,
  @Document.DocumentProperty
  val distance: Distance? = null
) {
  /**
   * A leg with a null duration equals only another leg whose duration is also null, and namespace
   * and id are ignored.
   */
  override fun equals(other: Any?): Boolean {
    return other is Leg &&
      startLocation == other.startLocation &&
      endLocation == other.endLocation &&
      duration == other.duration &&
      distance == other.distance
  }

  /**
   * Objects.hash accepts the null optional fields, hashing each null as zero.
   */
  override fun hashCode(): Int {
    return Objects.hash(startLocation, endLocation, duration, distance)
  }
}
