package com.google.android.appfunctions.schema.common.v1.video

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DoubleProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.LongProperty
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

/**
 * Represents a timed text.
 *
 * @param startTimeMillis The start time of the text in milliseconds in the video.
 * @param durationMills The duration of the text in milliseconds.
 * @param confidence The confidence of the text to be true.
 * @param text The text content.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.video.TimedText")
public class TimedText(
    @Namespace public val namespace: String = "",
    @Id public val id: String = "",
    @LongProperty(required = true) public val startTimeMillis: Long,
    @LongProperty(required = true) public val durationMills: Long,
    @DoubleProperty(required = true) public val confidence: Double,
    @StringProperty(required = true) public val text: String,
) {

    /**
     * Doubles are compared with ==, so a confidence of NaN never equals itself and a TimedText
     * holding NaN is unequal even to itself. Namespace and id are ignored.
     */
    override public fun equals(other: Any?): Boolean {
        return other is TimedText &&
            startTimeMillis == other.startTimeMillis &&
            durationMills == other.durationMills &&
            confidence == other.confidence &&
            text == other.text
    }

    /**
     * Hashes the boxed Double, which treats NaN values as equal, unlike equals above.
     */
    override public fun hashCode(): Int {
        return Objects.hash(startTimeMillis, durationMills, confidence, text)
    }
}
