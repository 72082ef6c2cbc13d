// Stand-in for the config kit's IPC client holder (outside code: the kit is another app on the
// device). get(context) gives the one client of the application; with no kit app installed the
// client only keeps the application context and never connects.
package support

import android.content.Context

class CityLocaleData private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: CityLocaleData? = null

        @JvmStatic
        fun get(context: Context): CityLocaleData =
            instance ?: synchronized(this) {
                instance ?: CityLocaleData(context.applicationContext ?: context).also { instance = it }
            }
    }
}
