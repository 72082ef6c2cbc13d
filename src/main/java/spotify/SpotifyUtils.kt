/*
 * Helpers that send the user to the Spotify app or the store, check whether the app is installed,
 * and format strings that include its display name. Every launcher catches
 * ActivityNotFoundException and logs it instead of throwing. installSpotify alone retries by
 * opening the store web page when no app handles the market link.
 */
package spotify

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import app.log.ClockLogger
import app.resources.StringIds as StringResources

object SpotifyUtils {

    /**
     * Play Store web page, used when no market app can handle the install intent
     */
    private const val PREMIUM_DETAIL =
        "https://play.google.com/store/apps/details"

    private const val PARAM_ID = "id"
    private const val PARAM_REFERRER = "referrer"

    /**
     * spotify pakageName
     */
    private const val SPOTIFY_PAKAGENAME = "com.spotify.music"

    /**
     * adjust tracker token
     */
    private const val ADJUST_TRACKER = "YOUR_TRACKER_TOKEN"
    private const val PRE_INSTALLED_SOURCE = "adjust_preinstall"

    private const val TAG_SPOTIFY_UTILS = "SpotifyUtils"

    /**
     * Opens the URI inside that one package and names this app as referrer; when no URI is given,
     * the premium_in_app_destination URI shown is used.
     */
    @JvmStatic
    fun jumpToSpotify(
        context: Context,
        uri: String = "spotify:upsell:premium_in_app_destination"
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(uri)
                setPackage(SPOTIFY_PAKAGENAME)
                putExtra(
                    Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://${context.packageName}")
                )
            }
            ClockLogger.debugTagged(TAG_SPOTIFY_UTILS, "jumpToSpotify $intent")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ClockLogger.errorTagged(TAG_SPOTIFY_UTILS, "spotify activity can't found!")
        }
    }

    @JvmStatic
    fun startSpotifySearch(context: Context) {
        try {
            // The intent is limited to this app's package, so the search screen resolves only from
            // this app's own activities.
            val intent = Intent("com.oplus.alarmclock.ring.SPOTIFY_SEARCH")
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ClockLogger.errorTagged(TAG_SPOTIFY_UTILS, "startActivityForResult failed! e:${e.message}")
        }
    }

    @JvmStatic
    fun loginWithSpotify(context: Context) {
        try {
            val intent = Intent("com.spotify.music.ACTION_EXTERNAL_LOGIN")
            intent.setPackage(SPOTIFY_PAKAGENAME)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ClockLogger.errorTagged(TAG_SPOTIFY_UTILS, "spotify activity can't found!")
        }
    }

    @JvmStatic
    fun isSpotifyInstalled(context: Context): Boolean {
        // GET_ACTIVITIES only shapes the returned info; the result depends only on whether the
        // lookup throws NameNotFoundException.
        try {
            context.packageManager.getPackageInfo(
                SPOTIFY_PAKAGENAME,
                PackageManager.GET_ACTIVITIES
            )
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            ClockLogger.errorTagged(TAG_SPOTIFY_UTILS, "not has spotify app")
        }
        return false
    }

    @JvmStatic
    fun installSpotify(context: Context) {
        // The referrer holds this app's package as campaign, plus the tracker token and preinstall
        // source; appendQueryParameter URL-encodes it as a whole.
        val installReferrer =
            "adjust_campaign=${context.packageName}&adjust_tracker=$ADJUST_TRACKER&utm_source=$PRE_INSTALLED_SOURCE"
        ClockLogger.debugTagged(TAG_SPOTIFY_UTILS, "installSpotify:$installReferrer")

        try {
            val uri = Uri.parse("market://details")
                .buildUpon()
                .appendQueryParameter(PARAM_ID, SPOTIFY_PAKAGENAME)
                .appendQueryParameter(PARAM_REFERRER, installReferrer)
                .build()
            ClockLogger.debugTagged(TAG_SPOTIFY_UTILS, "installSpotify")
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            ClockLogger.errorTagged(TAG_SPOTIFY_UTILS, "not found gplay")
            val uri = Uri.parse(PREMIUM_DETAIL)
                .buildUpon()
                .appendQueryParameter(PARAM_ID, SPOTIFY_PAKAGENAME)
                .appendQueryParameter(PARAM_REFERRER, installReferrer)
                .build()
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    @JvmStatic
    fun buildSuggestionExtras(): Bundle {
        return Bundle().apply {
            putBoolean("android.service.media.extra.SUGGESTED", true)
            putBoolean("Reset", true)
            putString("com.spotify.music.extra.SUGGESTED_TYPE", "wake")
        }
    }

    @JvmStatic
    @SuppressLint("ResourceType")
    fun getFormattedString(context: Context, @IdRes stringResId: Int): String {
        // The resource text acts as the format string and the localized app name is its only
        // argument, so "Open %s" gives "Open " followed by that name.
        return String.format(context.getString(stringResId), context.getString(StringResources.spotify_name))
    }

    @JvmStatic
    fun formatString(context: Context, text: String): String {
        // This does the same substitution for a caller's string; extra arguments are ignored, and
        // a second %s throws because it has no argument.
        return String.format(text, context.getString(StringResources.spotify_name))
    }

    @JvmStatic
    fun containsChinese(value: String): Boolean {
        return Regex("[\u4e00-\u9fa5]").containsMatchIn(value)
    }
}
