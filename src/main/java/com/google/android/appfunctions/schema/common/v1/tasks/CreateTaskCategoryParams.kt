/*
 * Describes a request to create a task category as an AppSearch document, with a required title
 * and a list of task id strings that defaults to empty.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams")
class CreateTaskCategoryParams(
    @Namespace val namespace: String = "",
    @Id val id: String = "",
    @StringProperty(required = true) val title: String,
    @StringProperty val taskIds: List<String> = emptyList()
) {
    /**
     * List comparison is order-sensitive, so taskIds [a, b] and [b, a] make unequal requests.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CreateTaskCategoryParams) return false
        return title == other.title &&
               taskIds == other.taskIds
    }

    override fun hashCode(): Int {
        return Objects.hash(
            title,
            taskIds
        )
    }
}
