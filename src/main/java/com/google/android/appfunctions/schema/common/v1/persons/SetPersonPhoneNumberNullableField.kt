/*
 * Holds an optional PersonPhoneNumber as an AppSearch document exposed through SetField. The value
 * is not required and may be null.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField")
class SetPersonPhoneNumberNullableField(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.DocumentProperty override val value: PersonPhoneNumber?,
) : SetField<PersonPhoneNumber?> {
  override fun equals(other: Any?): Boolean {
    return other is SetPersonPhoneNumberNullableField && value == other.value
  }

  /**
   * Objects.hash wraps value in a one-element array, so a null value hashes to 31 and any other
   * value to 31 plus its hashCode.
   */
  override fun hashCode(): Int {
    return Objects.hash(value)
  }
}
