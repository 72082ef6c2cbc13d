package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * Parameters for finding persons.
 *
 * @property query The query to filter persons.
 * @property maxCount Maximum number of persons to return
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams")
class FindPersonsParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty val query: String? = null,
  @Document.LongProperty(required = true) val maxCount: Int,
) {
  /**
   * Namespace and id are left out, so equality depends only on the query and maxCount; a null
   * query equals only another null query.
   */
  override fun equals(other: Any?): Boolean =
    other is FindPersonsParams &&
      query == other.query &&
      maxCount == other.maxCount

  /**
   * Matches the two fields used by equals.
   */
  override fun hashCode(): Int = Objects.hash(query, maxCount)
}
