package com.google.android.appfunctions.schema.common.v1.phone

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * Unlike the parameter classes, id has no default and takes part in equality, so identical call
 * details under different ids are distinct records.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.phone.CallRecord")
class CallRecord(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  /** The contact ID associated with the call. */
  @Document.StringProperty(required = true)
  val contactId: String,
  /** The direction or outcome of the call. */
  @Document.StringProperty(required = true)
  val callType: String,
  /** Optional. Indicates whether the call was a video call. */
  @Document.BooleanProperty val isVideoCall: Boolean? = null,
  /** The time when the call started. */
  @Document.DocumentProperty(required = true)
  val startTime: DateTime,
  /** Optional. The duration of the call in milliseconds. */
  @Document.LongProperty val durationMillis: Long? = null,
  /** Optional. The SIP address associated with the call. */
  @Document.StringProperty val sipAddress: String? = null,
  /** Optional. The phone number associated with the call. */
  @Document.StringProperty val phoneNumber: String? = null,
) {
  /**
   * id is compared here, so two records with matching fields but different ids differ. startTime
   * relies on DateTime's own equals.
   */
  override fun equals(other: Any?): Boolean {
    return (other is CallRecord &&
      id == other.id &&
      contactId == other.contactId &&
      callType == other.callType &&
      isVideoCall == other.isVideoCall &&
      startTime == other.startTime &&
      durationMillis == other.durationMillis &&
      sipAddress == other.sipAddress &&
      phoneNumber == other.phoneNumber)
  }

  /**
   * Includes id to stay consistent with equals; the nullable durationMillis, sipAddress and
   * phoneNumber may be null, which Objects.hash accepts.
   */
  override fun hashCode(): Int {
    return Objects.hash(
      id,
      contactId,
      callType,
      isVideoCall,
      startTime,
      durationMillis,
      sipAddress,
      phoneNumber,
    )
  }
}
