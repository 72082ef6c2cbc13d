/*
 * AppSearch document of filters for searching alarms: an optional start and end DateTime window,
 * label, status and DayPattern, a required maxCount, and an optional sorting order.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams")
public class FindAlarmsParams(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.DocumentProperty
    public val startTime: DateTime? = null,
    @Document.DocumentProperty
    public val endTime: DateTime? = null,
    @Document.StringProperty
    public val label: String? = null,
    @Document.StringProperty
    public val alarmStatus: String? = null,
    @Document.DocumentProperty
    public val dayPattern: DayPattern? = null,
    @Document.LongProperty(required = true)
    public val maxCount: Int,
    @Document.StringProperty
    public val sortingOrder: String? = null) {
  /**
   * Every field except namespace and id takes part in equality, including maxCount, so the same
   * filters with different limits are not equal.
   */
  override fun equals(other: Any?): Boolean = other is FindAlarmsParams && startTime ==
      other.startTime && endTime == other.endTime && label == other.label && alarmStatus ==
      other.alarmStatus && dayPattern == other.dayPattern && maxCount == other.maxCount &&
      sortingOrder == other.sortingOrder

  /**
   * hashCode mirrors the seven fields in equals, so equal params hash alike; a field added to one
   * must be added to both.
   */
  override fun hashCode(): Int = Objects.hash(startTime, endTime, label, alarmStatus, dayPattern,
      maxCount, sortingOrder)
}
