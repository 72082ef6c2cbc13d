package com.google.android.appfunctions.schema.common.v1.email

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** The data structure for an email. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.email.Email")
public class Email(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  /** The subject of the email. */
  @Document.StringProperty val subject: String? = null,
  /** The body of the email. */
  @Document.StringProperty val message: String? = null,
  /** The sender of the email. */
  @Document.StringProperty val senderId: String? = null,
  /** The list of email recipients. */
  @Document.StringProperty val recipientIds: List<String> = listOf(),
  /** The list of carbon copy(CC) recipients. */
  @Document.StringProperty val ccRecipientIds: List<String> = listOf(),
  /** The list of blind carbon copy(BCC) recipients. */
  @Document.StringProperty val bccRecipientIds: List<String> = listOf(),
  /** Whether the email is a draft. */
  @Document.BooleanProperty val isDraft: Boolean? = null,
  /** The time and date when the email was sent. */
  @Document.DocumentProperty val dateSent: DateTime? = null,
  /** The time and date when the email was received. */
  @Document.DocumentProperty val dateReceived: DateTime? = null,
  /** The time and date when the email was read. */
  @Document.DocumentProperty val dateRead: DateTime? = null,
) {
  /**
   * Namespace is left out while id is compared. Recipient lists compare element by element in
   * order, and the three dates rely on DateTime's own equality.
   */
  override fun equals(other: Any?): Boolean =
    other is Email &&
      id == other.id &&
      subject == other.subject &&
      message == other.message &&
      senderId == other.senderId &&
      recipientIds == other.recipientIds &&
      ccRecipientIds == other.ccRecipientIds &&
      bccRecipientIds == other.bccRecipientIds &&
      isDraft == other.isDraft &&
      dateSent == other.dateSent &&
      dateReceived == other.dateReceived &&
      dateRead == other.dateRead

  /**
   * Hashes exactly the fields compared in equals; any property added to one must be added to the
   * other.
   */
  override fun hashCode(): Int =
    Objects.hash(
      id,
      subject,
      message,
      senderId,
      recipientIds,
      ccRecipientIds,
      bccRecipientIds,
      isDraft,
      dateSent,
      dateReceived,
      dateRead,
    )
}
