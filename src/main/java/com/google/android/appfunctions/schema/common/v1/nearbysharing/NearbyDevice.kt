package com.google.android.appfunctions.schema.common.v1.nearbysharing

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Representation of a nearby device for sharing. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice")
class NearbyDevice(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",

    /** Unique for a nearby device. */
    @Document.StringProperty(required = true) val nearbyDeviceId: String,

    /** The human readable name of the nearby device. */
    @Document.StringProperty(required = true) val deviceName: String,

    /** The type of the device. */
    @Document.StringProperty val deviceType: String? = null,

    /** Whether the device is public or private. */
    @Document.BooleanProperty val isMyDevice: Boolean? = null,
) {
    /**
     * Equality ignores namespace and id and compares only the device fields, so one device found
     * twice under different document ids is treated as the same.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is NearbyDevice ->
                (nearbyDeviceId == other.nearbyDeviceId) &&
                    (deviceName == other.deviceName) &&
                    (deviceType == other.deviceType) &&
                    (isMyDevice == other.isMyDevice)
            else -> false
        }
    }

    /**
     * Must hash exactly the fields equals compares, or devices that are equal could land in
     * different hash buckets.
     */
    override fun hashCode(): Int {
        return Objects.hash(nearbyDeviceId, deviceName, deviceType, isMyDevice)
    }
}
