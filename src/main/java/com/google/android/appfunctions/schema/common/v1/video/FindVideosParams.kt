package com.google.android.appfunctions.schema.common.v1.video

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

/**
 * Data Class to hold the input parameters for the function.
 *
 * @param query the query string to search for videos.
 * @param maxCount the max number of videos to return.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.video.FindVideosParams")
public class FindVideosParams(
    @Namespace public val namespace: String = "",
    @Id public val id: String = "",
    @StringProperty public val query: String? = null,
    @LongProperty(required = true) public val maxCount: Int,
) {
    /**
     * Namespace and id are left out, so two parameter sets with the same query and maxCount are
     * equal. A null query equals only another null query.
     */
    override public fun equals(other: Any?): Boolean {
        return other is FindVideosParams && query == other.query && maxCount == other.maxCount
    }

    /**
     * Boxes maxCount as an Int, matching the fields compared in equals.
     */
    override public fun hashCode(): Int {
        return Objects.hash(query, maxCount)
    }
}
