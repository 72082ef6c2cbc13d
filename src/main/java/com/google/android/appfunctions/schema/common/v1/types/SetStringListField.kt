/*
 * Wraps a list of Strings as a repeated AppSearch string property. Elements are compared in order,
 * and namespace and id are ignored.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetStringListField",
)
class SetStringListField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.StringProperty
  override val `value`: List<String>,
) : SetField<List<String>> {
  /**
   * An empty list equals the empty list of another instance of this class.
   */
  override fun equals(other: Any?) = value == (other as? SetStringListField)?.value

  override fun hashCode(): Int = Objects.hash(value)
}
