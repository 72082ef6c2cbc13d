/*
 * Wraps a required Uri as a nested AppSearch document. Equality and hashing defer to the Uri
 * type's own equals and hashCode.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetUriField",
)
class SetUriField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.DocumentProperty(
    required = true,
  )
  override val `value`: Uri,
) : SetField<Uri> {
  /**
   * Namespace and id take no part in the comparison.
   */
  override fun equals(other: Any?) = value == (other as? SetUriField)?.value

  override fun hashCode(): Int = Objects.hash(value)
}
