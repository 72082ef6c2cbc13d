package com.google.android.appfunctions.schema.common.v1.notes

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import java.util.Objects

/** Parameters for updating an existing folder. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams")
class UpdateFolderParams(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",

    /** The ID of the folder to update. */
    @Document.StringProperty(required = true) val folderId: String,

    /** The new name of the folder. */
    @Document.DocumentProperty val name: SetStringField? = null,
) {
    /**
     * A null name and a SetStringField are never equal, so a request that leaves the name alone
     * differs from one that sets it.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is UpdateFolderParams) {
            (folderId == other.folderId) && (name == other.name)
        } else {
            false
        }
    }

    /**
     * Hashes the two fields equals compares; a null name is hashed without throwing.
     */
    override fun hashCode(): Int {
        return Objects.hash(folderId, name)
    }
}
