package com.google.android.appfunctions.schema.common.v1.messages

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * The parameters needed to forward a message.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams")
public class ForwardMessageParams(
    /**
     * The namespace of the document.
     */
    @Document.Namespace public val namespace: String = "",

    /**
     * The unique identifier for the document.
     */
    @Document.Id public val id: String = "",

    /**
     * The unique identifier of the message to forward.
     */
    @Document.StringProperty(required = true) public val messageId: String,

    /**
     * The unique identifiers of the recipients to receive the forwarded message.
     */
    @Document.StringProperty public val recipientsIds: List<String> = listOf(),
) {
    /**
     * Equality comparison.
     */
    override fun equals(other: Any?): Boolean {
        // Only another ForwardMessageParams can be equal; null and other types return false.
        if (other !is ForwardMessageParams) {
            return false
        }
        // Namespace and id are ignored, so equality depends only on which message is forwarded and
        // to whom; recipient order matters because lists compare element by element.
        return (messageId == other.messageId) && (recipientsIds == other.recipientsIds)
    }

    /**
     * Hash code generator.
     */
    override fun hashCode(): Int {
        // Uses the same two fields as equals to keep the hash consistent with equality.
        return Objects.hash(messageId, recipientsIds)
    }
}
