/*
 * Wraps a nullable Uri as an optional nested AppSearch document. It equals another such wrapper
 * when both values match or both are null.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField",
)
class SetUriNullableField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.DocumentProperty
  override val `value`: Uri?,
) : SetField<Uri?> {
  /**
   * The type is checked first so that a null value never equals unrelated objects.
   */
  override fun equals(other: Any?) = other is SetUriNullableField && value == other.value

  override fun hashCode(): Int = Objects.hash(value)
}
