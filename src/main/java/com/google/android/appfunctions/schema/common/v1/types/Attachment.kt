package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/**
 * A file container containing uri to be shared and additional info about the attachment.
 *
 * @param namespace The namespace of this document, defaults to an empty string.
 * @param id The unique ID of this document. Defaults to an empty string if not provided.
 * @param displayName Human readable title or display name for the attachment.
 * @param mimeType The MIME type of the attachment content.
 * @param uri Content Uri of the attachment.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.Attachment")
class Attachment(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val displayName: String,
  @Document.StringProperty val mimeType: String? = null,
  @Document.DocumentProperty(required = true) val uri: Uri,
) {
  // Namespace and id are not part of equality.
  override fun equals(other: Any?): Boolean =
    other is Attachment &&
      displayName == other.displayName &&
      mimeType == other.mimeType &&
      uri == other.uri

  /**
   * Keeps the hash contract with equals by using only displayName, mimeType and uri. A null
   * mimeType hashes as 0, so it stays distinct from any non-null type. Adding a field to equals
   * must add it here too.
   */
  override fun hashCode(): Int = Objects.hash(displayName, mimeType, uri)

  /**
   * Builds the wrapper types used by update params; the wrapper's presence says "set this field",
   * unlike a bare null that leaves it as is.
   */
  companion object : SetFieldCompanion<Attachment> {
    override fun setField(value: Attachment): SetAttachmentField = SetAttachmentField(value = value)

    // The list may be empty; an empty list is still a set, distinct from passing no wrapper.
    fun setListField(value: List<Attachment>): SetAttachmentListField =
      SetAttachmentListField(value = value)

    // Passing null yields a wrapper whose value is null, which asks to clear the field rather than
    // skip it.
    override fun setNullableField(value: Attachment?): SetAttachmentNullableField =
      SetAttachmentNullableField(value = value)
  }
}
