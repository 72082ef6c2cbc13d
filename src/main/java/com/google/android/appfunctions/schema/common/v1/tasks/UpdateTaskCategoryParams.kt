package com.google.android.appfunctions.schema.common.v1.tasks

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField
import java.util.Objects

/**
 * Parameters required for App Functions to update a category of task(s) ie a list.
 *
 * @param namespace The namespace of this document, defaults to an empty string.
 * @param id The unique ID of this document. Defaults to an empty string if not provided.
 * @param taskCategoryId Unique id for the task category.
 * @param title The title of the task list.
 * @param taskIds The tasks which will be set on the list.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams")
class UpdateTaskCategoryParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val taskCategoryId: String,
  @Document.DocumentProperty val title: SetStringField? = null,
  @Document.DocumentProperty val taskIds: SetStringListField? = null
) {
  // Namespace and id are not part of equality.
  override fun equals(other: Any?): Boolean =
    other is UpdateTaskCategoryParams &&
      taskCategoryId == other.taskCategoryId &&
      title == other.title &&
      taskIds == other.taskIds

  /**
   * Hashes exactly the fields compared in equals, so two params differing only in namespace or id
   * hash alike and collide as one key in a set or map. A null title or taskIds hashes as 0 inside
   * Objects.hash, distinct from a wrapper holding a value.
   */
  override fun hashCode(): Int = Objects.hash(taskCategoryId, title, taskIds)
}
