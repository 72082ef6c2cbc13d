/*
 * Carries a search for task categories as an AppSearch document, with optional query text and a
 * required result limit. Equality ignores namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams")
class FindTaskCategoriesParams(
    @Namespace val namespace: String = "",
    @Id val id: String = "",
    @StringProperty val query: String? = null,
    @LongProperty(required = true) val maxCount: Int
) {
    override fun equals(other: Any?): Boolean {
        if (other !is FindTaskCategoriesParams) return false
        return query == other.query &&
               maxCount == other.maxCount
    }

    override fun hashCode(): Int {
        return Objects.hash(
            query,
            maxCount
        )
    }
}
