package com.google.android.appfunctions.schema.common.v1.tasks

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

/**
 * Parameters required for App Functions to update an existing task to an existing task list.
 *
 * @param namespace The namespace of this document, defaults to an empty string.
 * @param id The unique ID of this document. Defaults to an empty string if not provided.
 * @param taskId Unique task ID which should be updated in the task list.
 * @param title The title of the task.
 * @param description The description of the task to be updated.
 * @param completed The boolean representing if task is completed or not.
 * @param dateTime The date and time of the task.
 * @param allDay The boolean representing if the task should occur at all times of the day.
 * @param recurrenceSchedule The recurrence schedule for the task.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams")
class UpdateTaskParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val taskId: String,
  @Document.DocumentProperty val title: SetStringField? = null,
  @Document.DocumentProperty val description: SetStringNullableField? = null,
  @Document.DocumentProperty val completed: SetBooleanNullableField? = null,
  @Document.DocumentProperty val dateTime: SetDateTimeNullableField? = null,
  @Document.DocumentProperty val allDay: SetBooleanNullableField? = null,
  @Document.DocumentProperty val recurrenceSchedule: SetStringNullableField? = null
) {
  // Namespace and id are not part of equality.
  override fun equals(other: Any?): Boolean =
    other is UpdateTaskParams &&
      taskId == other.taskId &&
      title == other.title &&
      description == other.description &&
      completed == other.completed &&
      dateTime == other.dateTime &&
      allDay == other.allDay &&
      recurrenceSchedule == other.recurrenceSchedule

  /**
   * Mirrors equals: namespace and id are excluded so equal params share a hash. A null field means
   * "leave unchanged", while a Set*NullableField wrapping null means "clear"; these are different
   * values here, since the wrapper is compared by its own equals, not by its inner null.
   */
  override fun hashCode(): Int =
    Objects.hash(taskId, title, description, completed, dateTime, allDay, recurrenceSchedule)
}
