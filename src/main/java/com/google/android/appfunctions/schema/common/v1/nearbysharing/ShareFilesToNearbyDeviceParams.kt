package com.google.android.appfunctions.schema.common.v1.nearbysharing

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** Parameters for sharing files to a nearby device. */
@Document(
    name =
        "com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams"
)
/**
 * An empty files list is the default, so params built with only a target still compare and hash
 * normally.
 */
class ShareFilesToNearbyDeviceParams(
    @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",

    /** Target device ID to share files to. */
    @Document.StringProperty(required = true) val targetDeviceId: String,

    /** List of files to share. */
    @Document.DocumentProperty val files: List<Uri> = listOf(),
) {
    /**
     * List equality is ordered, so the same files in a different order make the params unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ShareFilesToNearbyDeviceParams ->
                (targetDeviceId == other.targetDeviceId) && (files == other.files)
            else -> false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(targetDeviceId, files)
    }
}
