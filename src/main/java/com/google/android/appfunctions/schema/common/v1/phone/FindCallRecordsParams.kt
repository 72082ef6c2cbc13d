/*
 * Holds the filters for a call record search as an AppSearch document: an optional text query,
 * contact id, start and end DateTime and call type, plus a required maxCount. Equality and hashing
 * cover only these filter fields, so two instances that differ only in namespace or id compare
 * equal.
 */
package com.google.android.appfunctions.schema.common.v1.phone

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** The parameters for a AppFunction to find call records. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams")
class FindCallRecordsParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty val query: String? = null,
  @Document.StringProperty val contactId: String? = null,
  @Document.DocumentProperty val startTime: DateTime? = null,
  @Document.DocumentProperty val endTime: DateTime? = null,
  @Document.StringProperty val callType: String? = null,
  @Document.LongProperty(required = true) val maxCount: Int
) {

  /**
   * Namespace and id are left out, so the same filters match whatever the document identity;
   * startTime and endTime are compared with DateTime's own equals.
   */
  override fun equals(other: Any?): Boolean {
    return other is FindCallRecordsParams &&
      query == other.query &&
      contactId == other.contactId &&
      startTime == other.startTime &&
      endTime == other.endTime &&
      callType == other.callType &&
      maxCount == other.maxCount
  }

  /**
   * Hashes exactly the six fields that equals compares, which keeps the two consistent.
   */
  override fun hashCode(): Int {
    return Objects.hash(query, contactId, startTime, endTime, callType, maxCount)
  }
}
