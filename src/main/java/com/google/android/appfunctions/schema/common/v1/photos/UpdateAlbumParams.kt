/*
 * Carries the arguments for an album update as an AppSearch document. The required albumId picks
 * the album, and the optional title wrapper carries the change; null means no title was given.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams")
class UpdateAlbumParams(
    @Namespace val namespace: String = "",
    @Id val id: String = "",
    @StringProperty(required = true) val albumId: String,
    @DocumentProperty val title: SetStringField? = null
) {
    /**
     * Namespace and id are skipped, so two requests for the same album and title are equal
     * whatever their document keys.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UpdateAlbumParams) return false
        return albumId == other.albumId &&
               title == other.title
    }

    override fun hashCode(): Int {
        return Objects.hash(
            albumId,
            title
        )
    }
}
