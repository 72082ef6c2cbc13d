/*
 * Checks for a newer app release and installs it. Building an UpdateChecker starts a background
 * query, and its answer is stored as JSON in private preferences. isAvailable and show read only
 * that stored release, so they find nothing until some query has finished, possibly one started by
 * an earlier instance. Accepting the offer downloads the package on a worker thread into the cache
 * directory. On the main thread the package is then written into a PackageInstaller session, whose
 * status comes back to a receiver registered just before the commit.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.widget.TextView
import app.resources.StringIds
import com.google.gson.Gson
import dialog.ProgressDialog
import dialog.UpdateDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/**
 * The app's update check: each build asks the update server (UpdateInfo) in the background for
 * the newest release and keeps the answer; isAvailable compares the kept release with the
 * installed version, and show offers it in an UpdateDialog. Accepting downloads the package
 * behind a ProgressDialog and hands it to the system installer.
 */
class UpdateChecker private constructor(
    private val context: Context,
    private val theme: Int,
    private val contentColor: Int
) {
    class Builder(private val context: Context, private val theme: Int) {
        /**
         * Zero means no colour was set, and show then leaves the text view's default colour.
         */
        private var contentColor = 0

        fun setContentColor(color: Int): Builder {
            contentColor = color
            return this
        }

        /**
         * build always starts a check, so every built instance makes one background query.
         */
        fun build(): UpdateChecker = UpdateChecker(context, theme, contentColor).also { it.check() }
    }

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The release that the last check found, if any. */
    private fun lastRelease(): UpdateInfo? = UpdateInfo.parse(preferences.getString(KEY_RELEASE, null))

    /**
     * The full 64-bit version code, which isAvailable compares with the stored release.
     */
    private fun installedVersionCode(): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    private fun check() {
        thread(name = "UpdateCheck") {
            // When the query yields null, the thread ends and the release stored by an earlier
            // check stays.
            val release = UpdateInfo.query(context.packageName) ?: return@thread
            // Stored as JSON so that lastRelease can read it back through UpdateInfo.parse.
            preferences.edit().putString(KEY_RELEASE, Gson().toJson(release)).apply()
        }
    }

    /**
     * False when nothing is stored or parsing yields null, as well as when the stored release is
     * not newer.
     */
    fun isAvailable(): Boolean = lastRelease()?.isNewerThan(installedVersionCode()) == true

    fun show() {
        // Shows the stored release whenever one exists, without comparing versions itself.
        val release = lastRelease() ?: return
        val text = TextView(context).apply {
            if (contentColor != 0) setTextColor(contentColor)
            // Three lines in order: the version name, the formatted size, then the release's own
            // description.
            text = listOf(
                context.getString(StringIds.sau_dialog_vername, release.versionName),
                context.getString(StringIds.sau_dialog_size, Formatter.formatFileSize(context, release.size)),
                release.description
            ).joinToString("\n")
        }
        val offer = UpdateDialog(context, theme)
        offer.createDialog(text, theme)
        offer.setButtons(context.getString(StringIds.sau_dialog_upgrade_later),
            context.getString(StringIds.sau_dialog_upgrade_now))
        // Accepting starts the download; declining only closes the dialog.
        offer.dialog?.setButton(android.content.DialogInterface.BUTTON_POSITIVE,
            context.getString(StringIds.sau_dialog_upgrade_now)) { _, _ -> download(release) }
        offer.showDialog()
    }

    private fun download(release: UpdateInfo) {
        val progress = ProgressDialog(context)
        progress.createDialog(theme, context.getString(StringIds.sau_dialog_upgrade_running))
        progress.showDialog()
        thread(name = "UpdateDownload") {
            // The file name carries the version code, so downloading the same release again writes
            // to the same cache file.
            val file = File(context.cacheDir, "update-${release.versionCode}.apk")
            // done is false on an unsuccessful HTTP status, a missing body, an I/O error, or an
            // IllegalArgumentException from building the request, such as a malformed URL.
            val done = try {
                OkHttpClient().newCall(Request.Builder().url(release.url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) return@use false
                    file.outputStream().use { out -> body.byteStream().copyTo(out) }
                    true
                }
            } catch (e: IOException) {
                false
            } catch (e: IllegalArgumentException) {
                false
            }
            // Posted to the main looper so the dialog is dismissed on the UI thread.
            mainHandler.post {
                progress.dialog?.dismiss()
                // Installs only after a complete download, and only when the context is not a
                // finishing activity. runCatching keeps any exception from install from leaving
                // the posted block.
                if (done && !(context is Activity && context.isFinishing)) {
                    runCatching { install(file) }
                }
            }
        }
    }

    /** Hands the package to the system installer, which asks the user to confirm. */
    private fun install(file: File) {
        val installer = context.packageManager.packageInstaller
        val sessionId = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        // One action string unique to this package labels both the receiver's filter and the
        // status intent.
        val action = "${context.packageName}.UPDATE_INSTALL_STATUS"
        context.applicationContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                // The installer first reports STATUS_PENDING_USER_ACTION with a confirmation
                // intent to launch, which needs FLAG_ACTIVITY_NEW_TASK when started from a
                // receiver. Any other status ends the exchange, so the receiver unregisters
                // itself.
                if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    @Suppress("DEPRECATION")
                    (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.let {
                        receiverContext.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                } else {
                    receiverContext.unregisterReceiver(this)
                }
            }
        }, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        // Copies the file into the session and calls fsync on the stream before closing it, so the
        // whole package is written before commit.
        installer.openSession(sessionId).use { session ->
            session.openWrite("update.apk", 0, file.length()).use { out ->
                file.inputStream().use { it.copyTo(out) }
                session.fsync(out)
            }
            // The session id serves as the request code, so each session gets its own pending
            // intent. FLAG_MUTABLE lets the installer fill in its status extras.
            val status = PendingIntent.getBroadcast(context, sessionId, Intent(action).setPackage(context.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            session.commit(status.intentSender)
        }
    }

    companion object {
        private const val PREFERENCES = "update_check"
        private const val KEY_RELEASE = "release"
    }
}
