package com.google.android.appfunctions.schema.common.v1.email

import androidx.appsearch.annotation.Document
import java.util.Objects

/** The parameters for finding email account. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams")
public class FindAccountsParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** General query to determine which accounts to retrieve. */
  @Document.StringProperty val query: String? = null,
  /** The maximum number of accounts to retrieve. */
  @Document.LongProperty(required = true) val maxCount: Int,
) {
  /**
   * Namespace and id are ignored, so requests with the same query and maxCount are equal even if
   * their ids differ.
   */
  override fun equals(other: Any?): Boolean =
    other is FindAccountsParams && query == other.query && maxCount == other.maxCount

  /**
   * Matches equals by hashing only query and maxCount.
   */
  override fun hashCode(): Int = Objects.hash(query, maxCount)
}
