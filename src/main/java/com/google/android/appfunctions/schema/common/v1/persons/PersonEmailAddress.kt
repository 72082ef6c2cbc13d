/*
 * Stores one email address as an AppSearch document whose address and type are required and whose
 * custom label may be null. Its companion wraps a value in the single, list or nullable set-field
 * document.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetFieldCompanion
import java.util.Objects

/**
 * Represents an email address.
 *
 * @property emailAddress The email address itself.
 * @property type The type of the email address.
 * @property customType The custom label for the email address.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress")
class PersonEmailAddress(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val emailAddress: String,
  @Document.StringProperty(required = true) val type: String,
  @Document.StringProperty val customType: String? = null,
) {
  /**
   * Namespace and id are skipped, so entries with the same address, type and label are equal
   * whatever their document keys.
   */
  override fun equals(other: Any?): Boolean =
    other is PersonEmailAddress &&
      emailAddress == other.emailAddress &&
      type == other.type &&
      customType == other.customType

  /**
   * Hashes exactly the fields equals compares, so equal entries hash alike.
   */
  override fun hashCode(): Int = Objects.hash(emailAddress, type, customType)

  companion object : SetFieldCompanion<PersonEmailAddress> {
    override fun setField(value: PersonEmailAddress): SetPersonEmailAddressField =
      SetPersonEmailAddressField(value = value)

    // Declared without override, so it lies outside the SetFieldCompanion contract and only this
    // companion offers it.
    fun setListField(value: List<PersonEmailAddress>): SetPersonEmailAddressListField =
      SetPersonEmailAddressListField(value = value)

    override fun setNullableField(value: PersonEmailAddress?): SetPersonEmailAddressNullableField =
      SetPersonEmailAddressNullableField(value = value)
  }
}
