package com.google.android.appfunctions.schema.common.v1.notes

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * Representation of a folder in the notes app.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.notes.Folder")
class Folder(
    @Document.Namespace val namespace: String = "",

    /** Unique for a folder. */
    @Document.Id val id: String,

    /** The name of the folder. */
    @Document.StringProperty(required = true)
    val name: String,
) {
    /**
     * Unlike the params classes, id takes part in equality here, so folders with one name but
     * different ids are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return when(other) {
            is Folder -> {
                (id == other.id) && (name == other.name)
            }
            else -> false
        }
    }

    /**
     * Includes id alongside name to match equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, name)
    }
}
