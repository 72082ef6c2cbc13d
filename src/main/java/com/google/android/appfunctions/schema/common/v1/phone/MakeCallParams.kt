/*
 * Describes a phone call request as an AppSearch document: a required type string, an optional
 * phone number or contact id to call, and optional flags for recording, speaker and video. The
 * flags are nullable Booleans, so each has three states: true, false and null.
 */
package com.google.android.appfunctions.schema.common.v1.phone

import androidx.appsearch.annotation.Document
import java.util.Objects
import kotlin.jvm.JvmField

/** The parameters for a AppFunction to make a phone call. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams")
class MakeCallParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val type: String,
  @Document.StringProperty val phoneNumber: String? = null,
  @Document.StringProperty val contactId: String? = null,
  @Document.BooleanProperty @JvmField val shouldRecord: Boolean? = null,
  @Document.BooleanProperty val isSpeakerOn: Boolean? = null,
  @Document.BooleanProperty val isVideoCall: Boolean? = null,
) {
  /**
   * Compares type, both call targets and the three flags, but not namespace or id; a flag left
   * null is not equal to one set to false.
   */
  override fun equals(other: Any?): Boolean {
    return other is MakeCallParams &&
      type == other.type &&
      phoneNumber == other.phoneNumber &&
      contactId == other.contactId &&
      shouldRecord == other.shouldRecord &&
      isSpeakerOn == other.isSpeakerOn &&
      isVideoCall == other.isVideoCall
  }

  /**
   * Uses exactly the fields that equals compares, so equal instances hash alike.
   */
  override fun hashCode(): Int {
    return Objects.hash(type, phoneNumber, contactId, shouldRecord, isSpeakerOn, isVideoCall)
  }
}
