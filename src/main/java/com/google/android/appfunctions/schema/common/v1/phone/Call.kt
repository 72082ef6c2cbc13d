package com.google.android.appfunctions.schema.common.v1.phone

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * contactId is required; isVideoCall is null when unspecified, which is kept distinct from false
 * in equality.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.phone.Call")
class Call(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** The contact ID of the person to call. */
  @Document.StringProperty(required = true)
  val contactId: String,
  /** This is to indicate if the call is a video call. Null if unspecified. */
  @Document.BooleanProperty val isVideoCall: Boolean? = null,
) {
  /**
   * Namespace and id do not take part; calls to the same contact with the same video flag are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    return (other is Call && contactId == other.contactId && isVideoCall == other.isVideoCall)
  }

  override fun hashCode(): Int {
    return Objects.hash(contactId, isVideoCall)
  }
}
