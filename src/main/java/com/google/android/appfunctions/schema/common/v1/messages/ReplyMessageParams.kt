package com.google.android.appfunctions.schema.common.v1.messages

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Attachment
import java.util.Objects

/**
 * The parameters required to reply to a message.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams")
public class ReplyMessageParams(
    /**
     * The namespace of the document.
     */
    @Document.Namespace public val namespace: String = "",

    /**
     * The unique identifier for the document.
     */
    @Document.Id public val id: String = "",

    /**
     * The unique identifier of the message being replied to.
     */
    @Document.StringProperty(required = true) public val originalMessageId: String,

    /**
     * The body of the reply.
     */
    @Document.StringProperty(required = true) public val body: String,

    /**
     * The attachments to include in the reply.
     */
    @Document.DocumentProperty public val messageAttachments: List<Attachment> = listOf(),
) {
    /**
     * Equality comparison.
     */
    override fun equals(other: Any?): Boolean {
        // Only another ReplyMessageParams can be equal; null and other types return false.
        if (other !is ReplyMessageParams) {
            return false
        }
        // Namespace and id are left out, so two replies with the same target, body and attachments
        // in the same order are equal whatever document key they carry.
        return (originalMessageId == other.originalMessageId) && (body == other.body) &&
            (messageAttachments == other.messageAttachments)
    }

    /**
     * Hash code generator.
     */
    override fun hashCode(): Int {
        // Mirrors the fields compared in equals, keeping hashing consistent with equality.
        return Objects.hash(originalMessageId, body, messageAttachments)
    }
}
