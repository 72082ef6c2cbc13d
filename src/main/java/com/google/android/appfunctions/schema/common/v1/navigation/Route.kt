/*
 * Models one route as an AppSearch document named by a required routeToken, which the render and
 * show params also carry; it nests ordered Leg documents plus optional duration, distance, fare,
 * labels, transportation type and an additional info list. Equality and hashing read the same nine
 * content fields and skip namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Route in a map. @suppress */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.Route")
class Route(
  @field:Document.Namespace val namespace: String = "",
  @field:Document.Id val id: String = "",
  @Document.StringProperty(required = true)
  val routeToken: String,
  @Document.DocumentProperty
  val legs: List<Leg> = emptyList(),
  @Document.DocumentProperty
  val duration: Duration? = null,
  @Document.DocumentProperty
  val distance: Distance? = null,
  @Document.DocumentProperty
  val fare: Fare? = null,
  @Document.StringProperty
  val routeLabel: String? = null,
  @Document.StringProperty
  val summary: String? = null,
  @Document.StringProperty
  val transportationType: String? = null,
  @Document.DocumentProperty
  val additionalInfo: List<AdditionalInfo> = emptyList()
) {
  /**
   * Both lists compare in order, so reordering the legs makes two routes unequal even when their
   * tokens match.
   */
  override fun equals(other: Any?): Boolean {
    return other is Route &&
      routeToken == other.routeToken &&
      legs == other.legs &&
      duration == other.duration &&
      distance == other.distance &&
      fare == other.fare &&
      routeLabel == other.routeLabel &&
      summary == other.summary &&
      transportationType == other.transportationType &&
      additionalInfo == other.additionalInfo
  }

  /**
   * The field order here changes only the hash value, not its agreement with equals.
   */
  override fun hashCode(): Int {
    return Objects.hash(
      routeToken,
      legs,
      duration,
      distance,
      fare,
      routeLabel,
      summary,
      transportationType,
      additionalInfo
    )
  }
}
