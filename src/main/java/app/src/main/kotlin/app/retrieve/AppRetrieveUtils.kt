/*
 * Looks up a package in a removable-app content provider, keeps its name and decoded icon in one
 * shared cache, and starts the retrieve activity. getRemovableAppInfo stores the package name with
 * a null icon at once. It then hands the icon bytes to cacheAppIcon, which decodes them on an IO
 * coroutine, replaces the cache on the main thread and posts "event_app_info". getWeatherAppIcon
 * returns null until that event fires, and clearCachedAppInfo empties the cache.
 */
package app.retrieve

import utils.DeviceUtils

import app.analytics.LiteEventBus
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.coloros.widget.retrieve.AppRetrieveActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.ClockLogger

object AppRetrieveUtils {

    /**
     * Shared cache of the last package name and its icon; the icon stays null between the provider
     * query and the end of decoding.
     */
    private var cachedAppInfo: Pair<String, Bitmap?>? = null

    @JvmStatic
    fun cacheAppIcon(packageName: String, byteArray: ByteArray?) {
        if (byteArray != null) {
            // Decoding runs off the main thread; a null array or bytes that fail to decode leave
            // the cache and the event bus untouched.
            CoroutineScope(Dispatchers.IO).launch {
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                ClockLogger.debugTagged("AppRetrieveUtils", "byteToBitmap:${bitmap}")
                if (bitmap != null) {
                    // The cache write and the event post both happen on the main thread, so
                    // listeners reading the icon after the event see the new bitmap.
                    launch(Dispatchers.Main) {
                        cachedAppInfo = packageName to bitmap
                        LiteEventBus.getInstance().post("event_app_info")
                    }
                }
            }
        }
    }

    @JvmStatic
    fun clearCachedAppInfo() {
        ClockLogger.debugTagged("AppRetrieveUtils", "clearData:$cachedAppInfo")
        cachedAppInfo = null
    }

    val colorUri: Uri by lazy {
        Uri.parse("content://com.color.provider.removableapp")
    }

    val oplusUri: Uri by lazy {
        Uri.parse("content://com.oplus.provider.removableapp")
    }

    /**
     * Resolved once per process: the OS check picks the authority on first access, then
     * "removableapp" is appended as the path.
     */
    val removableAppUri: Uri by lazy {
        Uri.withAppendedPath(
            if (DeviceUtils.isOplusOs13()) oplusUri else colorUri,
            "removableapp"
        )
    }

    @JvmStatic
    fun getRemovableAppInfo(context: Context, packageName: String): Pair<String, Bitmap?>? {
        return try {
            context.contentResolver.query(
                removableAppUri,
                null,
                "package_name = ?",
                arrayOf(packageName),
                null
            )?.use {
                it.moveToFirst()
                val name = it.getString(it.getColumnIndexOrThrow("package_name"))
                val icon = it.getBlob(it.getColumnIndexOrThrow("icon"))
                // The name is cached with a null icon straight away, so the returned pair holds
                // the bitmap only if decoding has already finished.
                cachedAppInfo = name to null
                cacheAppIcon(name!!, icon)
                ClockLogger.debugTagged("AppRetrieveUtils", "get removable app :$name, ${cachedAppInfo?.first}")
                return cachedAppInfo
            }
        } catch (e: Throwable) {
            ClockLogger.errorTagged("AppRetrieveUtils", "get removable app failed:${e.message}")
            null
        }
    }

    @JvmStatic
    fun getWeatherAppIcon(): Bitmap? {
        ClockLogger.debugTagged("AppRetrieveUtils", "getWeatherAppIcon :${cachedAppInfo?.first}, ${cachedAppInfo?.second.toString()}")
        return cachedAppInfo?.second
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            // getPackageInfo throws when the package is absent, which this maps to false.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 天气是否可被扒出
     * @param context Context
     * @return Boolean
     */
    @JvmStatic
    fun isWeatherAppRemovable(context: Context): Boolean {
        // Removable means not installed yet still listed by the provider; because of
        // short-circuiting, only the not-installed case queries the provider and refreshes the
        // shared cache.
        val isInstalled = isPackageInstalled(context, "com.coloros.weather2")
        return !isInstalled && getRemovableAppInfo(
            context,
            "com.coloros.weather2"
        ) != null
    }

    /**
     * 启动天气扒出
     * @param context Context
     * @param isCity Boolean
     */
    @JvmStatic
    fun startRetrieveActivity(context: Context, isCity: Boolean) {
        val intent = Intent(context, AppRetrieveActivity::class.java).apply {
            putExtra("key_is_weather_residentcity", isCity)
            // NEW_TASK with CLEAR_TASK starts the activity in a fresh task, and
            // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }
}
