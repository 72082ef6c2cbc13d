package app.util3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.ImageView
import alarm.floating.CurrentAlarmHolder
import app.log.ClockLogger
import com.bumptech.glide.Glide
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.R

/**
 * What an alarm's ring uri stands for: a ringtone file or media uri, the system default alarm,
 * or a Spotify track that the Spotify app plays.
 */
object RingUriUtils {
    private const val TAG = "RingUriUtils"
    /**
     * The prefix test is case-sensitive: "spotify:track:x" matches and "Spotify:track:x" does not.
     */
    private const val SPOTIFY_SCHEME = "spotify:"
    private const val SPOTIFY_PACKAGE = "com.spotify.music"

    @JvmStatic
    fun isSpotify(uri: String?): Boolean = uri != null && uri.startsWith(SPOTIFY_SCHEME)

    /** A Spotify uri; with [checkEnabled], only while the Spotify app is there to play it. */
    @JvmStatic
    @JvmOverloads
    fun isSpotifyUri(uri: String?, checkEnabled: Boolean = true): Boolean =
        isSpotify(uri) && (!checkEnabled || isSpotifyEnabled())

    /** Spotify rings can be chosen and played only with the Spotify app installed. */
    @JvmStatic
    fun isSpotifyEnabled(): Boolean = try {
        // Throws NameNotFoundException when the package is absent, which gives false.
        AlarmClockApplication.getInstance().packageManager.getPackageInfo(SPOTIFY_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** A ring that is no media file of the device (a Spotify track) and so has no title to read. */
    @JvmStatic
    fun isSpecialRingUri(uri: String?): Boolean = isSpotify(uri)

    @JvmStatic
    fun getSpecialRingName(context: Context): String = getSpotifyRingName(context)

    @JvmStatic
    fun getSpotifyRingName(context: Context): String = context.getString(R.string.spotify_ring_name)

    @JvmStatic
    fun getSpotifyDisplayName(context: Context): String = getSpotifyRingName(context)

    /** The system's default alarm sound uri (Settings.System.DEFAULT_ALARM_ALERT_URI). */
    @JvmStatic
    fun isDefaultRingUri(uri: String?): Boolean =
        !TextUtils.isEmpty(uri) && AlarmRingUtils.isDefaultAlarmUri(Uri.parse(uri))

    /**
     * A ringtone held as a media or file uri, or as a file path; not the system default (a settings
     * uri that follows the user's choice and has no name of its own: alarms on it may hold none).
     */
    @JvmStatic
    fun isRingUri(uri: String?): Boolean = uri != null && !RingtoneManager.isDefault(Uri.parse(uri)) &&
        (uri.startsWith("content://") || uri.startsWith("file://") || uri.startsWith("/"))

    @JvmStatic
    fun isValidRingUri(uri: String?): Boolean = isRingUri(uri)

    @JvmStatic
    fun getDefaultRingUri(): String =
        AlarmRingUtils.getDefaultRingtoneUri(AlarmClockApplication.getInstance(), true)?.toString() ?: ""

    /** The ring name of the alarm that rings now, or null when none rings. */
    @JvmStatic
    fun getRingtoneName(): String? = CurrentAlarmHolder.getCurrentSchedule()?.alarm?.ringName

    @JvmStatic
    fun loadImage(image: String, view: ImageView) {
        // Glide binds the request to the view's host lifecycle and loads off the main thread.
        Glide.with(view).load(image).into(view)
    }

    /** Hands the track to the Spotify app; [onResult] tells whether it could take it. */
    @JvmStatic
    fun playSpotify(context: Context, uri: String, onResult: (Boolean) -> Unit) {
        // setPackage sends the intent to the Spotify app only, so no chooser appears. NEW_TASK
        // lets a context that is not an activity start it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            .setPackage(SPOTIFY_PACKAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When the app is missing, started is false and no start is tried.
        // ActivityNotFoundException and SecurityException are RuntimeExceptions, so both end up
        // here. onResult is called exactly once, on the caller's thread.
        val started = try {
            isSpotifyEnabled() && run {
                context.startActivity(intent)
                true
            }
        } catch (e: RuntimeException) {
            ClockLogger.errorTagged(TAG, "playSpotify error: ${e.message}")
            false
        }
        onResult(started)
    }

    /** Pauses what the media session plays (the Spotify track that rang). */
    @JvmStatic
    fun stopSpotify(context: Context) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        // A down and an up event make one key press. The pause goes to the active media session,
        // whichever app holds it.
        am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))
        am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE))
    }
}
