package app.update

import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The newest release of a package that the update server holds, as UpdateChecker reads it.
 */
data class UpdateInfo(
    val versionCode: Long,
    val versionName: String,
    val description: String,
    val url: String,
    val size: Long
) {
    /** True when this release is newer than the installed version. */
    fun isNewerThan(installedVersionCode: Long): Boolean = versionCode > installedVersionCode

    companion object {
        /** Setting that names the update server; without it no check is made. */
        const val SERVER_PROPERTY = "update.base_url"
        private const val TIME_OUT = 30L

        /**
         * Asks the server named by the setting for the newest release of the package. Null when no
         * server is set, the server holds no release, or it cannot be reached or read.
         */
        @JvmStatic
        fun query(packageName: String): UpdateInfo? {
            val url = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull()?.newBuilder()
                ?.addPathSegments("v1/latest")?.addQueryParameter("package", packageName)?.build() ?: return null
            // A new client for every query, with connect and read limits of 30 s each.
            val client = OkHttpClient.Builder().connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS).build()
            return try {
                // use closes the response, and with it the body, on every path, the early return
                // included.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return null
                    parse(response.body?.string())
                }
            } catch (e: IOException) {
                null
            }
        }

        /** Reads a release from the server's JSON; a payload without a version or url gives null. */
        @JvmStatic
        fun parse(json: String?): UpdateInfo? {
            val info = try {
                // Gson gives null for empty or blank input, which the takeIf step below also turns
                // into null.
                Gson().fromJson(json ?: return null, UpdateInfo::class.java)
            } catch (e: JsonParseException) {
                return null
            }
            // Gson leaves absent fields unset, whatever Kotlin's types say.
            @Suppress("SENSELESS_COMPARISON")
            return info?.takeIf { it.versionCode > 0 && it.url != null && it.versionName != null }
        }
    }
}
