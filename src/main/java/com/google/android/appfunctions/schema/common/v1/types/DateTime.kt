package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * Represents date and time in a specific time zone.
 *
 * @param namespace The namespace of this document, defaults to an empty string.
 * @param id The unique ID of this document. Defaults to an empty string if not provided.
 * @property timeZone Time zone id for the datetime ie America/Los_Angeles.
 * @property date Date of the datetime.
 * @property timeOfDay Time of day of the datetime.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.DateTime")
class DateTime(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val timeZone: String,
  @Document.DocumentProperty(required = true) val date: Date,
  @Document.DocumentProperty(required = true) val timeOfDay: TimeOfDay
) {
  // Namespace and id are not part of equality.
  override fun equals(other: Any?): Boolean =
    other is DateTime &&
      timeZone == other.timeZone &&
      date == other.date &&
      timeOfDay == other.timeOfDay

  /**
   * Equality needs all three parts, so the same instant in two timeZone ids is unequal, e.g. 09:00
   * in one zone versus 17:00 in another.
   */
  override fun hashCode(): Int = Objects.hash(timeZone, date, timeOfDay)

  /**
   * Wrappers built here mark a DateTime for update; a null passed to setNullableField clears the
   * stored value.
   */
  companion object : SetFieldCompanion<DateTime> {
    override fun setField(value: DateTime): SetDateTimeField = SetDateTimeField(value = value)

    // An empty list is a valid set value, distinct from no wrapper at all.
    fun setListField(value: List<DateTime>): SetDateTimeListField =
      SetDateTimeListField(value = value)

    override fun setNullableField(value: DateTime?): SetDateTimeNullableField =
      SetDateTimeNullableField(value = value)
  }
}
