/*
 * Wraps a required String as an AppSearch string property. Instances compare and hash by the text
 * alone, so namespace and id never affect equality.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.SetStringField",
)
class SetStringField (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.StringProperty(
    required = true,
  )
  override val `value`: String,
) : SetField<String> {
  /**
   * The comparison is case-sensitive String equality.
   */
  override fun equals(other: Any?) = value == (other as? SetStringField)?.value

  override fun hashCode(): Int = Objects.hash(value)
}
