package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetLongField
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

/** The parameters for updating a timer. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams")
public class UpdateTimerParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** The unique identifier of the timer to be updated. */
  @Document.StringProperty(required = true) val timerId: String,
  /** The label of the timer. */
  @Document.DocumentProperty val label: SetStringNullableField? = null,
  /** The duration of the timer in milliseconds. */
  @Document.DocumentProperty val durationMs: SetLongField? = null,
  /** The state of the timer. */
  @Document.DocumentProperty val timerState: SetStringField? = null,
) {
  /**
   * Only the target timer and the patch fields take part; namespace and id are left out. A null
   * patch field compares equal only to another null patch field.
   */
  override fun equals(other: Any?): Boolean =
    other is UpdateTimerParams &&
      timerId == other.timerId &&
      label == other.label &&
      durationMs == other.durationMs &&
      timerState == other.timerState

  /**
   * Hashes the same properties that equals compares, keeping the two in agreement.
   */
  override fun hashCode(): Int = Objects.hash(timerId, label, durationMs, timerState)
}
