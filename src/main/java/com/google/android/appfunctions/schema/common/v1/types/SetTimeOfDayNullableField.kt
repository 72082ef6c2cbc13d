/*
 * Wraps a nullable TimeOfDay as an optional nested AppSearch document. TimeOfDay.setNullableField
 * builds it with the default namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayNullableField",
)
class SetTimeOfDayNullableField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.DocumentProperty
  override val `value`: TimeOfDay?,
) : SetField<TimeOfDay?> {
  /**
   * The type is checked first so that a null value never matches objects of other classes.
   */
  override fun equals(other: Any?) = other is SetTimeOfDayNullableField && value == other.value

  override fun hashCode(): Int = Objects.hash(value)
}
