/*
 * Describes a person update as an AppSearch document: a required personId plus optional wrapper
 * documents for name parts, external URI, phone numbers and email addresses. Each wrapper defaults
 * to null. Equals and hashCode cover personId and all seven wrappers, while namespace and id are
 * ignored.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField
import java.util.Objects

/**
 * displayName is typed as SetStringField, unlike the SetStringNullableField used for the given,
 * middle and family names.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams")
class UpdatePersonParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** The ID of the person to be updated. */
  @Document.StringProperty(required = true)
  val personId: String,
  /** Optional new display name for the person. */
  @Document.DocumentProperty val displayName: SetStringField? = null,
  @Document.DocumentProperty val givenName: SetStringNullableField? = null,
  @Document.DocumentProperty val middleName: SetStringNullableField? = null,
  @Document.DocumentProperty val familyName: SetStringNullableField? = null,
  @Document.DocumentProperty val externalUri: SetUriNullableField? = null,
  @Document.DocumentProperty val phoneNumbers: SetPersonPhoneNumberListField? = null,
  @Document.DocumentProperty val emailAddresses: SetPersonEmailAddressListField? = null,
) {
  /**
   * The wrappers are compared with their own equals, so a null givenName differs from a
   * SetStringNullableField whose value is null.
   */
  override fun equals(other: Any?): Boolean {
    return (other is UpdatePersonParams &&
      personId == other.personId &&
      displayName == other.displayName &&
      givenName == other.givenName &&
      middleName == other.middleName &&
      familyName == other.familyName &&
      externalUri == other.externalUri &&
      phoneNumbers == other.phoneNumbers &&
      emailAddresses == other.emailAddresses)
  }

  /**
   * Hashes the same eight properties that equals compares, so equal objects hash alike.
   */
  override fun hashCode(): Int {
    return Objects.hash(
      personId,
      displayName,
      givenName,
      middleName,
      familyName,
      externalUri,
      phoneNumbers,
      emailAddresses,
    )
  }
}
