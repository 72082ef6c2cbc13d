/*
 * Wraps one required Float, stored through AppSearch's double property as the DoubleProperty
 * annotation sets; equality and hashing use only that Float.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for required Float field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetFloatField")
internal class SetFloatField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DoubleProperty(required = true) override val value: Float,
) : SetField<Float> {
    override fun equals(other: Any?): Boolean {
        // The Float values themselves are compared, not a widened double form.
        return other is SetFloatField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
