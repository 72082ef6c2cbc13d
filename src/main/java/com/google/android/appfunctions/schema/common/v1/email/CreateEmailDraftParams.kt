package com.google.android.appfunctions.schema.common.v1.email

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Defines the parameters for creating a draft email. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams")
public class CreateEmailDraftParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** The subject of the email. */
  @Document.StringProperty val subject: String? = null,
  /** The body of the email. */
  @Document.StringProperty val message: String? = null,
  /** The sender account id of the email. */
  @Document.StringProperty(required = true) val senderAccountId: String,
  /** The list of recipients. */
  @Document.StringProperty val recipientIds: List<String> = listOf(),
  /** The list of carbon copy(CC) recipients. */
  @Document.StringProperty val ccRecipientIds: List<String> = listOf(),
  /** The list of blind carbon copy(BCC) recipients. */
  @Document.StringProperty val bccRecipientIds: List<String> = listOf(),
) {
  /**
   * Namespace and id are ignored. Recipient lists compare in order, so the same recipients in
   * another order make the drafts unequal; empty lists are the default.
   */
  override fun equals(other: Any?): Boolean =
    other is CreateEmailDraftParams &&
      subject == other.subject &&
      message == other.message &&
      senderAccountId == other.senderAccountId &&
      recipientIds == other.recipientIds &&
      ccRecipientIds == other.ccRecipientIds &&
      bccRecipientIds == other.bccRecipientIds

  /**
   * Hashes the same six properties equals compares; list hashes also depend on element order.
   */
  override fun hashCode(): Int =
    Objects.hash(
      subject,
      message,
      senderAccountId,
      recipientIds,
      ccRecipientIds,
      bccRecipientIds,
    )
}
