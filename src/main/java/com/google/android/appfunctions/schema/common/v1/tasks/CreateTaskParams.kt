/*
 * Bundles the inputs for creating a task as an AppSearch document. Only title is required; every
 * other property is nullable, so a caller sets just what it has. equals and hashCode cover the
 * same eight properties but not namespace or id, which only key the stored document.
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

@Document(name = "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams")
class CreateTaskParams(
    @Namespace val namespace: String = "",
    @Id val id: String = "",
    @StringProperty(required = true) val title: String,
    @StringProperty val description: String? = null,
    @BooleanProperty val completed: Boolean? = null,
    @DocumentProperty val dateTime: DateTime? = null,
    @BooleanProperty val allDay: Boolean? = null,
    @StringProperty val recurrenceSchedule: String? = null,
    @StringProperty val externalId: String? = null,
    @StringProperty val taskCategoryId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (other !is CreateTaskParams) return false
        return title == other.title &&
               description == other.description &&
               completed == other.completed &&
               dateTime == other.dateTime &&
               allDay == other.allDay &&
               recurrenceSchedule == other.recurrenceSchedule &&
               externalId == other.externalId &&
               taskCategoryId == other.taskCategoryId
    }

    /**
     * Objects.hash treats null as 0 and mixes the fields in this order, so reordering the
     * arguments changes hash values but not equality.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            title,
            description,
            completed,
            dateTime,
            allDay,
            recurrenceSchedule,
            externalId,
            taskCategoryId
        )
    }
}
