// Stand-in for the cloud-config SDK's network callback (outside code): the app may hand in its own
// answer to whether the network may be used; the default always allows it.
package y4

interface NetworkCallback {
    fun isNetworkAvailable(): Boolean

    companion object {
        fun defaultCallback(): NetworkCallback = object : NetworkCallback {
            override fun isNetworkAvailable() = true
        }
    }
}
