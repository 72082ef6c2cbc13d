/*
 * Wraps one required byte array as an AppSearch document whose namespace and id default to empty
 * strings; equality and hashing follow the array's bytes, not the array object.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document

/** A wrapper for required ByteArray field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayField")
internal class SetByteArrayField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.BytesProperty(required = true) override val value: ByteArray,
) : SetField<ByteArray> {
    override fun equals(other: Any?): Boolean {
        // Instances with different namespace or id but the same bytes compare equal.
        return other is SetByteArrayField && value.contentEquals(other.value)
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }
}
