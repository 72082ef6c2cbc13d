/*
 * Keeps one shared media browser connection through MediaBrowserHelper and passes controller
 * events on to weakly held listeners. requestMediaController reuses a live connection or starts
 * one. On success it records the on-demand flag and registers its controller callback before
 * handing the browser and controller to the caller. The callback forwards playback and metadata
 * changes, posts "spotify_user_capabilities_changed" on LiteEventBus when the flag changes, and
 * calls disconnect on an error state, offline mode, a destroyed session or a dead binder.
 * disconnect clears listeners and the flag, unregisters the callback and resets the helper.
 */
package spotify

import app.analytics.LiteEventBus
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.log.ClockLogger
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.jvm.JvmStatic
import media.browser.MediaBrowserHelper
import media.browser.MediaConnectionCallback
import media.browser.MediaControllerCallback as MediaStateListener

class SpotifyConnector {

    private val listenerQueue by lazy(::createListenerQueue)
    private val referenceQueue by lazy(::createReferenceQueue)

    /**
     * One callback instance, so the object registered in connectBrowser is the same one disconnect
     * unregisters.
     */
    private val mediaCallback = MediaControllerCallback()
    /**
     * Exposes the deque itself, so callers add and remove directly. Entries whose referent was
     * collected stay until disconnect clears them; notification skips them through get()?.
     */
    val listeners: ConcurrentLinkedDeque<WeakReference<MediaStateListener>> get() = listenerQueue

    /**
     * Null means unknown: before a connection, after disconnect, or when the playback state or its
     * extras were missing.
     */
    var onDemandEnabled: Boolean? = null
        private set

    /**
     * Read through the helper on each access instead of being cached.
     */
    val browser: MediaBrowserCompat?
        get() = MediaBrowserHelper.obtainInstance().browser

    val controller: MediaControllerCompat?
        get() = MediaBrowserHelper.obtainInstance().controller

    private fun notifyPlaybackListeners(state: PlaybackStateCompat) {
        listeners.forEach {
            it.get()?.onPlaybackStateChanged(state)
        }
    }

    fun requestMediaController(
        context: Context,
        onBrowserCallBack: (MediaBrowserCompat?) -> Unit = ::emptyBrowserCallback,
        onControllerCallBack: (MediaControllerCompat?) -> Unit = ::emptyControllerCallback,
        onFailure: (Throwable) -> Unit = ::ignoreFailure
    ) {
        val instance = MediaBrowserHelper.obtainInstance()
        // When already connected, both callbacks run synchronously with what the helper holds, and
        // onFailure is never called.
        if (instance.isConnected) {
            ClockLogger.debugTagged(TAG, "requestMediaController is connected!")
            onBrowserCallBack.invoke(instance.browser)
            onControllerCallBack.invoke(instance.controller)
        } else {
            ClockLogger.debugTagged(TAG, "requestMediaController connect")
            // On failure, both callbacks receive null before onFailure, so a caller waiting for a
            // browser or controller always gets an answer.
            connect(context, onBrowserCallBack, onControllerCallBack) {
                chainFailure(onBrowserCallBack, onControllerCallBack, onFailure, it)
            }
        }
    }

    fun connect(
        context: Context,
        onBrowserCallBack: (MediaBrowserCompat?) -> Unit,
        onControllerCallBack: (MediaControllerCompat?) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        connectBrowser(context, onBrowserCallBack, onControllerCallBack, onFailure)
    }

    private fun connectBrowser(
        context: Context,
        onBrowserCallBack: (MediaBrowserCompat?) -> Unit,
        onControllerCallBack: (MediaControllerCompat?) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        MediaBrowserHelper.obtainInstance().ensureMediaClient(context, object : MediaConnectionCallback {
            override fun onConnected(browser: MediaBrowserCompat?, controller: MediaControllerCompat?) {
                ClockLogger.debugTagged(TAG, "mbs connect success")
                // The flag is set and the callback registered before the caller's callbacks run,
                // so the caller sees the connector ready.
                initDemandEnabled(controller?.playbackState)
                controller?.registerCallback(mediaCallback)
                onBrowserCallBack.invoke(browser)
                onControllerCallBack.invoke(controller)
            }

            override fun onFailure(throwable: Throwable?) {
                throwable?.printStackTrace()
                ClockLogger.errorTagged(TAG, "mbs connect fail:$throwable")
                // A null throwable is only logged, and then none of the caller's callbacks fire.
                if (throwable != null) {
                    onFailure.invoke(throwable)
                }
            }
        }, true)
    }

    fun disconnect() {
        ClockLogger.debugTagged(TAG, "disconnect spotify")
        listeners.clear()
        onDemandEnabled = null
        // The controller is read from the helper, so unregistering happens before the helper is
        // reset.
        controller?.unregisterCallback(mediaCallback)
        MediaBrowserHelper.obtainInstance().reset()
    }

    private fun initDemandEnabled(mediaState: PlaybackStateCompat?) {
        // Bundle.getBoolean returns false when the key is absent, so extras without this key give
        // false rather than null.
        onDemandEnabled = mediaState?.extras?.getBoolean(OnDemandEnabled)
        ClockLogger.debugTagged(TAG, "initDemandEnabled: $onDemandEnabled")
    }

    private fun notifyCanPlayOnDemandChanged(mediaState: PlaybackStateCompat?) {
        val onDemandEnabled = mediaState?.extras?.getBoolean(OnDemandEnabled)
        ClockLogger.debugTagged(TAG, "notifyCanPlayOnDemandChanged: $onDemandEnabled")
        // Example: stored true and new extras false means false is stored and posted; missing
        // extras give null and change nothing.
        if (onDemandEnabled != null && onDemandEnabled != this.onDemandEnabled) {
            this.onDemandEnabled = onDemandEnabled
            LiteEventBus.getInstance().post("spotify_user_capabilities_changed", this.onDemandEnabled)
        }
    }

    private fun notifyMetadataListeners(metadata: MediaMetadataCompat?) {
        listeners.forEach {
            it.get()?.onMetadataChanged(metadata)
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)
            ClockLogger.debugTagged(TAG, "media controller metadata changed!")
            notifyMetadataListeners(metadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            ClockLogger.debugTagged(TAG, "media controller playback state changed: ${state?.state}")
            // A null state is ignored.
            if (state != null) {
                // An error state or offline mode ends the connection
                if (PlaybackStateCompat.STATE_ERROR == state.state) {
                    disconnect()
                } else if (state.extras?.getBoolean("com.spotify.music.extra.OFFLINE_MODE") == true) {
                    disconnect()
                } else {
                    // Listeners hear the new state before the capability event is posted.
                    notifyPlaybackListeners(state)
                    notifyCanPlayOnDemandChanged(state)
                }
            }
        }

        override fun onAudioInfoChanged(info: MediaControllerCompat.PlaybackInfo?) {
            super.onAudioInfoChanged(info)
            ClockLogger.debugTagged(TAG, "onAudioInfoChanged $info")
        }

        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            ClockLogger.debugTagged(TAG, "media controller session destroyed!")
            disconnect()
        }

        override fun binderDied() {
            super.binderDied()
            ClockLogger.debugTagged(TAG, "media controller binder died!")
            disconnect()
        }
    }

    companion object {
        private const val TAG = "SpotifyConnector"
        private const val OnDemandEnabled = "com.spotify.music.extra.ON_DEMAND_ENABLED"

        @JvmStatic
        fun obtain() = instance

        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpotifyConnector() }

        private fun createListenerQueue() = ConcurrentLinkedDeque<WeakReference<MediaStateListener>>()

        private fun createReferenceQueue() = ReferenceQueue<Any?>()

        private fun chainFailure(
            onBrowserCallBack: (MediaBrowserCompat?) -> Unit,
            onControllerCallBack: (MediaControllerCompat?) -> Unit,
            onFailure: (Throwable) -> Unit,
            it: Throwable
        ) {
            onBrowserCallBack.invoke(null)
            onControllerCallBack.invoke(null)
            onFailure.invoke(it)
        }

        private fun emptyBrowserCallback(browser: MediaBrowserCompat?) {}

        private fun emptyControllerCallback(controller: MediaControllerCompat?) {}

        private fun ignoreFailure(it: Throwable) {}
    }
}
