/*
 * Wraps a list of Attachment documents, built by Attachment.setListField; unlike
 * SetAttachmentField, the property is not marked required.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A set field that has a list of Attachment field. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField")
class SetAttachmentListField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DocumentProperty override val value: List<Attachment>,
) : SetField<List<Attachment>> {
    /**
     * List equality is element by element and depends on order, so [a, b] and [b, a] are not
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is SetAttachmentListField && value == other.value

    override fun hashCode(): Int = Objects.hash(value)
}
