/*
 * Answers a metadata request by copying its category, name and version into a SchemaFunctionKey
 * and reading that key from the inventory's map. One shared manager is built lazily around the
 * inventory from KClassUtil.findImpl.
 */
package com.google.android.appfunctions.schema.agent

import androidx.annotation.RestrictTo
import com.google.android.appfunctions.AppFunctionMetadata
import com.google.android.appfunctions.internal.utils.KClassUtil
import com.google.android.appfunctions.schema.agent.internal.SchemaFunctionInventory
import com.google.android.appfunctions.schema.agent.internal.SchemaFunctionInventory.SchemaFunctionKey

/** Class that manages app function schemas. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SchemaFunctionManager
internal constructor(private val schemaFunctionInventory: SchemaFunctionInventory) {

  public fun getSchemaAppFunctionMetadata(
    request: GetSchemaAppFunctionMetadataRequest
  ): AppFunctionMetadata? {
    val key =
      SchemaFunctionKey(
        request.category,
        request.schemaName,
        request.schemaVersion,
      )
    // The lookup relies on SchemaFunctionKey's field-by-field equals and hashCode, so a schema or
    // version with no entry returns null.
    return schemaFunctionInventory.schemaFunctionMap[key]
  }

  public companion object {
    @Volatile private var instance: SchemaFunctionManager? = null

    @JvmStatic
    public fun getInstance(): SchemaFunctionManager =
      instance
        ?: synchronized(this) {
          // The second null check inside the lock stops two threads that both saw null from each
          // building a manager, and @Volatile lets readers outside the lock see the stored
          // instance.
          instance ?: SchemaFunctionManager(
            KClassUtil.findImpl(SchemaFunctionInventory::class.java)
          )
            .also { instance = it }
        }
  }
}
