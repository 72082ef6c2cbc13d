/*
 * Names a filter to apply to one media item, which may be given by mediaItemId, by mediaItemUri,
 * or by both. Neither identifier is required by this class; the filter string is the only required
 * property.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** The parameters for an AppFunction to set a filter on a media item. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams")
class SetMediaItemFilterParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty val mediaItemId: String? = null,
  @Document.DocumentProperty val mediaItemUri: Uri? = null,
  @Document.StringProperty(required = true) val filter: String
) {
  /**
   * Both identifiers and the filter must match; namespace and id are ignored.
   */
  override fun equals(other: Any?): Boolean {
    return other is SetMediaItemFilterParams &&
      mediaItemId == other.mediaItemId &&
      mediaItemUri == other.mediaItemUri &&
      filter == other.filter
  }

  /**
   * Hashes the same three fields that equals compares.
   */
  override fun hashCode(): Int {
    return Objects.hash(mediaItemId, mediaItemUri, filter)
  }
}
