/*
 * Models one music item as an AppSearch document with a required id and type and optional metadata
 * such as title, artists, publish date, length and description. childMusicItemIds lets one item
 * refer to others by id instead of nesting them. The deeplink, thumbnail and publishDate are
 * nested documents of the shared Uri and Date types, and the two string lists default to empty
 * rather than null.
 */
package com.google.android.appfunctions.schema.common.v1.music

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import com.google.android.appfunctions.schema.common.v1.types.Date
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/**
 * A unifying data schema for music items.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.music.MusicItem")
public class MusicItem(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String,
    @StringProperty(required = true)
    public val type: String,
    @DocumentProperty
    public val deeplink: Uri? = null,
    @StringProperty
    public val title: String? = null,
    @StringProperty
    public val artistNames: List<String> = emptyList(),
    @DocumentProperty
    public val publishDate: Date? = null,
    @LongProperty
    public val lengthInSeconds: Long? = null,
    @StringProperty
    public val description: String? = null,
    @DocumentProperty
    public val thumbnail: Uri? = null,
    @StringProperty
    public val childMusicItemIds: List<String> = emptyList(),
) {
  /**
   * Unlike the request classes, equality includes id, but it still leaves out namespace. Nested
   * Uri and Date values are compared through their own equals, and both lists must match in order
   * and content.
   */
  override fun equals(other: Any?): Boolean = other is MusicItem && (
          id == other.id &&
          type == other.type &&
          deeplink == other.deeplink &&
          title == other.title &&
          artistNames == other.artistNames &&
          publishDate == other.publishDate &&
          lengthInSeconds == other.lengthInSeconds &&
          description == other.description &&
          thumbnail == other.thumbnail &&
          childMusicItemIds == other.childMusicItemIds)

  /**
   * Hashes the same ten fields that equals checks, so a field added to one must be added to the
   * other.
   */
  override fun hashCode(): Int = Objects.hash(
      id,
      type,
      deeplink,
      title,
      artistNames,
      publishDate,
      lengthInSeconds,
      description,
      thumbnail,
      childMusicItemIds)
}
