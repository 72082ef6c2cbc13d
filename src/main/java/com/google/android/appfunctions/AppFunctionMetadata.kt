/*
 * Describes one AppFunction as an AppSearch document: its id, namespace, default-enabled flag,
 * description, ordered parameter list and return type, with the last two stored as nested
 * documents. Equality, hashing and the string form all use these same six fields, so two instances
 * built from the same values compare equal and share a hash.
 */
package com.google.android.appfunctions

import androidx.appsearch.annotation.Document
import java.util.Objects

/** The metadata for an AppFunction. */
@Document
public class AppFunctionMetadata(
  @Document.Id /* Fully qualified name. i.e com.example.mydevice.turnonwifi */ public val id: String,
  @Document.Namespace public val namespace: String,
  @Document.BooleanProperty public val enabledByDefault: Boolean,
  @Document.StringProperty public val description: String,
  @Document.DocumentProperty public val parameters: List<AppFunctionParameterMetadata>,
  @Document.DocumentProperty public val returnType: AppFunctionDataTypeMetadata,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppFunctionMetadata) return false
    // Parameters are compared as lists, so their order matters and each element is checked with
    // AppFunctionParameterMetadata.equals.
    return namespace == other.namespace &&
      id == other.id &&
      enabledByDefault == other.enabledByDefault &&
      description == other.description &&
      parameters == other.parameters &&
      returnType == other.returnType
  }

  override fun hashCode(): Int =
    Objects.hash(namespace, id, enabledByDefault, description, parameters, returnType)

  override fun toString(): String =
    "AppFunctionMetadata(namespace='$namespace', id='$id', enabledByDefault=$enabledByDefault, " +
      "description='$description', parameters=$parameters, returnType=$returnType)"
}
