/*
 * Keeps one shared connection to a media browser service and its session controller, and hands
 * them to callers through MediaConnectionCallback. ensureMediaClient either returns the cached
 * pair at once or calls connectToApp. connectToApp finds the service of PACKAGE_NAME on the main
 * thread, then builds and connects a MediaBrowserCompat. Once the browser connects, syncController
 * builds the controller, reads its playback state and reports success or failure to every queued
 * caller. browser, controller, lastState and offlineMode are shared state that release clears,
 * while callers in waitingCallbacks stay queued until a connection result drains them.
 */
package media.browser

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.log.ClockLogger
import spotify.SpotifyUtils

class MediaBrowserHelper {

    // null means no app is connected. true means the connected app is in offline mode,
    // false means it is in online mode.
    val isOfflineMode: Boolean
        get() = offlineMode == true

    /**
     * last state of playback,
     * same as PlaybackStateCompat.STATE_NONE,PlaybackStateCompat.STATE_STOPPED...
     */
    var lastState: Int? = null
        /**
         * Written only through updateLastState and set back to null by release.
         */
        private set

    /**
     * Set by syncController once a browser exists, and cleared by release.
     */
    var controller: MediaControllerCompat? = null
        private set
    /**
     * Cached in connectBrowser before connect() runs, so later calls queue on it instead of
     * building a second browser.
     */
    var browser: MediaBrowserCompat? = null
        private set
    /**
     * Written only by updateOfflineMode and cleared by release; syncController reads the offline
     * flag from extras but does not store it here.
     */
    private var offlineMode: Boolean? = null

    /**
     * Callers waiting for the connection being made; each gets its result once.
     */
    private val waitingCallbacks = ArrayList<MediaConnectionCallback>()
    /**
     * Fans one connection outcome out to every queued caller, so callers that asked while a
     * connection was pending all get the same result.
     */
    private val connectionResult = object : MediaConnectionCallback {
        override fun onConnected(browser: MediaBrowserCompat?, mediaController: MediaControllerCompat?) =
            takeWaitingCallbacks().forEach { it.onConnected(browser, mediaController) }

        override fun onFailure(throwable: Throwable?) = takeWaitingCallbacks().forEach { it.onFailure(throwable) }
    }

    /**
     * The list is copied and cleared before forEach runs, so a callback that queues itself again
     * while being notified lands in the fresh list for the next result.
     */
    private fun takeWaitingCallbacks() = waitingCallbacks.toList().also { waitingCallbacks.clear() }

    /**
     * connect remote mediaBrowser
     */
    private fun connectBrowser(
        context: Context, name: ComponentName, callback: MediaConnectionCallback?, bundle: Bundle?
    ) {
        ClockLogger.debugTagged(
            MEDIA_BROWSER_HELPER_TAG, "connect ${this.browser} $bundle"
        )
        // A new browser is only built when none is cached; while one is cached and not yet
        // connected, this callback waits for that connection's result.
        callback?.let { waitingCallbacks.add(it) }
        var browser = this.browser
        if (browser == null) {
            browser = MediaBrowserCompat(context, name, object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() {
                    ClockLogger.debugTagged(
                        MEDIA_BROWSER_HELPER_TAG,
                        "mbs connect success and connect media controller"
                    )
                    // Passing connectionResult rather than callback makes the sync outcome reach
                    // every waiting caller, not just the one that built this browser.
                    syncController(context, connectionResult)
                }

                override fun onConnectionFailed() {
                    super.onConnectionFailed()
                    ClockLogger.errorTagged(MEDIA_BROWSER_HELPER_TAG, "mbs connect failed!")
                    // Connection failure is fanned out to all queued callers, each with error code
                    // 0.
                    connectionResult.onFailure(MediaException(0, "mbs connect failed"))
                }

                override fun onConnectionSuspended() {
                    super.onConnectionSuspended()
                    ClockLogger.errorTagged(MEDIA_BROWSER_HELPER_TAG, "mbs connect suspended!")
                    // Suspension goes only to the callback captured when this browser was built,
                    // not to the other queued callers.
                    callback?.onFailure(MediaException(0, "mbs connect suspend"))
                }
            }, bundle)
            // Cached before connect() so a call arriving before the connect result finds a browser
            // and just waits.
            this.browser = browser
            browser.connect()
        }
    }

    fun connectToApp(context: Context, packageName: String, callback: MediaConnectionCallback?) {
        try {
            Handler(Looper.getMainLooper()).postDelayed(
                { queryMediaService(context, packageName, this, callback) }, 0L
            )
        } catch (e: Exception) {
            // The catch covers building the Handler and posting; queryMediaService itself runs
            // later on the main thread, outside this try.
            ClockLogger.errorTagged(MEDIA_BROWSER_HELPER_TAG, "spotify connect error:${e.message}")
            callback?.onFailure(e)
            release()
        }
    }

    /**
     * connect to Spotify, try to return the cached controller quickly,
     * release the cached connection first when reset is requested.
     */
    fun ensureMediaClient(context: Context?, callback: MediaConnectionCallback?, reset: Boolean?) {
        ClockLogger.debugTagged(MEDIA_BROWSER_HELPER_TAG, "getMediaClient reset：$reset")
        // With reset true the cached pair is dropped, so the fast path below cannot apply and a
        // fresh connection is made.
        if (reset == true) {
            release()
        }
        val browser = this.browser
        val controller = this.controller

        // The fast path needs a live browser connection and a built controller; otherwise a new
        // connection is started.
        if (browser != null && browser.isConnected && controller != null) {
            callback?.onConnected(browser, controller)
        } else {
            ClockLogger.debugTagged(MEDIA_BROWSER_HELPER_TAG, "getMediaClient connect media app")
            // With a null context no connection is attempted and the callback gets no result from
            // this call.
            if (context != null) {
                connectToApp(context, PACKAGE_NAME, callback)
            }
        }
    }

    /**
     * sync playback state from mediaController
     */
    fun syncController(context: Context, callback: MediaConnectionCallback?) {
        val browser = browser
        // With no cached browser nothing happens and the callback is not called.
        if (browser != null) {
            try {
                // The controller is stored before its state is checked, so even a failing check
                // leaves it set until release runs.
                val controller = MediaControllerCompat(context, browser.sessionToken).also {
                    this.controller = it
                }
                // With no playback state yet, the controller is reported as connected.
                if (controller.playbackState == null) {
                    callback?.onConnected(browser, controller)
                }
                // Checks run in order: error state fails, then the offline extra fails, then
                // STATE_CONNECTING restarts the connection, and any other state succeeds. For
                // example, STATE_PLAYING with no offline key in extras reads false and reaches
                // onConnected.
                controller.playbackState?.let {
                    // Only logged; it is null when extras is null, and getBoolean gives false when
                    // the key is absent.
                    val offlineMode = it.extras?.getBoolean(KEY_OFFLINE_MODE)
                    ClockLogger.debugTagged(
                        MEDIA_BROWSER_HELPER_TAG, "connected: ${it.state}, $offlineMode"
                    )
                    if (PlaybackStateCompat.STATE_ERROR == it.state) {
                        ClockLogger.errorTagged(
                            MEDIA_BROWSER_HELPER_TAG, "connected error, ${it.errorCode} ${it.errorMessage}"
                        )
                        // Carries the session's own error code, with an empty message when
                        // errorMessage is null.
                        callback?.onFailure(MediaException(it.errorCode, it.errorMessage?.toString() ?: ""))
                        release()
                    } else {
                        if (it.extras?.getBoolean(KEY_OFFLINE_MODE) == true) {
                            ClockLogger.errorTagged(MEDIA_BROWSER_HELPER_TAG, "connected offline mode")
                            // Uses OFFLINE_MODE_ERROR so callers can tell offline mode apart from
                            // other failures.
                            callback?.onFailure(MediaException(OFFLINE_MODE_ERROR, "offline mode"))
                            release()
                        } else {
                            if (PlaybackStateCompat.STATE_CONNECTING == it.state) {
                                // The half-ready session is torn down and the whole lookup and
                                // connect runs again; callers still in waitingCallbacks stay
                                // queued for that new attempt.
                                release()
                                connectToApp(context, PACKAGE_NAME, callback)
                            } else {
                                callback?.onConnected(browser, controller)
                            }
                        }
                    }
                }
            } catch (e: RemoteException) {
                // Catches RemoteException thrown while building or querying the controller, then
                // reports it and drops the cached state.
                ClockLogger.errorTagged(MEDIA_BROWSER_HELPER_TAG, "onConnected: ${e.message}")
                callback?.onFailure(e)
                release()
            }
        }
    }

    /**
     * Unlike the fast path in ensureMediaClient, this does not ask browser.isConnected; it only
     * needs both objects to be cached.
     */
    val isConnected: Boolean
        get() = browser != null && controller != null

    fun reset() {
        release()
    }

    /**
     * Clears every cached value and disconnects, so the next connection builds a new browser;
     * waitingCallbacks is left as it is.
     */
    fun release() {
        offlineMode = null
        lastState = null
        controller = null
        browser?.disconnect()
        browser = null
    }

    fun updateLastState(state: Int) {
        lastState = state
    }

    fun updateOfflineMode(isOffline: Boolean) {
        offlineMode = isOffline
    }

    companion object {
        private const val MEDIA_BROWSER_HELPER_TAG = "MediaBrowserHelper"
        private const val ACTION_BROWSER_SERVICE = "android.media.browse.MediaBrowserService"
        private const val PACKAGE_NAME = "com.spotify.music"
        private const val KEY_OFFLINE_MODE = "com.spotify.music.extra.OFFLINE_MODE"
        /**
         * Error code for offline mode, kept apart from the 0 that connection and lookup failures
         * use.
         */
        private const val OFFLINE_MODE_ERROR = 1000

        /**
         * A single helper is built on first access, with creation synchronized across threads.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MediaBrowserHelper()
        }

        fun getInstance(): MediaBrowserHelper = instanceHolder.value

        /**
         * Gives Java callers a static accessor to the same shared instance.
         */
        @JvmStatic
        fun obtainInstance(): MediaBrowserHelper = getInstance()

        /**
         * Asks PackageManager for every service that handles the media browser action and connects
         * to the first one from packageName, passing buildSuggestionExtras as the root hints
         * bundle.
         */
        private fun queryMediaService(
            context: Context, packageName: String, helper: MediaBrowserHelper, callback: MediaConnectionCallback?
        ) {
            ClockLogger.debugTagged(MEDIA_BROWSER_HELPER_TAG, " connectToMediaApp")
            val results = context.packageManager.queryIntentServices(
                Intent(ACTION_BROWSER_SERVICE), PackageManager.GET_RESOLVED_FILTER
            )
            for (resolveInfo in results) {
                ClockLogger.debugTagged(
                    MEDIA_BROWSER_HELPER_TAG,
                    "resolveInfo ${resolveInfo.serviceInfo.packageName} ${resolveInfo.serviceInfo.name}"
                )
                if (resolveInfo.serviceInfo.packageName == packageName) {
                    helper.connectBrowser(
                        context,
                        ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name),
                        callback,
                        SpotifyUtils.buildSuggestionExtras()
                    )
                    // Stops at the first match, so only one service of the package is ever tried.
                    return
                }
            }
            // Reached only when no resolved service belongs to packageName; the callback is called
            // directly because it was never queued.
            callback?.onFailure(MediaException(0, "no app found!"))
        }
    }
}
