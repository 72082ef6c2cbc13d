/*
 * Wraps a DateTime that may be null as a nested document property; namespace and id default to
 * empty strings and are not compared.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for optional DateTime? field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField")
class SetDateTimeNullableField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DocumentProperty override val value: DateTime?,
) : SetField<DateTime?> {
    override fun equals(other: Any?): Boolean {
        // Two wrappers holding null compare equal, and Objects.hash also accepts the null value.
        return other is SetDateTimeNullableField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
