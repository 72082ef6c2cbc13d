/*
 * Describes a request to straighten a media item, found by an optional mediaItemId or
 * mediaItemUri, with an optional autoStraighten flag and an optional angle in straightenDegrees.
 * No property is required, so an instance can be built with every field null.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** The parameters for an AppFunction to straighten a media item. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams")
class StraightenMediaItemParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty val mediaItemId: String? = null,
  @Document.DocumentProperty val mediaItemUri: Uri? = null,
  @Document.BooleanProperty val autoStraighten: Boolean? = null,
  @Document.DoubleProperty val straightenDegrees: Double? = null
) {
  /**
   * All four request fields are compared; namespace and id do not count.
   */
  override fun equals(other: Any?): Boolean {
    return other is StraightenMediaItemParams &&
      mediaItemId == other.mediaItemId &&
      mediaItemUri == other.mediaItemUri &&
      autoStraighten == other.autoStraighten &&
      straightenDegrees == other.straightenDegrees
  }

  /**
   * Hashes the four fields that equals compares.
   */
  override fun hashCode(): Int {
    return Objects.hash(mediaItemId, mediaItemUri, autoStraighten, straightenDegrees)
  }
}
