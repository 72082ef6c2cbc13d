package com.google.android.appfunctions.schema.common.v1.email

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * Parameters for sending an email.
 *
 * @property emailId The ID of the email to be sent.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.email.SendEmailParams")
public class SendEmailParams(
    @Document.Namespace
    public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.StringProperty(required = true)
    public val emailId: String,
) {
    /**
     * Only emailId decides equality, so params stored under different namespaces or ids still
     * match when they name the same email.
     */
    override fun equals(other: Any?): Boolean = other is SendEmailParams && emailId == other.emailId

    /**
     * Hashes only emailId, matching equals; adding a field to one without the other breaks
     * hash-based collections.
     */
    override fun hashCode(): Int {
        return Objects.hash(emailId)
    }
}
