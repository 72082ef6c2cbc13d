/*
 * Tests getting a removed weather app back. The weather widget's tap asks a removable-apps
 * provider and opens AppRetrieveActivity; that screen's confirm button binds a restore service and
 * acts on its answer. The provider and restore services are fakes registered with Robolectric, so
 * the code each fake returns picks the path: with 1 the weather app is opened and the activity
 * finishes, with 0 a retry dialog shows and the activity stays.
 */
package com.coloros.widget.retrieve

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.resources.StringIds
import com.coloros.widget.smallweather.OppoWeather
import exsystem.ExSystemCallbacks
import exsystem.ExSystemService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemProperties
import safecenter.SafeCenterCallbacks
import safecenter.SafeCenterService

/** Getting a removed weather app back: from the clock widget's weather tap to the restore. */
@RunWith(RobolectricTestRunner::class)
class AppRetrieveActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The system's list of removed apps that can be restored (another program's provider). */
    class RemovableApps : ContentProvider() {
        override fun onCreate() = true
        // One row is returned only when the single query argument is the weather package; a null
        // argument list gives an empty cursor, and the row's icon column is null.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf("package_name", "icon")).apply { if (args?.single() == "com.coloros.weather2") addRow(arrayOf(args[0], null)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The security center's restore service (another program), answering each restore with [result]. */
    private fun securityCenterAnswers(result: Int) {
        // A local binder stub whose restore calls the callback at once, on the calling thread.
        val service = object : SafeCenterService.SafeCenterServiceStub() {
            // attachInterface makes queryLocalInterface return this object, so the client gets the
            // stub itself instead of a proxy.
            init { attachInterface(this, SafeCenterService.DESCRIPTOR) }
            override fun restoreApp(packageName: String, callback: SafeCenterCallbacks.SafeCenterRestoreCallback, extras: Bundle?) =
                callback.onRestoreResult(result, packageName, null)
        }
        // Binding to this component hands back the stub.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.oplus.safecenter", "com.oplus.safecenter.removableapp.service.RemovableAppService"), service)
    }

    private fun install(): AppRetrieveActivity {
        // Launches the screen, taps the positive button of its dialog to start the restore, and
        // runs the work that follows on the main looper.
        val activity = Robolectric.buildActivity(AppRetrieveActivity::class.java,
            Intent(app, AppRetrieveActivity::class.java)).setup().get()
        // Drained first so the dialog is showing before the latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun weatherTapWithTheWeatherAppRemovedOpensTheRetrieveScreen() {
        // Registers the fake provider under the authority the weather receiver queries.
        Robolectric.setupContentProvider(RemovableApps::class.java, "com.color.provider.removableapp")

        // The resident flag on the tap carries through to the retrieve screen as its resident-city
        // extra.
        OppoWeather().onReceive(app, Intent("com.oplus.widget.smallweather.WEATHER_CLICK").putExtra("is_resident", true))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(AppRetrieveActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("key_is_weather_residentcity", false))
    }

    @Test
    fun restoredWeatherAppIsOpened() {
        securityCenterAnswers(1)

        val activity = install()

        // The weather app is opened by action, not by component.
        assertEquals("com.oplus.action.oplusWeather", shadowOf(app).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onOs13TheSystemServiceRestoresIt() {
        // With the OS version property overridden, only the system-extension restore service below
        // is registered, and the restore still succeeds through it.
        ShadowSystemProperties.override("ro.build.version.oplus.osversion", "26")
        val service = object : ExSystemService.ExSystemServiceStub() {
            init { attachInterface(this, ExSystemService.DESCRIPTOR) }
            override fun restoreApp(packageName: String, callback: ExSystemCallbacks.ExSystemRestoreCallback, extras: Bundle?) =
                callback.onRestoreResult(1, packageName, null)
        }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.oplus.exsystemservice", "com.oplus.exsystemservice.removableapp.service.RemovableAppService"), service)

        assertTrue(install().isFinishing)
        assertEquals("com.oplus.action.oplusWeather", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun failedRestoreOffersToTryAgain() {
        securityCenterAnswers(0)

        val activity = install()

        val retry = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // After the failure the positive button is relabelled with the reinstall text, offering to
        // try again.
        assertEquals(app.getString(StringIds.install_tips_reinstall), retry.text.toString())
        // The activity stays open so the retry can be tapped.
        assertFalse(activity.isFinishing)
    }
}
