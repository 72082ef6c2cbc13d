/*
 * Wraps one required Boolean as an AppSearch document, stored as a boolean property.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import java.util.Objects

/** A set field that has a Boolean field. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.SetBooleanField")
class SetBooleanField(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
    @Document.BooleanProperty(required = true) override val value: Boolean,
) : SetField<Boolean> {
    /**
     * Equality and hashing use only value, so any two wrappers holding true are equal whatever
     * their namespace and id.
     */
    override fun equals(other: Any?): Boolean = other is SetBooleanField && value == other.value

    override fun hashCode(): Int = Objects.hash(value)
}
