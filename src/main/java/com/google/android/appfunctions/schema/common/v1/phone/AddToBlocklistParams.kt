package com.google.android.appfunctions.schema.common.v1.phone

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * Only type is required; phoneNumber and contactId may both be null, and equality treats null
 * fields as equal to each other.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams")
class AddToBlocklistParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** Required to indicate the type of blocklist entry being added. */
  @Document.StringProperty(required = true)
  val type: String,
  /** The phone number to add to the blocklist. */
  @Document.StringProperty val phoneNumber: String? = null,
  /** The contact ID of the contact to add. */
  @Document.StringProperty val contactId: String? = null,
) {
  /**
   * Namespace and id are excluded; entries match on type, phoneNumber and contactId only, with
   * nulls comparing equal.
   */
  override fun equals(other: Any?): Boolean {
    return (other is AddToBlocklistParams &&
      type == other.type &&
      phoneNumber == other.phoneNumber &&
      contactId == other.contactId)
  }

  override fun hashCode(): Int {
    return Objects.hash(type, phoneNumber, contactId)
  }
}
