package com.google.android.appfunctions.schema.common.v1.browser

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * Stored as a long property although the Kotlin type is Int.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.browser.FindTabsParams")
/**
 * Parameters to search for the browser's open tabs.
 *
 * @property namespace The namespace for the document.
 * @property id Globally unique identifier for this parameter object.
 * @property query The query string against which to match open tabs.
 * @property maxCount The maximum number of Tabs to return.
 */
class FindTabsParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty val query: String? = null,
  @Document.LongProperty(required = true) val maxCount: Int
) {
  /**
   * Namespace and id are ignored; only the query and the count decide equality.
   */
  override fun equals(other: Any?): Boolean {
    return other is FindTabsParams &&
      query == other.query &&
      maxCount == other.maxCount
  }

  /**
   * Hashes only the fields equals compares, so a null query is allowed.
   */
  override fun hashCode(): Int {
    return Objects.hash(query, maxCount)
  }
}
