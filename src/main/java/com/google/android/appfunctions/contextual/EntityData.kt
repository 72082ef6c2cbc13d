package com.google.android.appfunctions.contextual

import android.os.Bundle
import com.google.android.appfunctions.AppFunctionExperimental
import java.util.Objects

/**
 * Represents a single piece of entity data within an [AppFunctionAssistContent].
 *
 * Contains the ID and type of the entity.
 *
 * @param entityId The unique ID of the entity.
 * @param entityType The type of the entity.
 * @see AppFunctionAssistContent
 */
@AppFunctionExperimental
public class EntityData(
    public val entityId: String,
    public val entityType: String,
) : Bundleable {
    public companion object {
        private const val ENTITY_ID_BUNDLE_KEY = "EntityId"
        private const val ENTITY_TYPE_BUNDLE_KEY = "EntityType"

        /** Creates a [EntityData] from a [Bundle]. Returns null if not found. */
        @JvmStatic
        public fun readFromBundle(bundle: Bundle, key: String): EntityData? {
            // Absent key returns null; the container decides whether that is an error.
            val entityDataBundle = bundle.getBundle(key) ?: return null
            // Both fields are required; a nested bundle missing either one throws
            // IllegalStateException rather than producing a partial entity.
            val entityId = entityDataBundle.getString(ENTITY_ID_BUNDLE_KEY) ?: error("Required value was null.")
            val entityType = entityDataBundle.getString(ENTITY_TYPE_BUNDLE_KEY) ?: error("Required value was null.")
            return EntityData(
                entityId = entityId,
                entityType = entityType,
            )
        }
    }

    /**
     * Stores the [EntityData] to a [Bundle].
     *
     * @param bundle The bundle to write to.
     * @param key The key to associate with the [EntityData].
     */
    override fun writeToBundle(bundle: Bundle, key: String) {
        val entityDataBundle =
            Bundle().apply {
                // Field keys live inside the nested bundle, so several entities can share one
                // parent bundle under distinct keys.
                putString(ENTITY_ID_BUNDLE_KEY, entityId)
                putString(ENTITY_TYPE_BUNDLE_KEY, entityType)
            }
        bundle.putBundle(key, entityDataBundle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityData) return false
        // Identity is the pair of id and type, so the same id with a different type is a distinct
        // entity.
        return entityId == other.entityId && entityType == other.entityType
    }

    override fun hashCode(): Int {
        return Objects.hash(entityId, entityType)
    }

    override fun toString(): String {
        return "EntityData(entityId=$entityId, entityType=$entityType)"
    }
}
