// Stand-in for the cloud-config SDK's network observer (outside code): registers once for network
// changes and keeps whether a network is up, for readers that must not query the system each time.
package d5

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

object NetworkObserver {
    @Volatile
    var isConnected = false
        private set

    @Volatile
    private var registered = false

    @Synchronized
    fun register(context: Context) {
        if (registered) return
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isConnected = true
            }

            override fun onLost(network: Network) {
                isConnected = false
            }
        })
        registered = true
    }
}
