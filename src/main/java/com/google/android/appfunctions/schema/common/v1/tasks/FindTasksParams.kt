/*
 * Describes a task search as an AppSearch document. An optional free-text query, completion state,
 * time window and category narrow the search, and maxCount is the one required value. Only these
 * six fields take part in equals and hashCode, so requests that differ only in namespace or id are
 * equal.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.BooleanProperty
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams")
class FindTasksParams(
    @Namespace val namespace: String = "",
    @Id val id: String = "",
    @StringProperty val query: String? = null,
    @BooleanProperty val completed: Boolean? = null,
    @DocumentProperty val startTime: DateTime? = null,
    @DocumentProperty val endTime: DateTime? = null,
    @StringProperty val taskCategoryId: String? = null,
    @LongProperty(required = true) val maxCount: Int
) {
    override fun equals(other: Any?): Boolean {
        if (other !is FindTasksParams) return false
        return query == other.query &&
               completed == other.completed &&
               startTime == other.startTime &&
               endTime == other.endTime &&
               taskCategoryId == other.taskCategoryId &&
               maxCount == other.maxCount
    }

    override fun hashCode(): Int {
        return Objects.hash(
            query,
            completed,
            startTime,
            endTime,
            taskCategoryId,
            maxCount
        )
    }
}
