/*
 * Holds the arguments for updating one media item as an AppSearch document. The required
 * mediaItemId names the item, and title, starred and albumId are each an optional wrapper that
 * stays null when not given. equals and hashCode use the same four fields and leave out namespace
 * and id, so the two stay consistent in hash-based collections.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams")
class UpdateMediaItemParams(
    @Namespace val namespace: String = "",
    @Id val id: String = "",
    @StringProperty(required = true) val mediaItemId: String,
    @DocumentProperty val title: SetStringField? = null,
    @DocumentProperty val starred: SetBooleanNullableField? = null,
    @DocumentProperty val albumId: SetStringNullableField? = null
) {
    /**
     * A null wrapper matches only another null one; non-null wrappers are compared through their
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UpdateMediaItemParams) return false
        return mediaItemId == other.mediaItemId &&
               title == other.title &&
               starred == other.starred &&
               albumId == other.albumId
    }

    override fun hashCode(): Int {
        return Objects.hash(
            mediaItemId,
            title,
            starred,
            albumId
        )
    }
}
