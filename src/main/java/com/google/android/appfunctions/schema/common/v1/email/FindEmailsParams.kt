/*
 * Holds an email search as an AppSearch document: optional filters for query text, time range,
 * sent and read flags, and sender, recipient and label lists, plus a required maxCount stored as a
 * long property. Equality and hashing cover only the search fields, so instances differing just in
 * namespace or id compare equal.
 */
package com.google.android.appfunctions.schema.common.v1.email

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * A set of optional search parameters to apply when performing a search of emails in an app.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams")
public class FindEmailsParams(
    @Document.Namespace
    public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.StringProperty
    public val query: String? = null,
    @Document.DocumentProperty
    public val startTime: DateTime? = null,
    @Document.DocumentProperty
    public val endTime: DateTime? = null,
    @Document.BooleanProperty
    public val sent: Boolean? = null,
    @Document.BooleanProperty
    public val read: Boolean? = null,
    @Document.StringProperty
    public val senderIds: List<String> = listOf(),
    @Document.StringProperty
    public val recipientIds: List<String> = listOf(),
    @Document.StringProperty
    public val labels: List<String> = listOf(),
    @Document.LongProperty(required = true)
    public val maxCount: Int,
) {
    /**
     * Lists compare element by element in order, and a null flag is not equal to false.
     */
    override fun equals(other: Any?): Boolean =
        other is FindEmailsParams &&
            query == other.query &&
            startTime == other.startTime &&
            endTime == other.endTime &&
            sent == other.sent &&
            read == other.read &&
            senderIds == other.senderIds &&
            recipientIds == other.recipientIds &&
            labels == other.labels &&
            maxCount == other.maxCount

    /**
     * Hashes exactly the fields equals compares, so equal instances share a hash; change both
     * together.
     */
    override fun hashCode(): Int =
        Objects.hash(
            query,
            startTime,
            endTime,
            sent,
            read,
            senderIds,
            recipientIds,
            labels,
            maxCount,
        )
}
