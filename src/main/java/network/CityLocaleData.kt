package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The kind of network the device uses now, as the config download checks it: "WIFI", "MOBILE",
 * or "UNKNOWN" when there is no connected network or its kind can't be told.
 */
object CityLocaleData {

    @JvmStatic
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "UNKNOWN"
        // When there is no active network, or one the manager can't describe, the result is
        // UNKNOWN.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "UNKNOWN"
        return when {
            // Wi-Fi is checked first, so a network with both transports reports WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            else -> "UNKNOWN"
        }
    }
}
