package com.google.android.appfunctions.schema.agent.internal

import com.google.android.appfunctions.AppFunctionMetadata
import java.util.Objects

/**
 * An interface that supplies a map of schema functions to their corresponding metadata.
 *
 * This interface provides a way to access a map of schema functions to their corresponding metadata.
 * The map is keyed by [SchemaFunctionKey], which represents the category, schema name, and schema
 * version of a schema function.
 */
public interface SchemaFunctionInventory {
  /**
   * Used as a map key, so equals and hashCode must stay consistent over category, schema name and
   * version.
   */
  public class SchemaFunctionKey(
    public val category: String,
    public val schemaName: String,
    public val schemaVersion: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SchemaFunctionKey) return false
      return Objects.equals(category, other.category) &&
        Objects.equals(schemaName, other.schemaName) &&
        schemaVersion == other.schemaVersion
    }

    /**
     * Hashes exactly the fields equals compares; changing one without the other breaks map
     * lookups.
     */
    override fun hashCode(): Int {
      return Objects.hash(category, schemaName, schemaVersion)
    }

    override fun toString(): String {
      return "SchemaFunctionKey(category='$category', schemaName='$schemaName', " +
        "schemaVersion=$schemaVersion)"
    }
  }

  /**
   * Looked up by exact key; a version not present yields no metadata.
   */
  public val schemaFunctionMap: Map<SchemaFunctionKey, AppFunctionMetadata>
}
