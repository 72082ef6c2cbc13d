/*
 * Plays the delete sound through a single-stream SoundPool on the system stream, wrapped by the
 * base handler thread. load starts an asynchronous sample load, and the load-complete callback
 * sets prepared. play fires only once a sample id exists and prepared is true. Depending on
 * isAboveAndroid12L, the sample comes from an app resource or a system media file path.
 */
package app.sound

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import app.log.ClockLogger
import app.resources.DrawableResources
import com.oplus.alarmclock.AlarmClockApplication
import utils.DeviceUtils

internal class SoundPoolSoundPlayer : AbstractSoundPlayer() {
    override fun createPlayer(): SoundPlayer {
        return SoundPoolPlayer()
    }

    class SoundPoolPlayer : BaseSoundPlayer(), SoundPlayer {
        var soundPool: SoundPool? = null
        var prepared: Boolean = false
        var soundId: Int = 0
        /**
         * The same priority is passed both to load and to play.
         */
        val priority: Int = 1
        val volume: Float = 1f
        val rate: Float = 1f
        /**
         * 0 plays the sample once with no repeats.
         */
        var loop: Int = 0

        override fun init() {
            val builder = SoundPool.Builder()
            val attr = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                .build()
            // At most one sound from this pool plays at a time.
            builder.setMaxStreams(1)
            builder.setAudioAttributes(attr)
            soundPool = builder.build()

            // The callback runs only after the asynchronous load finishes. A play posted right
            // after load may still see prepared as false and stay silent.
            soundPool!!.setOnLoadCompleteListener { soundPool, sampleId, status ->
                prepared = true
                ClockLogger.infoTagged(
                    TAG,
                    "onLoadComplete:sampleId:" + sampleId + ",status:" + status
                )
            }

            ClockLogger.infoTagged(TAG, "initPlayer")
        }

        override fun load() {
            if (soundPool == null) {
                init()
            }
            try {
                // isLoaded stays false until the callback fires. A second load before then loads
                // the sample again and replaces soundId.
                if (!this.isLoaded) {
                    if (DeviceUtils.isAboveAndroid12L()) {
                        soundId = soundPool!!.load(
                            AlarmClockApplication.getInstance(), DrawableResources.global_delete,
                            priority
                        )
                    } else {
                        soundId = soundPool!!.load(
                            "/system/media/audio/ui/global_delete.ogg",
                            priority
                        )
                    }
                }
                ClockLogger.infoTagged(TAG, "loadResource,mSoundId:" + soundId)
            } catch (e: Exception) {
                ClockLogger.errorTagged(TAG, "loadResource e:" + e)
            }
        }

        val isLoaded: Boolean
            get() = this.soundId != 0 && this.prepared


        override fun play() {
            if (!isSystemSoundEnabled()) {
                ClockLogger.infoTagged(TAG, "system switch is off in setting")
                return
            }
            try {
                ClockLogger.infoTagged(
                    TAG,
                    "play with soundPool mSoundId:" + this.soundId + ",mPrepared:" + this.prepared
                )
                if (this.isLoaded) {
                    // Full volume on both channels at normal rate.
                    soundPool!!.play(soundId, volume, volume, priority, loop, rate)
                }
            } catch (e: Exception) {
                ClockLogger.errorTagged(TAG, "play delete sound error:" + e)
            }
        }

        override fun release() {
            soundPool?.release()
            // soundId is kept, but prepared is cleared, so isLoaded becomes false. The next load
            // then re-initializes the pool and reloads the sample.
            soundPool = null
            prepared = false
            ClockLogger.infoTagged(TAG, "release")
        }
    }

    companion object {
        private const val TAG: String =
            "AlarmSoundPool"
    }
}
