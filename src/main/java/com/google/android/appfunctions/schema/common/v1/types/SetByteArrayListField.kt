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
     * Compares only the wrapped list, comparing the arrays by content; namespace and id take
     * no part.
     */
    override fun equals(other: Any?): Boolean {
        return other is SetByteArrayListField && value.size == other.value.size &&
            value.zip(other.value).all { (a, b) -> a.contentEquals(b) }
    }

    /**
     * Hashes only the list so that wrappers that are equal here also hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(value.map { it.contentHashCode() })
    }
}
