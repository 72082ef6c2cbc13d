// Stand-in for the cloud-config SDK's area query (outside code): the country whose config host
// serves this device, from the region property that the vendor OS sets, else from the locale.
package query

import android.content.Context
import app.compat.SystemPropertiesUtil
import logging.Logger2
import obvivio.RegionHostProvider
import java.util.Locale

object AreaHostQuery {
    /** Registered with the controller so that it knows the area query. */
    val annotationParser: Any = this

    fun queryCountry(context: Context, logger: Logger2): String {
        val region = SystemPropertiesUtil.getString(RegionHostProvider.regionProp, "")
        val country = if (region.isNotEmpty()) region else Locale.getDefault().country
        logger.d("AreaHostQuery", "country $country")
        return country.uppercase(Locale.ROOT)
    }
}
