package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A wrapper for Boolean? field.  */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField")
class SetBooleanNullableField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.BooleanProperty override val value: Boolean?,
) : SetField<Boolean?> {
    // Equality only looks at the wrapped value, not at namespace or id.
    override fun equals(other: Any?): Boolean {
        // Equality only looks at the wrapped value, so two wrappers with different namespace or id
        // but the same Boolean, or both null, compare equal.
        return other is SetBooleanNullableField && value == other.value
    }

    /**
     * Hashes only the value to stay consistent with equals; Objects.hash also accepts a null
     * value.
     */
    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
