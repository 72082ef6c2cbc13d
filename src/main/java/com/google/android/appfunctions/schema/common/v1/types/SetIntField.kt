/*
 * Wraps one required Int, stored through AppSearch's long property as the LongProperty annotation
 * sets; namespace and id default to empty strings.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for required Int field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetIntField")
internal class SetIntField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.LongProperty(required = true) override val value: Int,
) : SetField<Int> {
    override fun equals(other: Any?): Boolean {
        // Only the Int decides equality, so wrappers with different ids can still be equal.
        return other is SetIntField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
