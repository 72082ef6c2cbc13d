/*
 * Tests the MediaBrowserHelper singleton connecting to a media app through ensureMediaClient. The
 * result reaches a MediaConnectionCallback that stores either the controller or the failure in
 * fields for the assertions. SpotifyApp.install sets whether the app is signed in, and idle lets
 * the connection attempt finish. release runs after each test so no connection carries over.
 */
package media.browser

import android.app.Application
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import spotify.SpotifyApp

@RunWith(RobolectricTestRunner::class)
class MediaBrowserHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both stay null until the callback is called, so a missing call fails the null checks.
     */
    private var connected: MediaControllerCompat? = null
    private var failure: Throwable? = null
    private val callback = object : MediaConnectionCallback {
        override fun onConnected(browser: MediaBrowserCompat?, mediaController: MediaControllerCompat?) {
            connected = mediaController
        }

        override fun onFailure(throwable: Throwable?) {
            failure = throwable
        }
    }

    @After
    fun release() = MediaBrowserHelper.getInstance().release()

    @Test
    fun connectsToTheSignedInApp() {
        SpotifyApp.install(signedIn = true)
        MediaBrowserHelper.getInstance().ensureMediaClient(app, callback, true)
        SpotifyApp.idle()
        assertNotNull(connected)
        assertTrue(MediaBrowserHelper.getInstance().isConnected)
    }

    @Test
    fun aSecondRequestWhileTheFirstIsConnectingIsAnsweredToo() {
        SpotifyApp.install(signedIn = true)
        var second: MediaControllerCompat? = null
        MediaBrowserHelper.getInstance().ensureMediaClient(app, callback, true)
        // A second request made before idle must also get a controller, so the helper has to
        // answer every pending caller.
        MediaBrowserHelper.getInstance().ensureMediaClient(app, object : MediaConnectionCallback {
            override fun onConnected(browser: MediaBrowserCompat?, mediaController: MediaControllerCompat?) {
                second = mediaController
            }

            override fun onFailure(throwable: Throwable?) {}
        }, true)
        SpotifyApp.idle()
        assertNotNull(connected)
        assertNotNull(second)
    }

    @Test
    fun notSignedInFailsWithTheAuthenticationCode() {
        SpotifyApp.install(signedIn = false)
        MediaBrowserHelper.getInstance().ensureMediaClient(app, callback, true)
        SpotifyApp.idle()
        // A signed-out app must fail with a MediaException carrying errorCode 3 and leave the
        // helper disconnected.
        assertEquals(3, (failure as MediaException).errorCode)
        assertTrue(!MediaBrowserHelper.getInstance().isConnected)
    }

    @Test
    fun noAppFails() {
        // Without install, the request must fail with errorCode 0.
        MediaBrowserHelper.getInstance().ensureMediaClient(app, callback, true)
        SpotifyApp.idle()
        assertEquals(0, (failure as MediaException).errorCode)
    }
}
