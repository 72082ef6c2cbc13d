package com.google.android.appfunctions.schema.agent

import androidx.annotation.RestrictTo
import java.util.Objects

/**
 * A request to fetch the metadata of an app function that adheres to a schema.
 *
 * @param category the category of the schema.
 * @param schemaName the name of the schema.
 * @param schemaVersion the version of the schema.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class GetSchemaAppFunctionMetadataRequest(
  public val category: String,
  public val schemaName: String,
  public val schemaVersion: Int
) {
  /**
   * Equality covers all three fields, matching the key used for lookup, so two requests naming the
   * same schema compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetSchemaAppFunctionMetadataRequest) return false
    return Objects.equals(category, other.category) &&
      Objects.equals(schemaName, other.schemaName) &&
      schemaVersion == other.schemaVersion
  }

  override fun hashCode(): Int {
    // Hashes the same fields that equals compares, keeping equal requests in the same hash bucket.
    return Objects.hash(category, schemaName, schemaVersion)
  }

  override fun toString(): String {
    return "GetSchemaAppFunctionMetadataRequest(category='$category', schemaName='$schemaName', " +
      "schemaVersion=$schemaVersion)"
  }
}
