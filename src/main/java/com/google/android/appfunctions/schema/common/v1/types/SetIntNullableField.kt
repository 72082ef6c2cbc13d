/*
 * Wraps a nullable Int as an AppSearch document stored as an optional long property. Equality and
 * the hash use only the value.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField",
)
class SetIntNullableField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.LongProperty
  override val `value`: Int?,
) : SetField<Int?> {
  /**
   * The type is checked first so that a null value never equals an object of another type.
   */
  override fun equals(other: Any?) = other is SetIntNullableField && value == other.value

  override fun hashCode(): Int = Objects.hash(value)
}
