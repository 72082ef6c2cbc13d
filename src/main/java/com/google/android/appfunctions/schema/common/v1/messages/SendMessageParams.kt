package com.google.android.appfunctions.schema.common.v1.messages

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Attachment
import java.util.Objects

/**
 * The parameters required to send a message.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams")
public class SendMessageParams(
    /**
     * The namespace of the document.
     */
    @Document.Namespace public val namespace: String = "",

    /**
     * The unique identifier for the document.
     */
    @Document.Id public val id: String = "",

    /**
     * The message body.
     */
    @Document.StringProperty(required = true) public val body: String,

    /**
     * The unique identifiers of the recipients for the message.
     */
    @Document.StringProperty public val recipientsIds: List<String> = listOf(),

    /**
     * The attachments to include in the message.
     */
    @Document.DocumentProperty public val messageAttachments: List<Attachment> = listOf(),
) {
    /**
     * Equality comparison.
     */
    override fun equals(other: Any?): Boolean {
        // Only another SendMessageParams can be equal; null and other types return false.
        if (other !is SendMessageParams) {
            return false
        }
        // Namespace and id are left out, so equality covers only body, recipients and attachments,
        // with both lists compared in order.
        return (body == other.body) && (recipientsIds == other.recipientsIds) &&
            (messageAttachments == other.messageAttachments)
    }

    /**
     * Hash code generator.
     */
    override fun hashCode(): Int {
        // Hashes the same three fields as equals so that equal instances always produce equal hash
        // codes.
        return Objects.hash(body, recipientsIds, messageAttachments)
    }
}
