/*
 * Holds an optional folder query and a required result limit as an AppSearch document; maxCount is
 * declared a long property but typed Int.
 */
package com.google.android.appfunctions.schema.common.v1.notes

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Parameters for finding folders. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams")
class FindFoldersParams(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",

    /** A query for folders. */
    @Document.StringProperty val query: String? = null,

    /** The maximum number of folders to find. */
    @Document.LongProperty(required = true) val maxCount: Int,
) {
    override fun equals(other: Any?): Boolean {
        return if (other is FindFoldersParams) {
            // Namespace and id are left out, and a null query matches only another null query.
            query == other.query && maxCount == other.maxCount
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(query, maxCount)
    }
}
