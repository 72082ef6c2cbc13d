/*
 * Nestable AppSearch document that describes an alarm's repetition as an optional Date, an
 * optional recurrence string, or both. Its companion implements SetFieldCompanion and builds the
 * clock SetField wrappers around a single value, a nullable value or a list value.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Date
import com.google.android.appfunctions.schema.common.v1.types.SetFieldCompanion
import java.util.Objects

// The repetition pattern of an alarm
@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.DayPattern")
public class DayPattern(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.DocumentProperty
    public val date: Date? = null,
    @Document.StringProperty
    public val recurrencePattern: String? = null) {
  /**
   * Both fields may be null, and two patterns whose date and pattern are both null are equal
   * whatever their ids.
   */
  override fun equals(other: Any?): Boolean = other is DayPattern && date == other.date &&
      recurrencePattern == other.recurrencePattern

  override fun hashCode(): Int = Objects.hash(date, recurrencePattern)

  public companion object : SetFieldCompanion<DayPattern> {
    override fun setField(value: DayPattern): SetDayPatternField =
        SetDayPatternField(value = value)

    // This is declared here rather than on SetFieldCompanion, because it lacks override.
    public fun setListField(value: List<DayPattern>): SetDayPatternListField =
        SetDayPatternListField(value = value)

    override fun setNullableField(value: DayPattern?): SetDayPatternNullableField =
        SetDayPatternNullableField(value = value)
  }
}
