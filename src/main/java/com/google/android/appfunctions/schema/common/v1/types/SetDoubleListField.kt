/*
 * Wraps a list of Double values as a repeated double property; equals and hashCode use only the
 * list and ignore namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for List of Double field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetDoubleListField")
internal class SetDoubleListField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DoubleProperty override val value: List<Double>,
) : SetField<List<Double>> {
    override fun equals(other: Any?): Boolean {
        // Lists match only if they have the same length and equal elements at each index.
        return other is SetDoubleListField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
