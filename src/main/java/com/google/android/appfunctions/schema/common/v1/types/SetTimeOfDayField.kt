/*
 * Wraps a required TimeOfDay as a nested AppSearch document. Equality defers to TimeOfDay's own
 * comparison of its four parts.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField",
)
class SetTimeOfDayField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.DocumentProperty(
    required = true,
  )
  override val `value`: TimeOfDay,
) : SetField<TimeOfDay> {
  /**
   * The namespace and id of both the wrapper and the nested TimeOfDay play no part here.
   */
  override fun equals(other: Any?) = value == (other as? SetTimeOfDayField)?.value

  override fun hashCode(): Int = Objects.hash(value)
}
