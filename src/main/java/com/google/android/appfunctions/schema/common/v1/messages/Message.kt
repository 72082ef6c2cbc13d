package com.google.android.appfunctions.schema.common.v1.messages

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Attachment
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * A single digital message.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.messages.Message")
public class Message(
    /**
     * The namespace of the document.
     */
    @Document.Namespace public val namespace: String = "",

    /**
     * The unique identifier for the document.
     */
    @Document.Id public val id: String,

    /**
     * The type of the message.
     */
    @Document.StringProperty(required = true) public val messageType: String,

    /**
     * The message body.
     */
    @Document.StringProperty(required = true) public val body: String,

    /**
     * The unique identifier of the message sender.
     */
    @Document.StringProperty(required = true) public val senderId: String,

    /**
     * The unique identifiers of the message recipients.
     */
    @Document.StringProperty public val recipientsIds: List<String> = listOf(),

    /**
     * The date and time the message was sent.
     */
    @Document.DocumentProperty public val dateSent: DateTime? = null,

    /**
     * The date and time the message was received.
     */
    @Document.DocumentProperty public val dateReceived: DateTime? = null,

    /**
     * The date and time the message was read.
     */
    @Document.DocumentProperty public val dateRead: DateTime? = null,

    /**
     * The attachments included in the message.
     */
    @Document.DocumentProperty public val messageAttachments: List<Attachment> = listOf(),
) {
    /**
     * Equality comparison.
     */
    override fun equals(other: Any?): Boolean {
        // Only another Message can be equal; null and other types return false.
        if (other !is Message) {
            return false
        }
        // Unlike the parameter classes, id is part of equality here, while namespace is not, so
        // the same id under two namespaces with identical content compares equal. Recipient and
        // attachment lists must match in order, and a null date only equals another null date.
        return (id == other.id) && (messageType == other.messageType) && (body == other.body) &&
            (senderId == other.senderId) && (recipientsIds == other.recipientsIds) &&
            (dateSent == other.dateSent) && (dateReceived == other.dateReceived) &&
            (dateRead == other.dateRead) && (messageAttachments == other.messageAttachments)
    }

    /**
     * Hash code generator.
     */
    override fun hashCode(): Int {
        // Lists every field that equals compares, and no others, so equal messages hash alike;
        // keep both in step when a field is added or removed.
        return Objects.hash(
            id,
            messageType,
            body,
            senderId,
            recipientsIds,
            dateSent,
            dateReceived,
            dateRead,
            messageAttachments,
        )
    }
}
