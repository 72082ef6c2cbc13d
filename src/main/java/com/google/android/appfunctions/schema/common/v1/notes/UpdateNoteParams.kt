package com.google.android.appfunctions.schema.common.v1.notes

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

/**
 * Parameters for updating a note.
 *
 * @property noteId The unique identifier of the note to be updated.
 * @property title The new title of the note.
 * @property content The new content of the note.
 * @property attachments The new list of attachments associated with the note.
 * @property folderId The new folder ID for the note.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams")
class UpdateNoteParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val noteId: String,
  @Document.DocumentProperty val title: SetStringField? = null,
  @Document.DocumentProperty val content: SetStringNullableField? = null,
  @Document.DocumentProperty val attachments: SetAttachmentListField? = null,
  @Document.DocumentProperty val folderId: SetStringNullableField? = null,
) {
  /**
   * Equality ignores namespace and id, so two updates for the same noteId with the same field
   * changes are equal even when stored under different document keys. A null field and a field
   * wrapper are different, so an absent title does not equal a set title.
   */
  override fun equals(other: Any?): Boolean =
    other is UpdateNoteParams &&
      noteId == other.noteId &&
      title == other.title &&
      content == other.content &&
      attachments == other.attachments &&
      folderId == other.folderId

  /**
   * Hashes exactly the fields compared in equals, keeping equal objects in the same hash bucket.
   */
  override fun hashCode(): Int = Objects.hash(noteId, title, content, attachments, folderId)
}
