package com.google.android.appfunctions.schema.common.v1.browser

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * Stored as a long property although the Kotlin type is Int.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams")
/**
 * Parameters to query the browser's visit history.
 *
 * @property namespace The namespace for the document.
 * @property id Globally unique identifier for this parameter object.
 * @property startTime The earliest visit date to consider.
 * @property endTime The latest visit date to consider.
 * @property query The query string against which to match the visit history.
 * @property maxCount The maximum number of histories to return.
 */
class GetHistoriesParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.DocumentProperty val startTime: DateTime? = null,
  @Document.DocumentProperty val endTime: DateTime? = null,
  @Document.StringProperty val query: String? = null,
  @Document.LongProperty(required = true) val maxCount: Int
) {
  /**
   * Namespace and id are ignored; two requests with the same range, query and count are equal,
   * nulls included.
   */
  override fun equals(other: Any?): Boolean {
    return other is GetHistoriesParams &&
      startTime == other.startTime &&
      endTime == other.endTime &&
      query == other.query &&
      maxCount == other.maxCount
  }

  /**
   * Hashes the same four fields equals compares, in the same order, with nulls allowed.
   */
  override fun hashCode(): Int {
    return Objects.hash(startTime, endTime, query, maxCount)
  }
}
