/*
 * Holds one key-and-value pair as an AppSearch document. Both strings are required, while
 * namespace and id default to empty.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

/**
 * An additional piece of information about the route, as a key and a value.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.AdditionalInfo")
public class AdditionalInfo(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String = "",
    @StringProperty(required = true)
    public val key: String,
    @StringProperty(required = true)
    public val value: String,
) {
  /**
   * Two pairs are equal when key and value both match, whatever their namespace or id. For
   * example, key "toll" with value "yes" equals any other such pair.
   */
  override fun equals(other: Any?): Boolean = other is AdditionalInfo && (key == other.key && value == other.value)

  /**
   * The hash uses key and value only, in line with equals.
   */
  override fun hashCode(): Int = Objects.hash(key, value)
}
