/*
 * Ringtone player that pairs playback with a repeating vibration, defaults to the timer_ring
 * resource and treats no URI as a Spotify URI. The vibrator comes lazily from VibratorManager on
 * API 31 and later, or from the older vibrator service before that. The waveform effect is built
 * lazily and only on devices with a linear motor, otherwise it is null. On each playback restart
 * the effect and the two-entry system pattern go to DeviceUtils.vibrateRepeat, and pausing cancels
 * the vibrator.
 */
package alarm.ringer

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.annotation.RequiresApi
import app.resources.DrawableResources
import utils.DeviceUtils
import app.util3.VibratePattern

class VibrationRingtonePlayer(private val mContext: Context) : RingtonePlayer(mContext) {

    companion object

    // 震动模式：500ms开启，500ms关闭，循环
    private val mVibratePattern = longArrayOf(500, 500, 500, 500)

    /**
     * Second pattern handed to DeviceUtils.vibrateRepeat next to the effect; how it is used is
     * decided there.
     */
    private val mSystemVibratePattern = longArrayOf(500, 500)

    override val defaultRingtoneResId: Int
        get() = DrawableResources.timer_ring

    /**
     * Every URI, null included, is reported as not a Spotify URI.
     */
    override fun isSpotifyUri(uri: Uri?): Boolean {
        return false
    }

    override fun onPlayerPaused(context: Context) {
        super.onPlayerPaused(context)
        // If the vibrator was not yet used, this first access creates it through the lazy getter.
        mVibrator.cancel()
    }

    /**
     * Computed once per instance, so the linear motor check runs a single time; the repeat index 0
     * makes the waveform loop from its first entry.
     */
    private val mVibrationEffect: VibrationEffect? by lazy {
        if (DeviceUtils.isLinerMotorSupported(mContext)) {
            VibrationEffect.createWaveform(mVibratePattern, VibratePattern.PATTERN, 0)
        } else {
            null
        }
    }

    private val mVibrator: Vibrator by lazy {
        // VIBRATOR_MANAGER_SERVICE exists only from API 31 (S), so older versions fall back to
        // VIBRATOR_SERVICE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = mContext.applicationContext.getSystemService(
                Context.VIBRATOR_MANAGER_SERVICE
            ) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            mContext.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onPlaybackRestarted(mp: MediaPlayer?) {
        super.onPlaybackRestarted(mp)
        // Vibration is restarted each time playback restarts, with a null effect when the device
        // has no linear motor.
        DeviceUtils.vibrateRepeat(mVibrator, mContext, mVibrationEffect, mSystemVibratePattern)
    }
}
