package com.google.android.appfunctions.schema.common.v1.messages

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * The parameters required to search for messages.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams")
public class FindMessagesParams(
    /**
     * The namespace of the document.
     */
    @Document.Namespace public val namespace: String = "",

    /**
     * The unique identifier for the document.
     */
    @Document.Id public val id: String = "",

    /**
     * The unique identifier of the message sender.
     */
    @Document.StringProperty public val senderId: String? = null,

    /**
     * The unique identifiers of the message recipients.
     */
    @Document.StringProperty public val recipientsIds: List<String> = listOf(),

    /**
     * The start of the time window to search within.
     */
    @Document.DocumentProperty public val startTime: DateTime? = null,

    /**
     * The end of the time window to search within.
     */
    @Document.DocumentProperty public val endTime: DateTime? = null,

    /**
     * The search query.
     */
    @Document.StringProperty public val query: String? = null,

    /**
     * Whether the message has been read.
     */
    @Document.BooleanProperty public val read: Boolean? = null,

    /**
     * The maximum number of messages to return.
     */
    @Document.LongProperty(required = true) public val maxCount: Int,
) {
    /**
     * Equality comparison.
     */
    override fun equals(other: Any?): Boolean {
        // Matching is by exact class, so any other type, including null, is never equal to these
        // parameters.
        if (other !is FindMessagesParams) {
            return false
        }
        // Namespace and id are left out on purpose of this comparison, so two requests with the
        // same search fields are equal even when stored under different document keys.
        return (senderId == other.senderId) && (recipientsIds == other.recipientsIds) &&
            (startTime == other.startTime) && (endTime == other.endTime) &&
            (query == other.query) && (read == other.read) && (maxCount == other.maxCount)
    }

    /**
     * Hash code generator.
     */
    override fun hashCode(): Int {
        // Hashes exactly the fields compared in equals, leaving out namespace and id, so equal
        // objects always share a hash code; any field added to equals must be added here too.
        return Objects.hash(senderId, recipientsIds, startTime, endTime, query, read, maxCount)
    }
}
