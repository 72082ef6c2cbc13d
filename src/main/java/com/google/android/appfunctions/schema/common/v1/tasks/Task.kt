/*
 * Represents a stored task as an AppSearch document whose id must be passed, unlike the request
 * classes that default it to an empty string. Its content fields mirror the create request. equals
 * and hashCode include id and every content field but leave out namespace, so two Task objects
 * that differ only in namespace compare equal.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.BooleanProperty
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.tasks.Task")
class Task(
    @Namespace val namespace: String = "",
    @Id val id: String,
    @StringProperty(required = true) val title: String,
    @StringProperty val description: String? = null,
    @BooleanProperty val completed: Boolean? = null,
    @StringProperty val taskCategoryId: String? = null,
    @DocumentProperty val dateTime: DateTime? = null,
    @BooleanProperty val allDay: Boolean? = null,
    @StringProperty val recurrenceSchedule: String? = null
) {
    /**
     * Because id is part of equality, two tasks with identical content but different ids stay
     * distinct, for example as two entries in a Set.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Task) return false
        return id == other.id &&
               title == other.title &&
               description == other.description &&
               completed == other.completed &&
               taskCategoryId == other.taskCategoryId &&
               dateTime == other.dateTime &&
               allDay == other.allDay &&
               recurrenceSchedule == other.recurrenceSchedule
    }

    /**
     * Hashes exactly the fields that equals compares, so equal tasks always produce the same hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            title,
            description,
            completed,
            taskCategoryId,
            dateTime,
            allDay,
            recurrenceSchedule
        )
    }
}
