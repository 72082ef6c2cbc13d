/*
 * Wraps one required Attachment as an AppSearch document, built by Attachment.setField, so a set
 * value can be nested inside other documents.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A set field that has a Attachment field. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField")
class SetAttachmentField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DocumentProperty(required = true) override val value: Attachment,
) : SetField<Attachment> {
    /**
     * Only value counts; namespace and id are skipped, just as Attachment's own equality skips its
     * ids.
     */
    override fun equals(other: Any?): Boolean = other is SetAttachmentField && value == other.value

    override fun hashCode(): Int = Objects.hash(value)
}
