/*
 * Wraps a list of Boolean values as a repeated boolean property that is not marked required.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A set field that has a list of Boolean field. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField")
class SetBooleanListField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.BooleanProperty override val value: List<Boolean>,
) : SetField<List<Boolean>> {
    /**
     * Lists are compared element by element in order, so [true, false] and [false, true] are not
     * equal, and hashCode follows the same list.
     */
    override fun equals(other: Any?): Boolean = other is SetBooleanListField && value == other.value

    override fun hashCode(): Int = Objects.hash(value)
}
