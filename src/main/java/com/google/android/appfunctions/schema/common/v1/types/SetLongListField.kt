/*
 * Wraps a list of Longs as a repeated AppSearch long property. Equality and the hash follow the
 * list's element-wise comparison and ignore namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetLongListField",
)
class SetLongListField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.LongProperty
  override val `value`: List<Long>,
) : SetField<List<Long>> {
  /**
   * Lists compare in order, so [1, 2] and [2, 1] are unequal.
   */
  override fun equals(other: Any?) = value == (other as? SetLongListField)?.value

  override fun hashCode(): Int = Objects.hash(value)
}
