/*
 * Stores one coordinate pair as an AppSearch document whose two doubles are both required;
 * namespace and id play no part in equality.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A LatLng class representing a latitude and longitude pair. @suppress */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.LatLng")
class LatLng(
  @field:Document.Namespace val namespace: String = "",
  @field:Document.Id val id: String = "",

  @Document.DoubleProperty(required = true) val latitude: Double,
  @Document.DoubleProperty(required = true) val longitude: Double
) {
  /**
   * Compares only latitude and longitude, ignoring the document namespace and id.
   */
  override fun equals(other: Any?): Boolean {
    return other is LatLng &&
      latitude == other.latitude &&
      longitude == other.longitude
  }

  /**
   * Hashes exactly the two fields that equals reads, so namespace and id never change the hash.
   */
  override fun hashCode(): Int {
    return Objects.hash(latitude, longitude)
  }
}
