package com.google.android.appfunctions.schema.common.v1.files

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * A set of optional search parameters to apply when performing a search of files in an app.
 *
 * @property query The search query.
 * @property fileType A string used to filter files by type.
 * @property maxCount The maximum number of results to return in the list.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.files.FindFilesParams")
public class FindFilesParams(
    @Document.Namespace
    public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.StringProperty
    public val query: String? = null,
    @Document.StringProperty
    public val fileType: String? = null,
    @Document.LongProperty(required = true)
    public val maxCount: Int,
) {
    /**
     * Namespace and id are excluded, so identical search criteria compare equal whatever document
     * key they carry. A null query or fileType only equals another null.
     */
    override fun equals(other: Any?): Boolean =
        other is FindFilesParams &&
            query == other.query &&
            fileType == other.fileType &&
            maxCount == other.maxCount

    /**
     * Hashes the same three fields equals compares; nulls are accepted by Objects.hash, so unset
     * filters still hash consistently.
     */
    override fun hashCode(): Int {
        return Objects.hash(query, fileType, maxCount)
    }
}
