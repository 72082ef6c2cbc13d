/*
 * Wraps a list of Uri documents as a repeated nested AppSearch property, compared element by
 * element in order.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetUriListField",
)
class SetUriListField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.DocumentProperty
  override val `value`: List<Uri>,
) : SetField<List<Uri>> {
  /**
   * Any other class, including SetUriField, never matches, because the safe cast gives null.
   */
  override fun equals(other: Any?) = value == (other as? SetUriListField)?.value

  override fun hashCode(): Int = Objects.hash(value)
}
