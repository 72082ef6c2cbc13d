package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Represents the data structure for a Timer. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.Timer")
public class Timer(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  /** The label of the timer. */
  @Document.StringProperty val label: String? = null,
  /** The duration of the timer in milliseconds. */
  @Document.LongProperty(required = true) val originalDurationMillis: Long,
  /** The resolved duration of the timer in milliseconds. */
  @Document.LongProperty(required = true) val durationMillis: Long,
  /** The state of the timer. */
  @Document.StringProperty(required = true) val timerState: String,
  /** The remaining time duration of the timer in milliseconds. */
  @Document.LongProperty(required = true) val remainingDurationMillis: Long,
  /** The time when the timer expires in milliseconds. */
  @Document.LongProperty val expireTimeEpochMillis: Long? = null,
  /** Whether the timer is currently firing. */
  @Document.BooleanProperty val isFiring: Boolean? = null,
) {
  /**
   * Namespace is left out of equality while id is included, so timers with the same id and fields
   * but different namespaces compare equal.
   */
  override fun equals(other: Any?): Boolean =
    other is Timer &&
      id == other.id &&
      label == other.label &&
      originalDurationMillis == other.originalDurationMillis &&
      durationMillis == other.durationMillis &&
      timerState == other.timerState &&
      remainingDurationMillis == other.remainingDurationMillis &&
      expireTimeEpochMillis == other.expireTimeEpochMillis &&
      isFiring == other.isFiring

  /**
   * Hashes exactly the fields compared in equals; adding a property to one without the other
   * breaks hash-based collections.
   */
  override fun hashCode(): Int =
    Objects.hash(
      id,
      label,
      originalDurationMillis,
      durationMillis,
      timerState,
      remainingDurationMillis,
      expireTimeEpochMillis,
      isFiring,
    )
}
