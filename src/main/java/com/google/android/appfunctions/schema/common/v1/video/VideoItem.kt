package com.google.android.appfunctions.schema.common.v1.video

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/**
 * Video item data class.
 *
 * @param title Video item title.
 * @param durationInSecond Video item duration in seconds.
 * @param thumbnailUri Video item thumbnail URI.
 * @param thumbnailWidth Video item thumbnail width.
 * @param thumbnailHeight Video item thumbnail height.
 * @param categories Video item categories.
 * @param attributionText Video item attribution text which contains the author and views, such as
 *   `original creator: 10 views`.
 * @param transcriptId Video item transcript [Transcript.id].
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.video.VideoItem")
public class VideoItem(
    @Namespace public val namespace: String = "",
    @Id public val id: String,
    @StringProperty(required = true) public val title: String,
    @LongProperty(required = true) public val durationInSecond: Long,
    @DocumentProperty(required = true) public val thumbnailUri: Uri,
    @LongProperty(required = true) public val thumbnailWidth: Int,
    @LongProperty(required = true) public val thumbnailHeight: Int,
    @StringProperty public val categories: List<String> = listOf(),
    @StringProperty(required = true) public val attributionText: String,
    @StringProperty(required = true) public val transcriptId: String,
) {
    /**
     * Includes id but not namespace. Categories are compared as ordered lists, so the same
     * categories in a different order make two items unequal. Thumbnail uris are equal when their
     * text matches.
     */
    override public fun equals(other: Any?): Boolean {
        return other is VideoItem &&
            id == other.id &&
            title == other.title &&
            durationInSecond == other.durationInSecond &&
            thumbnailUri == other.thumbnailUri &&
            thumbnailWidth == other.thumbnailWidth &&
            thumbnailHeight == other.thumbnailHeight &&
            categories == other.categories &&
            attributionText == other.attributionText &&
            transcriptId == other.transcriptId
    }

    /**
     * Hashes exactly the fields equals compares, so equal items always share a hash. The list
     * contributes its order-sensitive hash, consistent with equals.
     */
    override public fun hashCode(): Int {
        return Objects.hash(
            id,
            title,
            durationInSecond,
            thumbnailUri,
            thumbnailWidth,
            thumbnailHeight,
            categories,
            attributionText,
            transcriptId
        )
    }
}
