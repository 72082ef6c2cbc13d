package com.google.android.appfunctions.schema.common.v1.notes

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Attachment
import java.util.Objects

/**
 * Parameters for creating a new note.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams")
class CreateNoteParams(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    /** The title of the note. */
    @Document.StringProperty(required = true) val title: String,
    /** The content of the note. */
    @Document.StringProperty val content: String? = null,
    /** The list of attachments for the note. */
    @Document.DocumentProperty val attachments: List<Attachment> = listOf(),

    /** The ID of the folder to create the note in. */
    @Document.StringProperty val folderId: String? = null,

    /** The external ID of the note. */
    @Document.StringProperty val externalId: String? = null,
){
    /**
     * Namespace and id are ignored; attachments compare as ordered lists, so reordering them makes
     * the params unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is CreateNoteParams) {
            (title == other.title)
                    && (content == other.content)
                    && (attachments == other.attachments)
                    && (folderId == other.folderId)
                    && (externalId == other.externalId)
        } else {
            false
        }
    }

    /**
     * Hashes the same five fields equals compares, so equal params always share a hash; null
     * content or folderId is allowed here.
     */
    override fun hashCode(): Int {
        return Objects.hash(title, content, attachments, folderId, externalId)
    }
}
