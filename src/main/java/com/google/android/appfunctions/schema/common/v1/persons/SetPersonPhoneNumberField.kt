/*
 * Holds one PersonPhoneNumber as an AppSearch document exposed through SetField. Its property is
 * marked required, and its type makes value non-null.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField")
class SetPersonPhoneNumberField(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.DocumentProperty(required = true) override val value: PersonPhoneNumber,
) : SetField<PersonPhoneNumber> {
  /**
   * Only value decides equality, and namespace and id are ignored, which matches hashCode.
   */
  override fun equals(other: Any?): Boolean {
    return other is SetPersonPhoneNumberField && value == other.value
  }

  override fun hashCode(): Int {
    return Objects.hash(value)
  }
}
