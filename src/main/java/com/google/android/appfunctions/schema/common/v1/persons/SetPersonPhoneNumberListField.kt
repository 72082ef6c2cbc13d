/*
 * Holds a list of PersonPhoneNumber as an AppSearch document exposed through SetField, with
 * equality and hashing based on the list alone.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField")
class SetPersonPhoneNumberListField(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.DocumentProperty override val value: List<PersonPhoneNumber>,
) : SetField<List<PersonPhoneNumber>> {
  /**
   * List equality is checked element by element in order, so the same numbers in another order are
   * not equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is SetPersonPhoneNumberListField && value == other.value
  }

  override fun hashCode(): Int {
    return Objects.hash(value)
  }
}
