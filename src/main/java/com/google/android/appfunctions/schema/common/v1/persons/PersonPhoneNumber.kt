/*
 * Stores one phone number as an AppSearch document whose number and type are required and whose
 * custom label may be null. Its companion wraps a value in the single, list or nullable set-field
 * document.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetFieldCompanion
import java.util.Objects

/**
 * Represents a phone number.
 *
 * @property phoneNumber The phone number itself.
 * @property type The type of the phone number.
 * @property customType The custom label for the phone number.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber")
class PersonPhoneNumber(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val phoneNumber: String,
  @Document.StringProperty(required = true) val type: String,
  @Document.StringProperty val customType: String? = null,
) {
  /**
   * Namespace and id are skipped, so entries with the same number, type and label are equal
   * whatever their document keys.
   */
  override fun equals(other: Any?): Boolean =
    other is PersonPhoneNumber &&
      phoneNumber == other.phoneNumber &&
      type == other.type &&
      customType == other.customType

  /**
   * Hashes exactly the fields equals compares, so equal entries hash alike.
   */
  override fun hashCode(): Int = Objects.hash(phoneNumber, type, customType)

  companion object : SetFieldCompanion<PersonPhoneNumber> {
    override fun setField(value: PersonPhoneNumber): SetPersonPhoneNumberField =
      SetPersonPhoneNumberField(value = value)

    // Declared without override, so it lies outside the SetFieldCompanion contract and only this
    // companion offers it.
    fun setListField(value: List<PersonPhoneNumber>): SetPersonPhoneNumberListField =
      SetPersonPhoneNumberListField(value = value)

    override fun setNullableField(value: PersonPhoneNumber?): SetPersonPhoneNumberNullableField =
      SetPersonPhoneNumberNullableField(value = value)
  }
}
