/*
 * Requests that a route be shown on a map, naming it only by its required routeToken, the same
 * string a Route carries.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Parameters for showing a route in a map. @suppress */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.ShowRouteInMapParams")
class ShowRouteInMapParams(
  @field:Document.Namespace val namespace: String = "",
  @field:Document.Id val id: String = "",
  @Document.StringProperty(required = true)
  val routeToken: String
) {
  /**
   * Namespace and id are ignored, so any two instances with equal tokens are equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is ShowRouteInMapParams &&
      routeToken == other.routeToken
  }

  override fun hashCode(): Int {
    return Objects.hash(routeToken)
  }
}
