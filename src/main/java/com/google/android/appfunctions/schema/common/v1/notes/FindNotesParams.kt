package com.google.android.appfunctions.schema.common.v1.notes

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * Parameters for finding notes.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams")
class FindNotesParams(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    /** A query for notes. */
    @Document.StringProperty val query: String? = null,

    /** The start date of the notes to find. */
    @Document.DocumentProperty val startDate: DateTime? = null,

    /** The end date of the notes to find. */
    @Document.DocumentProperty val endDate: DateTime? = null,

    /** The maximum number of notes to find. */
    @Document.LongProperty(required = true)
    val maxCount: Int,
) {
    /**
     * Namespace and id are excluded; dates compare through DateTime's own equals, and a null date
     * matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FindNotesParams) {
            (query == other.query)
                    && (startDate == other.startDate)
                    && (endDate == other.endDate)
                    && (maxCount == other.maxCount)
        } else {
            false
        }
    }

    /**
     * Hashes exactly the fields equals compares; null dates or query hash without throwing.
     */
    override fun hashCode(): Int {
        return Objects.hash(query, startDate, endDate, maxCount)
    }
}
