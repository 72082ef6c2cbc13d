/*
 * Holds the input for a directions lookup as an AppSearch document: a required origin and
 * destination, optional ordered waypoints, a transportation type and avoid types, all built from
 * nested LocationQuery documents. Equality and hashing read the same five content fields, so
 * instances that differ only by namespace or id compare equal.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Parameters for finding directions. @suppress */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.FindDirectionsParams")
class FindDirectionsParams(
  @field:Document.Namespace val namespace: String = "",
  @field:Document.Id val id: String = "",
  @Document.DocumentProperty(required = true)
  val origin: LocationQuery,
  @Document.DocumentProperty(required = true)
  val destination: LocationQuery,
  @Document.DocumentProperty
  val waypoints: List<LocationQuery> = emptyList(),
  @Document.StringProperty
  val transportationType: String? = null,
  @Document.StringProperty
  val avoidTypes: List<String> = emptyList()
) {
  /**
   * Lists compare element by element in order, so the same waypoints in another order make two
   * params unequal, and a null transportationType equals only null.
   */
  override fun equals(other: Any?): Boolean {
    return other is FindDirectionsParams &&
      origin == other.origin &&
      destination == other.destination &&
      waypoints == other.waypoints &&
      transportationType == other.transportationType &&
      avoidTypes == other.avoidTypes
  }

  override fun hashCode(): Int {
    return Objects.hash(origin, destination, waypoints, transportationType, avoidTypes)
  }
}
