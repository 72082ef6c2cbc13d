/*
 * Plays a sound file, found by name through SoundUriUtils, with a MediaPlayer on the system
 * stream. The outer class hands MediaPlayerImpl to the base handler thread. load initializes
 * lazily, resets and prepares synchronously. play starts only when the setting is on, preparation
 * succeeded and the notification channel is enabled. release drops both the player and the
 * listener.
 */
package app.sound

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import app.log.ClockLogger
import app.util3.NotificationChannels
import app.util3.SoundUriUtils
import com.oplus.alarmclock.AlarmClockApplication

internal class MediaPlayerSoundPlayer : AbstractSoundPlayer() {
    override fun createPlayer(): SoundPlayer {
        return MediaPlayerImpl()
    }

    class MediaPlayerImpl : BaseSoundPlayer(), SoundPlayer {
        var mediaPlayer: MediaPlayer? = null
        /**
         * Set only after prepare() returns without throwing. isReady checks it before every start.
         */
        var prepared: Boolean = false
        var context: Context? = null
        var listener: PlayerListener? = null

        override fun init() {
            context = AlarmClockApplication.getInstance()
            mediaPlayer = MediaPlayer()

            listener = PlayerListener()
            val player = mediaPlayer
            if (player != null) {
                player.setOnCompletionListener(listener)
                player.setOnErrorListener(listener)
                player.setOnPreparedListener(listener)
                player.setAudioStreamType(AudioManager.STREAM_SYSTEM)
            }
        }

        override fun load() {
            if (mediaPlayer == null) {
                init()
            }
            try {
                // reset returns the player to its idle state so setDataSource can be called again
                // on every reload.
                mediaPlayer?.reset()

                val uri = this.uri

                ClockLogger.debugTagged(TAG, "loadResource uri:" + uri)

                // When no Uri is found, nothing is loaded and prepared keeps its previous value.
                if (uri != null) {
                    // context!! relies on init having run, which the null check above guarantees
                    // on the first load.
                    this.mediaPlayer?.setDataSource(this.context!!, uri)
                    this.mediaPlayer?.prepare()
                    this.prepared = true
                }
            } catch (e: Exception) {
                // A failure in setDataSource or prepare is only logged, and prepared is left
                // unchanged.
                ClockLogger.errorTagged(TAG, "loadResource e:" + e)
            }
        }

        val uri: Uri?
            get() = SoundUriUtils.findSoundUri(DRAWABLE_RESOURCE_NAME)

        val isReady: Boolean
            get() = this.prepared && NotificationChannels.isChannelEnabled()

        /**
         * play never loads by itself; a load call must come first to set prepared.
         */
        override fun play() {
            if (!isSystemSoundEnabled()) {
                ClockLogger.debugTagged(
                    TAG,
                    "system switch is off in setting and system sound is silence"
                )
            } else {
                if (this.isReady) {
                    mediaPlayer?.start()
                }
            }
        }

        /**
         * mediaPlayer becomes null, so the next load calls init and builds a fresh player.
         */
        override fun release() {
            if (listener != null) {
                listener = null
            }
            if (mediaPlayer != null) {
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }

        class PlayerListener : OnCompletionListener, OnErrorListener,
            OnPreparedListener {
            override fun onCompletion(mediaPlayer: MediaPlayer) {
                ClockLogger.infoTagged(TAG, "PlayerActionListener onCompletion")
            }

            override fun onError(mediaPlayer: MediaPlayer, i: Int, i2: Int): Boolean {
                ClockLogger.infoTagged(TAG, "PlayerActionListener onError:")
                // Returning false makes MediaPlayer call onCompletion after the error.
                return false
            }

            override fun onPrepared(mediaPlayer: MediaPlayer) {
                ClockLogger.infoTagged(TAG, "PlayerActionListener onPrepared:")
            }
        }
    }

    companion object {
        private const val DRAWABLE_RESOURCE_NAME =
            "global_delete.ogg"
        private const val TAG: String =
            "AlarmMediaPlayer"
    }
}
