package player

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.annotation.RequiresApi
import alarm.ringer.AlarmRingtonePlayerImpl
import alarm.ringer.RingtonePlayer
import alarm.ringer.VibrationRingtonePlayer
import alarmmodel.AlarmSchedule

/**
 * The ringtone player of the klaxons: type 0 plays an alarm (AlarmRingtonePlayerImpl), type 1 a
 * timer (VibrationRingtonePlayer), and vibrates for the timer klaxon.
 */
class AlarmPlayer(private val context: Context, type: Int) {
    private val player: RingtonePlayer =
        if (type == 0) AlarmRingtonePlayerImpl(context) else VibrationRingtonePlayer(context)
    private var dataUri: Uri? = null
    private var ringInfo: Any? = null

    /**
     * The service is fetched lazily, on the first vibrate or cancel. From API 31 the default
     * vibrator comes through VibratorManager.
     */
    private val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /** Plays an alarm's ringtone; a dynamic weather alert plays what weatherAlert names. */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun playRingtone(uri: Uri?, isDynamicWeatherAlert: Boolean, weatherAlert: Any?, haptic: Boolean, schedule: AlarmSchedule?) {
        (player as? AlarmRingtonePlayerImpl)?.setAlarmEntity(schedule)
        player.isHapticEnabled = haptic
        // The weather alert data is passed only for a dynamic weather alert; otherwise null.
        player.playRingtone(context, uri, if (isDynamicWeatherAlert) weatherAlert else null)
    }

    /** Gradual ringing raises the volume step by step, else it plays at full volume at once. */
    fun setBellGradually(context: Context, gradually: Boolean) = player.setVolumeAutoUp(gradually)

    /** Fades the volume down. */
    fun reduceVolume(context: Context) = player.startFastVolumeUp()

    fun isInCall(context: Context): Boolean = player.isInTelephoneCall(context)

    /**
     * A null release is treated as true.
     */
    fun stop(release: Boolean?) = player.stop(context, release ?: true)

    /** The timer klaxon names what to play, then plays it. */
    fun setDataSource(uri: Uri?, isDynamicWeatherAlert: Boolean, weatherAlert: Any?, loop: Boolean, extra: Any?) {
        // The values are only stored here; play() hands them to the player.
        dataUri = uri
        ringInfo = if (isDynamicWeatherAlert) weatherAlert else null
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun play(context: Context, volume: Int) = player.playRingtone(context, dataUri, ringInfo)

    fun stopPlayback(isOldAlarmProcess: Boolean) = player.stop(context, true, isOldAlarmProcess)

    fun vibrate() {
        // The pattern is 500 ms off, then 500 ms on, repeating from index 0 until cancelVibrate().
        vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(500, 500), 0))
    }

    fun cancelVibrate() = vibrator.cancel()

    /** The phone's ringer mode (normal, vibrate or silent). */
    fun getRingerMode(): Int =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode
}
