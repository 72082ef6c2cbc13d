/*
 * Carries a location request as free query text and a userLocation string, both optional;
 * FindDirectionsParams uses it for origin, destination and waypoints.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Describes a location. @suppress */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.LocationQuery")
class LocationQuery(
  @field:Document.Namespace val namespace: String = "",
  @field:Document.Id val id: String = "",
  @Document.StringProperty
  val query: String? = null,
  @Document.StringProperty
  val userLocation: String? = null
) {
  /**
   * Equality covers only the two strings, so queries differing just by namespace or id match, and
   * hashCode below hashes the same two.
   */
  override fun equals(other: Any?): Boolean {
    return other is LocationQuery &&
      query == other.query &&
      userLocation == other.userLocation
  }

  override fun hashCode(): Int {
    return Objects.hash(query, userLocation)
  }
}
