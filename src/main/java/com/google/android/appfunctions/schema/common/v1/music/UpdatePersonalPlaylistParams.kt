/*
 * Describes a change to an existing playlist, identified by the required playlistId. The title and
 * itemIds are wrapped in SetStringField and SetStringListField documents. Each wrapper defaults to
 * null, in which case that property is absent from the request.
 */
package com.google.android.appfunctions.schema.common.v1.music

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams")
public class UpdatePersonalPlaylistParams(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String = "",
    @StringProperty(required = true)
    public val playlistId: String,
    @DocumentProperty
    public val title: SetStringField? = null,
    @DocumentProperty
    public val itemIds: SetStringListField? = null,
) {
  /**
   * Compares playlistId and the two wrappers and ignores namespace and id. The wrapper comparison
   * depends on the wrapper types' own equals.
   */
  override fun equals(other: Any?): Boolean = other is UpdatePersonalPlaylistParams &&
          (playlistId == other.playlistId &&
          title == other.title && itemIds == other.itemIds)

  /**
   * Hashes the same three fields as equals, with a null wrapper counted as 0.
   */
  override fun hashCode(): Int = Objects.hash(playlistId, title, itemIds)
}
