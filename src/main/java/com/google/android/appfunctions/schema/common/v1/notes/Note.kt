package com.google.android.appfunctions.schema.common.v1.notes

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Attachment
import java.util.Objects

/**
 * Representation of a note in the notes app.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.notes.Note")
class Note(
    @Document.Namespace val namespace: String = "",

    /** Unique for a note. */
    @Document.Id val id: String,

    /** The title of the note. */
    @Document.StringProperty(required = true)
    val title: String,

    /** The content of the note. */
    @Document.StringProperty
    val content: String? = null,

    /** The list of attachments for the note. */
    @Document.DocumentProperty
    val attachments: List<Attachment> = listOf(),

    /** The ID of the folder this note belongs to. */
    @Document.StringProperty
    val folderId: String? = null,
) {
    /**
     * id counts toward equality but namespace does not, so the same note read from two namespaces
     * compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return when(other) {
            is Note -> {
                (id == other.id)
                        && (title == other.title)
                        && (content == other.content)
                        && (attachments == other.attachments)
                        && (folderId == other.folderId)
            }
            else -> false
        }
    }

    /**
     * Hashes the same fields as equals, id included; attachments contribute through the list's own
     * ordered hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, title, content, attachments, folderId)
    }
}
