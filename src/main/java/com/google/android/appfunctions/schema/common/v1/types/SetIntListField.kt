/*
 * Wraps a list of Int values stored as a repeated long property; equals and hashCode ignore
 * namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for List of Int field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetIntListField")
internal class SetIntListField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.LongProperty override val value: List<Int>,
) : SetField<List<Int>> {
    override fun equals(other: Any?): Boolean {
        return other is SetIntListField && value == other.value
    }

    override fun hashCode(): Int {
        // The hash comes from the list's own hashCode, so lists that are equal give equal hashes,
        // as equals requires.
        return Objects.hash(value)
    }
}
