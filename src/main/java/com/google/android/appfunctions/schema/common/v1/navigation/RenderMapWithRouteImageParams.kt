/*
 * Asks for a map image of a route named by the required routeToken, the same kind of token a Route
 * carries, with an optional pixel width and height given as doubles.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Parameters for rendering a map with a route image. @suppress */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.RenderMapWithRouteImageParams")
class RenderMapWithRouteImageParams(
  @field:Document.Namespace val namespace: String = "",
  @field:Document.Id val id: String = "",
  @Document.StringProperty(required = true)
  val routeToken: String,
  @Document.DoubleProperty
  val widthPx: Double? = null,
  @Document.DoubleProperty
  val heightPx: Double? = null
) {
  /**
   * A missing size is null and equals only another null, so a request with widthPx set differs
   * from one without it.
   */
  override fun equals(other: Any?): Boolean {
    return other is RenderMapWithRouteImageParams &&
      routeToken == other.routeToken &&
      widthPx == other.widthPx &&
      heightPx == other.heightPx
  }

  /**
   * Hashes the same three fields that equals compares.
   */
  override fun hashCode(): Int {
    return Objects.hash(routeToken, widthPx, heightPx)
  }
}
