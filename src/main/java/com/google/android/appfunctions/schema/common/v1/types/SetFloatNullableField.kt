/*
 * Wraps a Float that may be null, held in a double property; equality and hashing ignore namespace
 * and id.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for optional Float? field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField")
internal class SetFloatNullableField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DoubleProperty override val value: Float?,
) : SetField<Float?> {
    override fun equals(other: Any?): Boolean {
        // Two wrappers holding null are equal, and a null never equals a number.
        return other is SetFloatNullableField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
