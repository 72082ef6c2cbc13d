/*
 * Carries the single required title used to create an album; namespace and id default to empty
 * strings.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import java.util.Objects

/** The parameters for a AppFunction to create an album. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams")
class CreateAlbumParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val title: String,
) {
  /**
   * Only title decides equality, so instances that differ only in namespace or id are equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is CreateAlbumParams && title == other.title
  }

  /**
   * Hashes title alone, consistent with equals.
   */
  override fun hashCode(): Int {
    return Objects.hash(title)
  }
}
