package com.google.android.appfunctions.schema.common.v1.email

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetBooleanField
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

/**
 * Parameters for updating an existing email.
 *
 * @property emailId The ID of the email to be updated.
 * @property subject When set, updates the subject line.
 * @property message When set, updates the body.
 * @property recipientIds When set, updates the recipient IDs.
 * @property ccRecipientIds When set, updates the CC recipient IDs.
 * @property bccRecipientIds When set, updates the BCC recipient IDs.
 * @property isRead When set, updates the read status.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams")
public class UpdateEmailParams(
    @Document.Namespace
    public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.StringProperty(required = true)
    public val emailId: String,
    @Document.DocumentProperty
    public val subject: SetStringNullableField? = null,
    @Document.DocumentProperty
    public val message: SetStringNullableField? = null,
    @Document.DocumentProperty
    public val recipientIds: SetStringListField? = null,
    @Document.DocumentProperty
    public val ccRecipientIds: SetStringListField? = null,
    @Document.DocumentProperty
    public val bccRecipientIds: SetStringListField? = null,
    @Document.DocumentProperty
    public val isRead: SetBooleanField? = null,
) {
    /**
     * Namespace and id are ignored, so equality reflects only the requested change. A null field
     * means leave unchanged, which differs from a wrapper that sets a null or empty value, so
     * those compare unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is UpdateEmailParams &&
            emailId == other.emailId &&
            subject == other.subject &&
            message == other.message &&
            recipientIds == other.recipientIds &&
            ccRecipientIds == other.ccRecipientIds &&
            bccRecipientIds == other.bccRecipientIds &&
            isRead == other.isRead

    /**
     * Hashes the same seven fields equals compares, leaving out namespace and id, so equal update
     * requests always hash alike.
     */
    override fun hashCode(): Int =
        Objects.hash(
            emailId,
            subject,
            message,
            recipientIds,
            ccRecipientIds,
            bccRecipientIds,
            isRead,
        )
}
