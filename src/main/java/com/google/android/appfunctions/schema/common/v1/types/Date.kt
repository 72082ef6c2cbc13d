package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * Represents a date.
 *
 * @param namespace The namespace of this document, defaults to an empty string.
 * @param id The unique ID of this document. Defaults to an empty string if not provided.
 * @param year Represents a year ie 2022.
 * @param month Represents a month.
 * @param day Day of month.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.Date")
class Date(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.LongProperty(required = true) val year: Int,
  @Document.LongProperty(required = true) val month: Int,
  @Document.LongProperty(required = true) val day: Int,
) {
  // Namespace and id are not part of equality.
  override fun equals(other: Any?): Boolean =
    other is Date && year == other.year && month == other.month && day == other.day

  /**
   * Month and day are not range-checked here, so a value such as month 13 still compares and
   * hashes normally. Namespace and id are left out to match equals.
   */
  override fun hashCode(): Int = Objects.hash(year, month, day)
}
