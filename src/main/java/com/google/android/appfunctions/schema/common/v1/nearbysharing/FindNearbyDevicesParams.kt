package com.google.android.appfunctions.schema.common.v1.nearbysharing

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Parameters for finding nearby devices. */
@Document(
    name = "com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams"
)
/**
 * maxCount is a Kotlin Int stored as an AppSearch long property, so any stored value outside the
 * Int range cannot round-trip.
 */
class FindNearbyDevicesParams(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",

    /** A query for nearby device. */
    @Document.StringProperty val query: String? = null,

    /** The type of the device. */
    @Document.StringProperty val deviceType: String? = null,

    /** Whether the device is public or private. */
    @Document.BooleanProperty val isMyDevice: Boolean? = null,

    /** The maximum time to open the visibility for sharing and look for devices in milliseconds. */
    @Document.LongProperty val maxSearchTimeMillis: Long? = null,

    /** The maximum number of devices to search for. */
    @Document.LongProperty(required = true) val maxCount: Int,
) {
    /**
     * Namespace and id are left out, so two params that differ only in where they are stored
     * compare equal; hashCode must use the same fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FindNearbyDevicesParams) {
            query == other.query &&
                deviceType == other.deviceType &&
                isMyDevice == other.isMyDevice &&
                maxSearchTimeMillis == other.maxSearchTimeMillis &&
                maxCount == other.maxCount
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals in the same order, so equal params always hash
        // alike; nulls hash without throwing.
        return Objects.hash(query, deviceType, isMyDevice, maxSearchTimeMillis, maxCount)
    }
}
