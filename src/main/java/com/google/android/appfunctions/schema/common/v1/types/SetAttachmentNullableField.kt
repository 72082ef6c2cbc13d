/*
 * Wraps an Attachment that may be null, built by Attachment.setNullableField, so a wrapper holding
 * null is a distinct object from no wrapper.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A set field that has a nullable Attachment field. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField")
class SetAttachmentNullableField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DocumentProperty override val value: Attachment?,
) : SetField<Attachment?> {
    /**
     * Two wrappers that both hold null are equal, and Objects.hash still returns a fixed hash for
     * a null value.
     */
    override fun equals(other: Any?): Boolean = other is SetAttachmentNullableField && value == other.value

    override fun hashCode(): Int = Objects.hash(value)
}
