package com.google.android.appfunctions.schema.common.v1.browser

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams")
/**
 * Parameters to search for Bookmarks on the system.
 *
 * @property namespace The namespace for the document.
 * @property id Globally unique identifier for this parameter object.
 * @property query The query string against which to match bookmarks.
 * @property startDate The earliest bookmarked date to consider for the find operation.
 * @property endDate The latest bookmarked date to consider for the find operation.
 * @property maxCount The maximum number of Bookmarks to return.
 */
class FindBookmarksParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty val query: String? = null,
  @Document.DocumentProperty val startDate: DateTime? = null,
  @Document.DocumentProperty val endDate: DateTime? = null,
  @Document.LongProperty(required = true) val maxCount: Int
) {
  /**
   * Namespace and id are ignored; equality depends only on the search criteria, with two null
   * dates or queries comparing equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is FindBookmarksParams &&
      query == other.query &&
      startDate == other.startDate &&
      endDate == other.endDate &&
      maxCount == other.maxCount
  }

  /**
   * Hashes the same four criteria equals compares; nulls are allowed by Objects.hash.
   */
  override fun hashCode(): Int {
    return Objects.hash(query, startDate, endDate, maxCount)
  }
}
