/*
 * Models a stored task category as an AppSearch document with a required id and title, an ordered
 * list of task id strings and an optional read-only flag. equals and hashCode compare id, title,
 * taskIds and isReadOnly, and skip namespace.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.BooleanProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory")
class TaskCategory(
    @Namespace val namespace: String = "",
    @Id val id: String,
    @StringProperty(required = true) val title: String,
    @StringProperty val taskIds: List<String> = emptyList(),
    @BooleanProperty val isReadOnly: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (other !is TaskCategory) return false
        return id == other.id &&
               title == other.title &&
               taskIds == other.taskIds &&
               isReadOnly == other.isReadOnly
    }

    override fun hashCode(): Int {
        return Objects.hash(
            id,
            title,
            taskIds,
            isReadOnly
        )
    }
}
