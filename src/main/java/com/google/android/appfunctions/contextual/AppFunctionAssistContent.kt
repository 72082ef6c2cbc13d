package com.google.android.appfunctions.contextual

import android.os.Bundle
import com.google.android.appfunctions.AppFunctionExperimental
import java.util.Objects

/**
 * Represents the structured data from app functions supported entities result that represents the
 * current on-screen context to an AssistContent.
 *
 * Aggregates a set of [EntityData] objects.
 *
 * @property entityDataList The list of [EntityData] objects.
 * @see EntityData
 */
@AppFunctionExperimental
public class AppFunctionAssistContent(
    public val entityDataList: List<EntityData>,
) : Bundleable {
    public companion object {
        private const val ENTITY_DATA_COUNT_BUNDLE_KEY = "EntityDataCount"
        private const val ENTITY_DATA_BUNDLE_KEY = "EntityData"

        /**
         * Entries are keyed by position, e.g. index 2 gives "EntityData_2", so read order matches
         * write order.
         */
        private fun getEntityDataBundleKey(index: Int): String {
            return "${ENTITY_DATA_BUNDLE_KEY}_$index"
        }

        /** Key under which the app function data is stored in a Bundle. */
        @JvmField
        public val EXTRA_APP_FUNCTION_DATA: String = "android.app.assist.extra.APP_FUNCTION_DATA"

        /** Creates a [AppFunctionAssistContent] from a [Bundle]. Returns null if not found. */
        @JvmStatic
        public fun readFromBundle(bundle: Bundle, key: String): AppFunctionAssistContent? {
            // An absent key is reported as null, not an error; a present but malformed bundle
            // throws instead.
            val entityDataBundle = bundle.getBundle(key) ?: return null
            // -1 is the sentinel for a missing count, since a real list size is never negative.
            val entityDataCount = entityDataBundle.getInt(ENTITY_DATA_COUNT_BUNDLE_KEY, -1)
            if (entityDataCount == -1) {
                throw IllegalArgumentException(
                    "Corrupt bundle for AppFunctionAssistContent: Cannot find EntityDataCount"
                )
            }
            val entityDataList =
                buildList {
                    // A count of zero yields an empty list, which round-trips from an empty
                    // entityDataList.
                    for (index in 0 until entityDataCount) {
                        // Every index below the count must have been written; a gap means corrupt
                        // data and throws IllegalStateException.
                        add(
                            EntityData.readFromBundle(entityDataBundle, getEntityDataBundleKey(index))
                                ?: error("Required value was null.")
                        )
                    }
                }

            return AppFunctionAssistContent(entityDataList = entityDataList)
        }
    }

    /**
     * Stores the [AppFunctionAssistContent] to a [Bundle].
     *
     * @param bundle The bundle to write to.
     * @param key The key to associate with the [AppFunctionAssistContent].
     */
    override fun writeToBundle(bundle: Bundle, key: String) {
        val entityDataBundle =
            Bundle().apply {
                // The count is written first so the reader knows how many indexed entries to
                // expect without scanning keys.
                putInt(ENTITY_DATA_COUNT_BUNDLE_KEY, entityDataList.size)
                entityDataList.forEachIndexed { index, entityData ->
                    entityData.writeToBundle(this, getEntityDataBundleKey(index))
                }
            }
        bundle.putBundle(key, entityDataBundle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppFunctionAssistContent) return false
        // Order matters: the same entities in a different order are not equal.
        return entityDataList == other.entityDataList
    }

    override fun hashCode(): Int {
        // Hashes the list as a single element, consistent with the list equality above.
        return Objects.hash(entityDataList)
    }

    override fun toString(): String {
        return "AppFunctionAssistContent(entityDataList=$entityDataList)"
    }
}
