/*
 * Carries the input for creating a playlist as an AppSearch document: a required title and an
 * ordered list of item ids. The namespace and id default to empty strings.
 */
package com.google.android.appfunctions.schema.common.v1.music

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams")
public class CreatePersonalPlaylistParams(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String = "",
    @StringProperty(required = true)
    public val title: String,
    @StringProperty
    public val itemIds: List<String> = emptyList(),
) {
  /**
   * Compares only title and itemIds and ignores namespace and id, so two requests with different
   * ids but the same title and items are equal. List equality goes element by element, so item
   * order matters.
   */
  override fun equals(other: Any?): Boolean = other is CreatePersonalPlaylistParams &&
          (title == other.title &&
          itemIds == other.itemIds)

  /**
   * Hashes the same two fields that equals compares, so equal instances hash alike.
   */
  override fun hashCode(): Int = Objects.hash(title, itemIds)
}
