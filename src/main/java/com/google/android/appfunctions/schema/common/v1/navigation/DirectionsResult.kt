/*
 * Bundles the outcome of a directions request as an AppSearch document. It holds two lists of
 * nested documents, Route entries and AdditionalInfo entries, and both lists are empty by default.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import java.util.Objects

/**
 * Results of a directions request, including routes and additional information.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.DirectionsResult")
public class DirectionsResult(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String = "",
    @DocumentProperty
    public val routes: List<Route> = emptyList(),
    @DocumentProperty
    public val additionalInfo: List<AdditionalInfo> = emptyList(),
) {
  /**
   * The lists are compared in order, element by element, through the Route and AdditionalInfo
   * equals methods. The same routes in a different order give an unequal result.
   */
  override fun equals(other: Any?): Boolean = other is DirectionsResult && (routes == other.routes &&
          additionalInfo == other.additionalInfo)

  /**
   * Hashes both lists, consistent with equals, and namespace and id take no part.
   */
  override fun hashCode(): Int = Objects.hash(routes, additionalInfo)
}
