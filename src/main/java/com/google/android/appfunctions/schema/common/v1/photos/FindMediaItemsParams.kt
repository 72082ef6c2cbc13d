/*
 * Gathers the filters for a media item search as an AppSearch document: an optional time range,
 * text query, location, starred flag and album id, plus a required maxCount. Every filter may be
 * null, and equality and hashing consider only the filters and maxCount, never namespace or id.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** The parameters for an AppFunction to find media items. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams")
class FindMediaItemsParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.DocumentProperty val startTime: DateTime? = null,
  @Document.DocumentProperty val endTime: DateTime? = null,
  @Document.StringProperty val query: String? = null,
  @Document.StringProperty val location: String? = null,
  @Document.BooleanProperty val starred: Boolean? = null,
  @Document.StringProperty val albumId: String? = null,
  @Document.LongProperty(required = true) val maxCount: Int
) {
  /**
   * All seven fields must match, with null equal only to null; the DateTime bounds are compared
   * with DateTime's own equals.
   */
  override fun equals(other: Any?): Boolean {
    return other is FindMediaItemsParams &&
      startTime == other.startTime &&
      endTime == other.endTime &&
      query == other.query &&
      location == other.location &&
      starred == other.starred &&
      albumId == other.albumId &&
      maxCount == other.maxCount
  }

  /**
   * Hashes the same seven fields that equals compares, keeping the two consistent.
   */
  override fun hashCode(): Int {
    return Objects.hash(startTime, endTime, query, location, starred, albumId, maxCount)
  }
}
