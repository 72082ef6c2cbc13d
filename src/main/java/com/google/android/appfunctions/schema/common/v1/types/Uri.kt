/*
 * Holds a URI as a plain string so it can be stored as an AppSearch document, converting to an
 * android.net.Uri only when asked. Equality and hashing use only that string and ignore namespace
 * and id. The companion builds field-setting wrappers for single, nullable and list values.
 */
package com.google.android.appfunctions.schema.common.v1.types

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

/**
 * A URI.
 *
 * @property uri The Uri in string format.
 * @property androidUri Returns the parsed Android uri.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.types.Uri")
public class Uri(
    @Namespace public val namespace: String = "",
    @Id public val id: String = "",
    @StringProperty(required = true) public val uri: String,
) {
    /**
     * Stores the string form and leaves namespace and id empty.
     */
    public constructor(androidUri: android.net.Uri) : this(uri = androidUri.toString())

    /**
     * Parses the stored string again on every call; no parsed value is cached.
     */
    public fun getAndroidUri(): android.net.Uri {
        return android.net.Uri.parse(uri)
    }

    /**
     * Two instances with the same string but different id or namespace compare equal, which
     * matches hashCode below.
     */
    override public fun equals(other: Any?): Boolean {
        return other is Uri && uri == other.uri
    }

    override public fun hashCode(): Int {
        return Objects.hash(uri)
    }

    public companion object : SetFieldCompanion<Uri> {
        override public fun setField(value: Uri): SetUriField = SetUriField(value = value)

        override public fun setNullableField(value: Uri?): SetUriNullableField =
            SetUriNullableField(value = value)

        /**
         * Has no override modifier, so it is declared here rather than taken from
         * SetFieldCompanion.
         */
        public fun setListField(value: List<Uri>): SetUriListField = SetUriListField(value = value)
    }
}
