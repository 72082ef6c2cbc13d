package spotify

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import androidx.media.MediaBrowserServiceCompat
import org.robolectric.RuntimeEnvironment
import android.app.Application
import com.spotify.music.SpotifyMediaService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Installs the Spotify app stand-in for a test: its package and its bound media browser service. */
object SpotifyApp {
    // Held as Android holds a running service: the framework's service binder refers to it only
    // weakly, so a garbage collection before the browser connects would drop it and no answer came.
    private var running: SpotifyMediaService? = null

    fun install(signedIn: Boolean, onDemand: Boolean = false) {
        SpotifyMediaService.setSignedIn(signedIn)
        SpotifyMediaService.setOnDemand(onDemand)
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(SpotifyMediaService.PACKAGE_NAME, SpotifyMediaService::class.java.name)
        val pm = shadowOf(app.packageManager)
        // Package, service and media-browser intent filter are all registered, so a browser query
        // resolves this service.
        pm.installPackage(PackageInfo().apply { packageName = SpotifyMediaService.PACKAGE_NAME })
        pm.addServiceIfNotPresent(component)
        pm.addIntentFilterForService(component, IntentFilter(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        // Built through Robolectric so onCreate runs; kept in running for the reason above.
        val service = Robolectric.buildService(SpotifyMediaService::class.java).create().get().also { running = it }
        val binder = service.onBind(android.content.Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        // bindService to this component is given the binder directly.
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
    }

    fun idle() {
        // Five passes let work posted by work of the pass before run too.
        repeat(5) { ShadowLooper.idleMainLooper() }
    }

    /** Runs the main looper (and waits for background loads) until [block] gives a value. */
    fun <T> waitFor(block: () -> T?): T {
        repeat(200) {
            // Each round advances the clock 20 ms, then sleeps 10 ms so background threads can
            // finish; about 6 s in all.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            block()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
