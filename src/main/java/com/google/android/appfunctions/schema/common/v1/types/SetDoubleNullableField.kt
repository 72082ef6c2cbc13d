/*
 * Wraps a Double that may be null as an AppSearch double property; namespace and id default to
 * empty strings and are ignored when comparing.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for optional Double? field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetDoubleNullableField")
internal class SetDoubleNullableField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DoubleProperty override val value: Double?,
) : SetField<Double?> {
    override fun equals(other: Any?): Boolean {
        // A null value equals only another wrapper whose value is also null.
        return other is SetDoubleNullableField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
