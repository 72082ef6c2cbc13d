package com.google.android.appfunctions.schema.common.v1.video

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/**
 * Represents a transcript of a video or a section of it.
 *
 * @param content The URI to the file holding the content of the transcript. It could be plain
 *   text(.txt) or a JSON that holds timestamp-to-text mappings(such as using
 *   [TimedText][com.google.android.appfunctions.schema.common.v1.video.TimedText]).
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.video.Transcript")
public class Transcript(
    @Namespace public val namespace: String = "",
    @Id public val id: String,
    @DocumentProperty public val content: Uri? = null,
    @StringProperty public val text: String? = null,
    @DocumentProperty public val timedText: List<TimedText> = listOf(),
) {
    /**
     * Unlike the other types, equality includes id, so identical content under different ids is
     * not equal. Namespace is still ignored. The timedText list is compared in order, element by
     * element.
     */
    override public fun equals(other: Any?): Boolean {
        return other is Transcript &&
            id == other.id &&
            content == other.content &&
            text == other.text &&
            timedText == other.timedText
    }

    /**
     * Hashes the same four fields equals compares, including the list of timed text.
     */
    override public fun hashCode(): Int {
        return Objects.hash(id, content, text, timedText)
    }
}
