// Stand-in for the cloud-config SDK's Base64 helper (outside code): java.util.Base64 text encoding.
package util

import java.util.Base64

object Base64Codec {
    class Encoder internal constructor() {
        fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
    }

    fun encoder() = Encoder()
}
