package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/**
 * Represents a person.
 *
 * @property id A unique identifier for the person.
 * @property displayName The display name of the person.
 * @property givenName the given name (first name) of the person.
 * @property middleName the middle name of the person.
 * @property familyName The family name (last name) of the person.
 * @property externalUri An external URI associated with the person.
 * @property phoneNumbers The phone numbers of the person.
 * @property emailAddresses The email addresses of the person.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.Person")
class Person(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  @Document.StringProperty(required = true) val displayName: String,
  @Document.StringProperty val givenName: String? = null,
  @Document.StringProperty val middleName: String? = null,
  @Document.StringProperty val familyName: String? = null,
  @Document.DocumentProperty val externalUri: Uri? = null,
  @Document.DocumentProperty val phoneNumbers: List<PersonPhoneNumber> = emptyList(),
  @Document.DocumentProperty val emailAddresses: List<PersonEmailAddress> = emptyList(),
) {
  /**
   * Unlike the parameter classes, id takes part in equality here because it identifies the person;
   * namespace still does not. Two persons with the same data but different ids are unequal.
   */
  override fun equals(other: Any?): Boolean =
    other is Person &&
      id == other.id &&
      displayName == other.displayName &&
      givenName == other.givenName &&
      middleName == other.middleName &&
      familyName == other.familyName &&
      externalUri == other.externalUri &&
      phoneNumbers == other.phoneNumbers &&
      emailAddresses == other.emailAddresses

  /**
   * Includes id alongside the content fields so the hash agrees with equals; namespace stays out
   * of both.
   */
  override fun hashCode(): Int =
    Objects.hash(
      id,
      displayName,
      givenName,
      middleName,
      familyName,
      externalUri,
      phoneNumbers,
      emailAddresses,
    )
}
