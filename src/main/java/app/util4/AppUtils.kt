/*
 * Reads one boolean from an installed package's manifest meta-data.
 */
package app.util4

import android.content.Context
import android.content.pm.PackageManager
import com.oplus.cardwidget.util.Logger

fun getBooleanMetaValue(
    context: Context,
    packageName: String,
    key: String,
    defaultValue: Boolean
): Boolean {
    // Returns defaultValue when the package is missing, it has no meta-data, or the lookup throws.
    // A key absent from existing meta-data gives false, not defaultValue.
    var value = defaultValue

    try {
        value = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData.getBoolean(key)
    } catch (throwable: Throwable) {
        Logger.e("AppUtils", "getBooleanMetaValue error:$throwable")
    }

    return value
}
