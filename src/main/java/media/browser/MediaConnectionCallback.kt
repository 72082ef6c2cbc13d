/*
 * Receives the outcome of a media connection: the browser and controller, or the failure.
 */
package media.browser

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat

interface MediaConnectionCallback {
    fun onConnected(browser: MediaBrowserCompat?, mediaController: MediaControllerCompat?)
    fun onFailure(throwable: Throwable?)
}
