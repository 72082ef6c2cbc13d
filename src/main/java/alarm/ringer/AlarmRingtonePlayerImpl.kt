/*
 * Alarm-specific ringtone player built on RingtonePlayer that ties playback to AlarmKlaxon's
 * vibration and to error reporting. The alarm given to setAlarmEntity is attached to every error
 * report from reportEvent, so it must be set before playback for reports to carry it. Pausing
 * clears the AlarmKlaxon ring loop flag and stops the vibrator. On a playback restart, if that
 * flag is off and CurrentAlarmHolder has an alarm, the player is paused, vibration is restarted
 * and playback resumes.
 */
package alarm.ringer

import alarm.floating.CurrentAlarmHolder
import alarm.stats.AlarmEventReporter
import alarmmodel.AlarmSchedule
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import androidx.annotation.RequiresApi
import app.log.ClockLogger
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alert.AlarmKlaxon

class AlarmRingtonePlayerImpl(context: Context) : RingtonePlayer(context) {

    companion object {}

    override val defaultRingtoneResId: Int
        get() = super.defaultRingtoneResId

    /**
     * Alarm sent along with error reports; it stays null until setAlarmEntity is called, and
     * reports then carry null.
     */
    private var alarmEntity: AlarmSchedule? = null

    override fun reportEvent(context: Context, what: String?, extra: String?) {
        AlarmEventReporter.reportAlarmEvent(
            context,
            "event_play_ringtone_error",
            alarmEntity,
            "onError what:$what extra:$extra"
        )
    }

    override fun onPlayerPaused(context: Context) {
        super.onPlayerPaused(context)
        // The ring loop flag cleared here is the one onPlaybackRestarted reads to decide whether
        // to restart vibration.
        AlarmKlaxon.setRingLoop(false)
        AlarmKlaxon.stopVibrator(context)
    }

    fun setAlarmEntity(alarmEntity: AlarmSchedule?) {
        this.alarmEntity = alarmEntity
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onPlaybackRestarted(mp: MediaPlayer?) {
        super.onPlaybackRestarted(mp)
        // Any exception in this block is caught and dropped, so it never leaves the callback.
        runCatching {
            val alarm = CurrentAlarmHolder.getCurrentAlarm()
            if (!AlarmKlaxon.isRingLoop() && alarm != null) {
                // Sound is held paused while vibration starts and is resumed right after.
                mp?.pause()
                AlarmClockApplication.getInstance()?.let { context ->
                    AlarmKlaxon.doVibrator(context, true, alarm, isHapticEnabled)
                }
                mp?.start()
                ClockLogger.debugTagged("AlarmRingtonePlayerImpl", "play completion alarm:$alarm")
            }
        }
    }
}
