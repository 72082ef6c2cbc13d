/*
 * Wraps a list of DateTime values as a repeated nested document property; equality and hashing
 * ignore namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for List of DateTime field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField")
class SetDateTimeListField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DocumentProperty override val value: List<DateTime>,
) : SetField<List<DateTime>> {
    override fun equals(other: Any?): Boolean {
        // List equality needs the same size and equal elements at each index, so the same values
        // in another order differ.
        return other is SetDateTimeListField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
