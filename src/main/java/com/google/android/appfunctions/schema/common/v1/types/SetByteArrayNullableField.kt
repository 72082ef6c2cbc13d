/*
 * Wraps an optional byte array as an AppSearch document; namespace and id default to empty strings
 * and play no part in equality or hashing.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document

/** A wrapper for optional ByteArray? field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayNullableField")
internal class SetByteArrayNullableField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.BytesProperty override val value: ByteArray?,
) : SetField<ByteArray?> {
    override fun equals(other: Any?): Boolean {
        // The nullable contentEquals treats two null arrays as equal, and contentHashCode gives 0
        // for a null array.
        return other is SetByteArrayNullableField && value.contentEquals(other.value)
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }
}
