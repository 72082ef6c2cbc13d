/*
 * Carries optional call-accept settings as an AppSearch document, where each Boolean may be true,
 * false or null.
 */
package com.google.android.appfunctions.schema.common.v1.phone

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams")
class AcceptCallParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** This is to indicate if the phone call should be recorded. Null if unspecified. */
  @Document.BooleanProperty @JvmField val shouldRecord: Boolean? = null,
  @Document.BooleanProperty val isSpeakerOn: Boolean? = null,
  @Document.BooleanProperty val isVideoCall: Boolean? = null,
) {
  /**
   * Equality ignores namespace and id.
   */
  override fun equals(other: Any?): Boolean {
    return (other is AcceptCallParams &&
      shouldRecord == other.shouldRecord &&
      isSpeakerOn == other.isSpeakerOn &&
      isVideoCall == other.isVideoCall)
  }

  /**
   * With all three values null, Objects.hash gives 29791: it starts at 1 and multiplies by 31 for
   * each null.
   */
  override fun hashCode(): Int {
    return Objects.hash(shouldRecord, isSpeakerOn, isVideoCall)
  }
}
