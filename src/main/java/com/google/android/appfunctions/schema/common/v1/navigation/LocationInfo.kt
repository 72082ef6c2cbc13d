/*
 * Records a place as an optional address and an optional LatLng, either or both of which may be
 * absent; Leg uses it for its start and end.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Location information. @suppress */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.LocationInfo")
class LocationInfo(
  @field:Document.Namespace val namespace: String = "",
  @field:Document.Id val id: String = "",
  @Document.StringProperty
  val address: String? = null,
  @Document.DocumentProperty
  val latLng: LatLng? = null
) {
  /**
   * Two instances with both fields null compare equal whatever their namespace or id.
   */
  override fun equals(other: Any?): Boolean {
    return other is LocationInfo &&
      address == other.address &&
      latLng == other.latLng
  }

  override fun hashCode(): Int {
    return Objects.hash(address, latLng)
  }
}
