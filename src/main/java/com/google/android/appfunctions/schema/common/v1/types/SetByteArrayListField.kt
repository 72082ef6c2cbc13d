package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for List of ByteArray field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayListField")
internal class SetByteArrayListField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.BytesProperty override val value: List<ByteArray>,
) : SetField<List<ByteArray>> {
    /**
     * Compares only the wrapped list, using the list's own element equality; namespace and id take
     * no part.
     */
    override fun equals(other: Any?): Boolean {
        return other is SetByteArrayListField && value == other.value
    }

    /**
     * Hashes only the list so that wrappers that are equal here also hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
