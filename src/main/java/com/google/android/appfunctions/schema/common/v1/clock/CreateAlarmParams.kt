/*
 * AppSearch document with the inputs for creating an alarm: a required TimeOfDay plus an optional
 * label, status, DayPattern and externalId. Equality and hashing cover those five value fields and
 * leave out namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams")
public class CreateAlarmParams(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.StringProperty
    public val label: String? = null,
    @Document.DocumentProperty(required = true)
    public val time: TimeOfDay,
    @Document.StringProperty
    public val alarmStatus: String? = null,
    @Document.DocumentProperty
    public val dayPattern: DayPattern? = null,
    @Document.StringProperty
    public val externalId: String? = null) {
  /**
   * The nested dayPattern compares through DayPattern's own equals, so its namespace and id are
   * ignored too.
   */
  override fun equals(other: Any?): Boolean = other is CreateAlarmParams && label ==
      other.label && time == other.time && alarmStatus == other.alarmStatus && dayPattern ==
      other.dayPattern && externalId == other.externalId

  override fun hashCode(): Int = Objects.hash(label, time, alarmStatus, dayPattern, externalId)
}
