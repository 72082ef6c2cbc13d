package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/**
 * Parameters for creating a person.
 *
 * @property displayName The display name of the person to create.
 * @property givenName the given name (first name) of the person to create.
 * @property middleName the middle name of the person to create.
 * @property familyName The family name (last name) of the person to create.
 * @property externalUri An external URI associated with the person to create.
 * @property phoneNumbers The phone numbers of the person to create.
 * @property emailAddresses The email addresses of the person to create.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams")
class CreatePersonParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val displayName: String,
  @Document.StringProperty val givenName: String? = null,
  @Document.StringProperty val middleName: String? = null,
  @Document.StringProperty val familyName: String? = null,
  @Document.DocumentProperty val externalUri: Uri? = null,
  @Document.DocumentProperty val phoneNumbers: List<PersonPhoneNumber> = emptyList(),
  @Document.DocumentProperty val emailAddresses: List<PersonEmailAddress> = emptyList(),
) {
  /**
   * Compares every content field but not namespace or id, so two creation requests with identical
   * person data are equal regardless of their document keys. Lists compare element by element in
   * order.
   */
  override fun equals(other: Any?): Boolean =
    other is CreatePersonParams &&
      displayName == other.displayName &&
      givenName == other.givenName &&
      middleName == other.middleName &&
      familyName == other.familyName &&
      externalUri == other.externalUri &&
      phoneNumbers == other.phoneNumbers &&
      emailAddresses == other.emailAddresses

  /**
   * Covers the same seven fields as equals and in no other combination; adding a compared field
   * means adding it here too.
   */
  override fun hashCode(): Int =
    Objects.hash(
      displayName,
      givenName,
      middleName,
      familyName,
      externalUri,
      phoneNumbers,
      emailAddresses,
    )
}
