/*
 * Represents a media item as an AppSearch document: a required id, type and creation DateTime,
 * with an optional title, starred flag, location and album id. albumId is a plain string, and this
 * class does not check it against any album.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** An AppFunction compatible document class to represent a Media Item. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.MediaItem")
class MediaItem(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  @Document.StringProperty(required = true) val type: String,
  @Document.DocumentProperty(required = true) val dateCreated: DateTime,
  @Document.StringProperty val title: String? = null,
  @Document.BooleanProperty val starred: Boolean? = null,
  @Document.StringProperty val location: String? = null,
  @Document.StringProperty val albumId: String? = null
) {
  /**
   * The id is compared along with the content fields, but namespace is left out, so items with the
   * same id and content in different namespaces are equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is MediaItem &&
      id == other.id &&
      type == other.type &&
      dateCreated == other.dateCreated &&
      title == other.title &&
      starred == other.starred &&
      location == other.location &&
      albumId == other.albumId
  }

  /**
   * Hashes the same seven fields as equals.
   */
  override fun hashCode(): Int {
    return Objects.hash(id, type, dateCreated, title, starred, location, albumId)
  }
}
