package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField
import java.util.Objects

/** The parameters for updating an alarm. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams")
public class UpdateAlarmParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** The unique identifier of the alarm to be updated. */
  @Document.StringProperty(required = true) val alarmId: String,
  /** The label of the alarm. */
  @Document.DocumentProperty val label: SetStringNullableField? = null,
  /** The time of day when the alarm is scheduled to go off. */
  @Document.DocumentProperty val time: SetTimeOfDayField? = null,
  /** Represents the status of the alarm. */
  @Document.DocumentProperty val alarmStatus: SetStringNullableField? = null,
  /** Represents a recurring days pattern of an alarm. */
  @Document.DocumentProperty val dayPattern: SetDayPatternNullableField? = null,
) {
  /**
   * Namespace and id are ignored, so two requests patching the same alarm identically are equal. A
   * null patch field means that property is not being patched and differs from a field whose value
   * is null.
   */
  override fun equals(other: Any?): Boolean =
    other is UpdateAlarmParams &&
      alarmId == other.alarmId &&
      label == other.label &&
      time == other.time &&
      alarmStatus == other.alarmStatus &&
      dayPattern == other.dayPattern

  /**
   * Must list the same properties as equals so equal requests hash alike.
   */
  override fun hashCode(): Int = Objects.hash(alarmId, label, time, alarmStatus, dayPattern)
}
