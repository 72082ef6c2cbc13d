/*
 * Wraps a list of TimeOfDay values as repeated nested AppSearch documents. Elements are compared
 * in order, each with its own equals.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField",
)
class SetTimeOfDayListField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.DocumentProperty
  override val `value`: List<TimeOfDay>,
) : SetField<List<TimeOfDay>> {
  /**
   * Two lists that hold the same times in a different order are unequal.
   */
  override fun equals(other: Any?) = value == (other as? SetTimeOfDayListField)?.value

  override fun hashCode(): Int = Objects.hash(value)
}
