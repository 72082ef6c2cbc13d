/*
 * Picks a SoundPlayer once, based on the platform checks, and forwards load, play and release to
 * it. A single instance is created eagerly in the companion and returned by getInstance.
 */
package app.sound

import app.log.ClockLogger
import utils.DeviceUtils

class SoundEffectManager {
    private var mSoundPlayer: SoundPlayer? = null

    init {
        initPlayer()
    }

    fun initPlayer() {
        if (mSoundPlayer == null) {
            // SoundPool is used when isAboveAndroid12L is true or isAndroid11OrLater is false.
            // MediaPlayer is used only in between.
            if (DeviceUtils.isAboveAndroid12L()) {
                mSoundPlayer = SoundPoolSoundPlayer()
                ClockLogger.infoTagged(
                    TAG,
                    "get player above T"
                )
            } else if (DeviceUtils.isAndroid11OrLater()) {
                mSoundPlayer = MediaPlayerSoundPlayer()
                ClockLogger.infoTagged(
                    TAG,
                    "get player above R"
                )
            } else {
                mSoundPlayer = SoundPoolSoundPlayer()
                ClockLogger.infoTagged(
                    TAG,
                    "get player below Q"
                )
            }
        }
    }

    fun requestLoad() {
        // The !! calls depend on initPlayer having run in init, which always assigns a player.
        mSoundPlayer!!.load()
    }

    /**
     * Both commands are posted to the same handler thread, so load completes before play runs.
     */
    fun loadAndPlay() {
        mSoundPlayer!!.load()
        mSoundPlayer!!.play()
    }

    fun releasePlayer() {
        mSoundPlayer!!.release()
    }

    companion object {
        private const val TAG: String =
            "SoundEffectManager"

        private var instance: SoundEffectManager = SoundEffectManager()

        @JvmStatic
        fun getInstance(): SoundEffectManager {
            return instance
        }
    }
}
