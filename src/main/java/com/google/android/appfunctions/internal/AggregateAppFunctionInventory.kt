package com.google.android.appfunctions.internal

import com.google.android.appfunctions.AppFunctionMetadata
import kotlin.Function
import kotlin.collections.plus

/**
 * A [AppFunctionInventory] that aggregates the metadata of all inventories obtained from a
 * [ClassRegistry].
 */
internal class AggregateAppFunctionInventory(
    private val classRegistry: ClassRegistry<AppFunctionInventory>
) : AppFunctionInventory {
    override val functionToMetadataMap:
        Map<Function<Any>, AppFunctionMetadata> by
        lazy {
            // Later inventories win on duplicate function keys, since map plus overwrites. reduce
            // throws if the registry is empty, so at least one inventory must be registered.
            classRegistry.registered
                .map { inventory -> inventory.functionToMetadataMap }
                .reduce { map1, map2 -> map1 + map2 }
        }
}
