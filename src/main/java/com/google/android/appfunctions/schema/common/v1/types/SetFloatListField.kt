/*
 * Wraps a list of Float values held in a repeated double property; namespace and id default to
 * empty strings and take no part in equality.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for List of Float field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetFloatListField")
internal class SetFloatListField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DoubleProperty override val value: List<Float>,
) : SetField<List<Float>> {
    override fun equals(other: Any?): Boolean {
        // Equal lists need the same length and the same Float at each index, in order.
        return other is SetFloatListField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
