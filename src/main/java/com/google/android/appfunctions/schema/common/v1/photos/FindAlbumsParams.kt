/*
 * Holds an optional text query and a required maxCount for an album search, stored as an AppSearch
 * document.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import java.util.Objects

/** The parameters for a AppFunction to find albums. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams")
class FindAlbumsParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty val query: String? = null,
  @Document.LongProperty(required = true) val maxCount: Int
) {
  /**
   * A null query equals only another null query; namespace and id are ignored.
   */
  override fun equals(other: Any?): Boolean {
    return other is FindAlbumsParams && query == other.query && maxCount == other.maxCount
  }

  /**
   * Hashes the same two fields as equals.
   */
  override fun hashCode(): Int {
    return Objects.hash(query, maxCount)
  }
}
