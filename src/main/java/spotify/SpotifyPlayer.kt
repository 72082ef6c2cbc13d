/*
 * Plays a media id through a music app's media session for alarm ringtones and reports whether
 * playback started. requestPlayer plays only when the app is installed and the network is up; it
 * then asks SpotifyConnector for a controller and hands it to the ready callback, or passes null
 * and error 1001. play stops the current item, starts the new id with extras from buildPlayOptions
 * and logs the play source. After PLAY_CHECK_TOAST_DELAYED it reports a result based on the
 * playing flag, which play clears and onPlaybackStateChanged sets.
 */
package spotify

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.log.ClockLogger
import app.util3.AlarmSettings
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.browser.MediaBrowserHelper
import media.browser.MediaControllerCallback
import media.browser.MediaException

class SpotifyPlayer : MediaControllerCallback {
    /**
     * Set to true only by onPlaybackStateChanged on STATE_PLAYING and cleared only by play; the
     * delayed check in play reads it.
     */
    private var playing: Boolean = false


    override fun onPlaybackStateChanged(compat: PlaybackStateCompat?) {
        ClockLogger.debugTagged(TAG_SPOTIFY_PLAYER, "onPlayStateChanged:" + compat?.state)
        // Only STATE_PLAYING acts here; paused, stopped or null states leave playing unchanged.
        if (compat != null && PlaybackStateCompat.STATE_PLAYING == compat.state) {
            playing = true
            getMediaController()?.metadata?.let {
                handleMetadata(it)
            }
        }
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        if (metadata != null) {
            handleMetadata(metadata)
        }
    }

    fun isPlaying(): Boolean = playing

    /** Ends the media connection; the next request connects again. */
    fun release(context: Context) {
        ClockLogger.debugTagged(TAG_SPOTIFY_PLAYER, "release")
        SpotifyConnector.obtain().disconnect()
    }

    fun getMediaController(): MediaControllerCompat? {
        return SpotifyConnector.obtain().controller
    }

    /**
     * Example: isUsage true and isSetTrackIndex true give TRACK_INDEX 1, PLAYBACK_TYPE 1 and
     * legacy stream STREAM_ALARM, while isUsage false picks STREAM_MUSIC. The chosen stream type
     * is also passed to updateLastState, which isAudioStreamActive reads back.
     */
    fun buildPlayOptions(isUsage: Boolean, isSetTrackIndex: Boolean): Bundle {
        val bundle = Bundle()
        if (isSetTrackIndex) {
            bundle.putInt("com.spotify.music.extra.TRACK_INDEX", 1)
        }
        bundle.putInt("com.spotify.music.extra.PLAYBACK_TYPE", 1)
        val streamType =
            if (isUsage) AudioManager.STREAM_ALARM else AudioManager.STREAM_MUSIC
        bundle.putInt("android.media.session.extra.LEGACY_STREAM_TYPE", streamType)
        val instance = MediaBrowserHelper.getInstance()
        instance.updateLastState(streamType)
        return bundle
    }

    /**
     * True only when the helper's lastState equals STREAM_ALARM, which is what buildPlayOptions
     * stores when isUsage is true.
     */
    fun isAudioStreamActive(): Boolean {
        val lastState = MediaBrowserHelper.getInstance().lastState
        return lastState != null && lastState == AudioManager.STREAM_ALARM
    }

    fun pause(context: Context) {
        ClockLogger.debugTagged(TAG_SPOTIFY_PLAYER, "pause")
        requestPlayer(
            context,
            onMediaControllerReady = { mediaController ->
                mediaController?.let {
                    // When the controller is null, as on requestPlayer's failure path, nothing is
                    // paused and no error is seen, because pause passes no error callback.
                    it.transportControls?.pause()
                }
            }
        )
    }

    fun handleMetadata(it: MediaMetadataCompat) {

    }
    fun setPlaybackEnabled() {
        MediaBrowserHelper.getInstance().updateOfflineMode(true)
    }

    fun trackPlaySource(context: Context, isUsage: Boolean) {
        val map = HashMap<String, String>()
        // "1" means the ringtone plays on the alarm stream and "0" means the music stream.
        map["key_play_source"] = if (isUsage) "1" else "0"
        EventTracker.trackEventWithParams(
            context,
            EventTracker.EVENT_ID_PLAY_RIGHTTONE,
            map
        )
    }

    fun play(
        context: Context,
        uri: String,
        isUsage: Boolean = false,
        onPlayError: (errorCode: Int?) -> Unit = {}
    ) {
        ClockLogger.debugTagged(TAG_SPOTIFY_PLAYER, "play uri:$uri")
        // An empty media id fails at once with code 0, before any connection request.
        if (uri.isEmpty()) {
            onPlayError(0)
            return
        }

        try {
            requestPlayer(
                context = context,
                onMediaControllerReady = { mediaController ->
                    mediaController?.transportControls?.let { transportControls ->
                        transportControls.stop()
                        // Cleared before the new request so that a STATE_PLAYING from earlier
                        // playback cannot count as success for this one.
                        playing = false
                        transportControls.playFromMediaId(uri, buildPlayOptions(isUsage, true))
                        setPlaybackEnabled()
                        trackPlaySource(context, isUsage)
                        // The job runs on the default dispatcher, not the main thread, and is not
                        // stored, so onPlayError still fires 3000 ms later even if pause or
                        // release comes in between. It passes -1 if STATE_PLAYING arrived in that
                        // window and 1002 if not.
                        GlobalScope.launch {
                            delay(PLAY_CHECK_TOAST_DELAYED)
                            if (playing) {
                                onPlayError(-1)
                            } else {
                                onPlayError(PLAY_ERROR_AUTHENTIFICATIONFAILED)
                            }
                        }
                    }
                },
                onPlayError = {
                    ClockLogger.errorTagged(TAG_SPOTIFY_PLAYER, "play error: $it")
                    onPlayError(it)
                }
            )
        } catch (e: Exception) {
            // Code 0 covers any exception that escapes requestPlayer on this call stack.
            onPlayError(0)
            ClockLogger.errorTagged(TAG_SPOTIFY_PLAYER, "play exception:${e.message}")
        }
    }

    fun requestPlayer(
        context: Context,
        onMediaControllerReady: (MediaControllerCompat?) -> Unit = {},
        onPlayError: (errorCode: Int?) -> Unit = {}
    ) {
        // If either check fails, the ready callback gets null first and then the error callback
        // gets 1001.
        if (SpotifyUtils.isSpotifyInstalled(context) && AlarmSettings.isNetworkAvailable(context)) {
            try {
                ClockLogger.debugTagged(TAG_SPOTIFY_PLAYER, "requestPlayer")

                SpotifyConnector.obtain().requestMediaController(
                    context,
                    onControllerCallBack = {
                        onMediaControllerReady.invoke(it)
                    },
                    onFailure = {
                        if (it is MediaException) {
                            onPlayError(it.errorCode)
                        } else {
                            onPlayError(0)
                        }
                    })
            } catch (e: Exception) {
                // A throw during the controller request is handled like the unavailable case:
                // first null, then 1001.
                onMediaControllerReady(null)
                onPlayError(1001)
            }
        } else {
            ClockLogger.debugTagged(TAG_SPOTIFY_PLAYER, "requestPlayer not install or no network!")
            onMediaControllerReady(null)
            onPlayError(1001)
        }
    }

    companion object {
        private const val TAG_SPOTIFY_PLAYER = "SpotifyPlayer"
        const val PLAY_CHECK_TOAST_DELAYED = 3000L
        const val PLAY_ERROR_AUTHENTIFICATIONFAILED = 1002
    }
}
