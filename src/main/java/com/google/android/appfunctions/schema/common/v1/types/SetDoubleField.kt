/*
 * Wraps one required Double as an AppSearch double property; only the value decides equals and
 * hashCode, while namespace and id default to empty strings.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for required Double field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetDoubleField")
internal class SetDoubleField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DoubleProperty(required = true) override val value: Double,
) : SetField<Double> {
    override fun equals(other: Any?): Boolean {
        return other is SetDoubleField && value == other.value
    }

    override fun hashCode(): Int {
        // Objects.hash puts the value in a one-element array, so the result comes from the boxed
        // Double's hashCode.
        return Objects.hash(value)
    }
}
