/*
 * Wraps one required DateTime as a nested AppSearch document property; namespace and id default to
 * empty strings and are ignored by equals and hashCode.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for required DateTime field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField")
class SetDateTimeField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.DocumentProperty(required = true) override val value: DateTime,
) : SetField<DateTime> {
    override fun equals(other: Any?): Boolean {
        // Whether two wrappers match depends on DateTime's own equals.
        return other is SetDateTimeField && value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
