/*
 * Describes one parameter of an AppFunction as an AppSearch document; AppFunctionMetadata holds a
 * list of these as nested documents. Equality and hashing use all five fields, so a parameter that
 * differs only in its description still counts as a different parameter.
 */
package com.google.android.appfunctions

import androidx.appsearch.annotation.Document
import java.util.Objects

/** The metadata of an AppFunction parameter. */
@Document
public class AppFunctionParameterMetadata(
  @Document.Id /* Fully qualified name. i.e com.example.mydevice.turnonwifi.setdefaultvalue.isenabled */
  public val id: String,
  @Document.Namespace public val namespace: String,
  @Document.StringProperty public val name: String,
  @Document.StringProperty public val description: String,
  @Document.DocumentProperty public val parameterType: AppFunctionDataTypeMetadata,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppFunctionParameterMetadata) return false
    return namespace == other.namespace &&
      id == other.id &&
      name == other.name &&
      description == other.description &&
      parameterType == other.parameterType
  }

  override fun hashCode(): Int = Objects.hash(namespace, id, name, description, parameterType)

  /**
   * String values are printed without quotes here, unlike in AppFunctionMetadata.toString, so
   * empty or space-padded values are harder to spot.
   */
  override fun toString(): String =
    "AppFunctionParameterMetadata(namespace=$namespace, id=$id, name=$name, " +
      "description=$description, parameterType=$parameterType)"
}
