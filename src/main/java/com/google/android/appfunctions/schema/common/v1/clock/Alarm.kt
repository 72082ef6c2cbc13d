package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay
import java.util.Objects

// An alarm clock.
@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.Alarm")
public class Alarm(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String,
    // The label associated with the alarm.
    @Document.StringProperty
    public val label: String? = null,
    // The time the alarm should fire.
    @Document.DocumentProperty(required = true)
    public val time: TimeOfDay,
    // The status of the alarm.
    @Document.StringProperty
    public val alarmStatus: String? = null,
    // The recurrence rules that this alarm repeats on.
    @Document.DocumentProperty
    public val dayPattern: DayPattern? = null) {
  /**
   * Alarm equality includes id but not namespace. Two alarms with the same id and contents in
   * different namespaces compare equal, while the same contents under different ids do not.
   */
  override fun equals(other: Any?): Boolean = other is Alarm && id == other.id && label ==
      other.label && time == other.time && alarmStatus == other.alarmStatus && dayPattern ==
      other.dayPattern

  /**
   * The fields and their order match equals, so equal alarms always hash alike.
   */
  override fun hashCode(): Int = Objects.hash(id, label, time, alarmStatus, dayPattern)
}
