/*
 * Wraps a required Long as an AppSearch document. Two instances are equal when their values match,
 * whatever their namespace or id.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetLongField",
)
class SetLongField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.LongProperty(
    required = true,
  )
  override val `value`: Long,
) : SetField<Long> {
  /**
   * For any other type the safe cast gives null, and null never equals the non-null value.
   */
  override fun equals(other: Any?) = value == (other as? SetLongField)?.value

  override fun hashCode(): Int = Objects.hash(value)
}
