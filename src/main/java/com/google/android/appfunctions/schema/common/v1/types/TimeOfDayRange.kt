package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DocumentProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import java.util.Objects

/**
 * Represents a time range within a day.
 *
 * @param startTime The [TimeOfDay] representing the start of the time range.
 * @param endTime The [TimeOfDay] representing the end of the time range.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange")
public class TimeOfDayRange(
    @Namespace public val namespace: String = "",
    @Id public val id: String = "",
    @DocumentProperty public val startTime: TimeOfDay? = null,
    @DocumentProperty public val endTime: TimeOfDay? = null
) {

    /**
     * Equality ignores namespace and id, so two stored copies of the same range under different
     * ids compare equal. Two ranges with both ends null are also equal.
     */
    override public fun equals(other: Any?): Boolean {
        return other is TimeOfDayRange && startTime == other.startTime && endTime == other.endTime
    }

    /**
     * Hashes the same two fields equals compares, keeping equal ranges in the same hash bucket.
     */
    override public fun hashCode(): Int {
        return Objects.hash(startTime, endTime)
    }
}
