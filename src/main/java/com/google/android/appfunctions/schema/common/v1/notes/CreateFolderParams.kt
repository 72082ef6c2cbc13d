/*
 * Holds the required folder name for a create-folder request as an AppSearch document; namespace
 * and id default to empty strings.
 */
package com.google.android.appfunctions.schema.common.v1.notes

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Parameters for creating a new folder. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams")
class CreateFolderParams(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",

    /** The name of the folder to create. */
    @Document.StringProperty(required = true) val name: String,
) {
    /**
     * Compares only name, so requests that differ just in namespace or id are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CreateFolderParams) {
            name == other.name
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(name)
    }
}
