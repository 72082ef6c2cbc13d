/*
 * Describes a music search request as an AppSearch document. It holds an optional free-text query,
 * an optional type filter and a required maximum result count.
 */
package com.google.android.appfunctions.schema.common.v1.music

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

/** A search query for music items. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams")
public class FindMusicItemsParams(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String = "",
    @StringProperty
    public val query: String? = null,
    @StringProperty
    public val type: String? = null,
    @LongProperty(required = true)
    public val maxCount: Int,
) {
  /**
   * Equality covers query, type and maxCount only, and namespace and id play no part. A null query
   * equals another null query, so two requests with no query, the same type and a maxCount of 10
   * compare equal.
   */
  override fun equals(other: Any?): Boolean = other is FindMusicItemsParams && (query == other.query &&
          type == other.type && maxCount == other.maxCount)

  /**
   * Objects.hash counts a null query or type as 0, and it uses the same three fields as equals.
   */
  override fun hashCode(): Int = Objects.hash(query, type, maxCount)
}
