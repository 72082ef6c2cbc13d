/*
 * Holds a time of day as four integer parts stored as AppSearch long properties. Its companion
 * builds the matching wrappers for a single, nullable or list value.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(
  name = "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay",
)
class TimeOfDay (
  @Document.Namespace
  val namespace: String = "",
  @Document.Id
  val id: String = "",
  @Document.LongProperty(
    required = true,
  )
  val hours: Int,
  @Document.LongProperty(
    required = true,
  )
  val minutes: Int,
  @Document.LongProperty(
    required = true,
  )
  val seconds: Int,
  @Document.LongProperty(
    required = true,
  )
  val nanos: Int,
) {
  /**
   * Values with the same four parts are equal even when their namespace or id differ. Nothing
   * checks ranges, so an hours value of 25 is kept as given.
   */
  override fun equals(other: Any?) = other is TimeOfDay && hours == other.hours &&
      minutes == other.minutes && seconds == other.seconds && nanos == other.nanos

  override fun hashCode(): Int = Objects.hash(hours, minutes, seconds, nanos)

  companion object : SetFieldCompanion<TimeOfDay> {
    // Casts an untyped value and passes it to the typed overload, so an argument that is not a
    // TimeOfDay throws ClassCastException. Java calls this method setAnyField.
    @JvmName("setAnyField")
    fun setField(`value`: Any): SetField<*> = TimeOfDay.setField(value as TimeOfDay)

    // A null argument passes the nullable cast and yields a wrapper that holds null.
    @JvmName("setAnyNullableField")
    fun setNullableField(`value`: Any?): SetField<*> =
        TimeOfDay.setNullableField(value as TimeOfDay?)

    override fun setField(`value`: TimeOfDay): SetTimeOfDayField = SetTimeOfDayField(`value` = value)

    public fun setListField(`value`: List<TimeOfDay>): SetTimeOfDayListField =
        SetTimeOfDayListField(`value` = value)

    override fun setNullableField(`value`: TimeOfDay?): SetTimeOfDayNullableField =
        SetTimeOfDayNullableField(`value` = value)
  }
}
