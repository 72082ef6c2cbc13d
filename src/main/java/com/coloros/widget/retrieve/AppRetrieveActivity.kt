package com.coloros.widget.retrieve

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.analytics.LiteEventBus
import app.dialog.AlarmDialogBuilder
import app.log.ClockLogger
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.retrieve.AppRetrieveUtils
import widget.ChipUtils
import app.util.WeatherStatistics
import app.util3.ToastUtils
import app.widget2.ClockWidgetManager
import com.coui.appcompat.dialog.widget.COUIAlertDialogMessageView
import com.coui.appcompat.imageview.COUIRoundImageView
import com.oplus.alarmclock.BaseActivity
import com.oplus.anim.EffectiveAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Drives a weather-app install flow through three dialogs: prepare, processing and failed. At most
 * one dialog is held at a time, and dialogType records which one is showing so it can be rebuilt.
 */
class AppRetrieveActivity : BaseActivity() {
    private var dialog: AlertDialog? = null
    private var uiMode = 0
    private var isWeatherResidentCity = false
    /**
     * Holds -1 when no dialog is marked. Any other value is one of the TYPE_INSTALL_ constants,
     * set only after show().
     */
    private var dialogType = -1
    private val retriever = AppRetriever.create()

    companion object {
        private const val TAG = "AppRetrieveActivity"
        /// 安装流程弹窗管理.
        private const val TYPE_INSTALL_PREPARE = 0
        private const val TYPE_INSTALL_PROCESSING = 1
        private const val TYPE_INSTALL_FAILED = 2

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClockLogger.debug(TAG, "onConfigurationChanged")
        // Only a real uiMode change rebuilds the dialog. Other configuration changes keep the
        // current dialog as it is.
        if (uiMode != newConfig.uiMode) {
            ClockLogger.debug(TAG, "uiMode change")
            uiMode = newConfig.uiMode
            refreshDialogOnUiModeChange()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ClockLogger.debug(TAG, "onCreate")
        window.apply {
            setNavigationBarColor(Color.parseColor("#01ffffff"))
        }
        uiMode = resources.configuration.uiMode
        isWeatherResidentCity = intent.getBooleanExtra("key_is_weather_residentcity", false)
        retriever.init(this)
        showInstallPrepareDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        ClockLogger.debug(TAG, "onDestroy")
        // Drops the icon observer before releasing the retriever and dismissing the dialog, so a
        // late app-info event finds no view to update.
        cancelAppInfoLoad(clear = true)
        retriever.release(this)
        resetDialog()
        AppRetrieveUtils.clearCachedAppInfo()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        ClockLogger.debug(TAG, "onUserLeaveHint")
        // Leaving the screen closes the dialog and finishes the activity. The flow does not resume
        // on return.
        resetDialog(true)
    }

    //region Install Result Handler.
    private fun showInstallSuccess() {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showToastSafe(this@AppRetrieveActivity,
                String.format(getString(StringIds.install_tips_success), getString(StringIds.install_weather)))
            ClockWidgetManager.getInstance().startWeatherAppByIntent(this@AppRetrieveActivity,
                "com.oplus.action.oplusWeather", null, isWeatherResidentCity)
            WeatherStatistics.trackClickWeatherInfo()
            resetDialog(true)
        }
    }

    //endregion

    //region Retrieve App Info Load.
    private fun cancelAppInfoLoad(from: Int = -1, clear: Boolean = false) {
        // Only the prepare dialog registers the icon observer, so dismissing the other dialog
        // types leaves the event bus alone.
        if (clear || from == TYPE_INSTALL_PREPARE) {
            LiteEventBus.instance().removeByEventId("event_app_info")
        }
    }

    //endregion

    //region Dialog Manager.
    private fun resetDialog(finish: Boolean = false) {
        ClockLogger.debug(TAG, "reset dialog:${dialog}->$finish")
        dialog?.apply {
            // The listeners are cleared before dismiss(). Otherwise dismissing a dialog in order
            // to replace it would run finish() through the listeners from showDialogAndMark.
            setOnDismissListener(null)
            setOnCancelListener(null)
            dismiss()
        }
        dialog = null
        dialogType = -1
        if (finish) {
            finish()
        }
    }

    private fun showDialogAndMark(dialog: AlertDialog?, type: Int) {
        dialog?.apply {
            ClockLogger.debug(TAG, "showAndMark type:$type")
            // Dismissing or cancelling a shown dialog ends the activity. Only resetDialog avoids
            // this, because it clears these listeners first.
            setOnDismissListener {
                cancelAppInfoLoad(type)
                finish()
            }
            setOnCancelListener {
                cancelAppInfoLoad(type)
                finish()
            }
            show()
            dialogType = type
        }
    }

    private fun refreshDialogOnUiModeChange() {
        if (dialog?.isShowing == true) {
            when (dialogType) {
                TYPE_INSTALL_PREPARE -> {
                    // Each show method resets and rebuilds its dialog, so the new uiMode theme is
                    // applied. An unknown type has nothing to rebuild, so the activity finishes
                    // instead.
                    showInstallPrepareDialog()
                }
                TYPE_INSTALL_PROCESSING -> {
                    showLoadingDialog()
                }
                TYPE_INSTALL_FAILED -> {
                    showInstallFailedDialog()
                }
                else -> {
                    resetDialog(true)
                }
            }
        }
    }

    //endregion

    //region  Install Dialog

    private fun showInstallFailedDialog() {
        // Any previous dialog is dropped quietly first, so switching dialogs does not finish the
        // activity.
        resetDialog()
        dialog = AlarmDialogBuilder(this)
            .setTitle(StringIds.install_tips_failed)
            .setPositiveButton(StringIds.install_tips_reinstall) { _, _ ->
                showLoadingDialog()
                // Reinstall repeats the prepare flow. The callback leads either to success or back
                // to this dialog, so retries can go on until the user cancels.
                retriever.checkInstalled(this@AppRetrieveActivity,
                    "com.coloros.weather2") { installed ->
                    if (installed) {
                        showInstallSuccess()
                    } else {
                        showInstallFailedDialog()
                    }
                }
            }
            .setNegativeButton(StringIds.cancel, null)
            .create()
        dialog?.let {
            showDialogAndMark(it, TYPE_INSTALL_FAILED)
        }
    }

    private fun showInstallPrepareDialog() {
        val view = layoutInflater.inflate(LayoutIds.layout_install_prepare_content, null)
        // Without the layout there is nothing to show, so the activity ends before any dialog
        // exists.
        if (view == null) {
            ClockLogger.error(TAG, "showInstallPrepareDialog failed: layout is null!")
            finish()
            return
        }
        resetDialog()
        dialog = AlarmDialogBuilder(this)
            .setView(view)
            .setTitle(String.format(getString(StringIds.install_tips_title),
                getString(StringIds.install_weather)))
            .setPositiveButton(StringIds.install_tips_install) { _, _ ->
                showLoadingDialog()
                retriever.checkInstalled(this@AppRetrieveActivity,
                    "com.coloros.weather2") { installed ->
                    if (installed) {
                        showInstallSuccess()
                    } else {
                        showInstallFailedDialog()
                    }
                }
            }
            .setNegativeButton(StringIds.cancel, null)
            .create()
        dialog?.let {
            val imageView = view.findViewById<COUIRoundImageView>(ViewIds.customImageview)
            if (imageView != null) {
                loadIcon(imageView)
            }
            val messageView = view.findViewById<COUIAlertDialogMessageView>(ViewIds.customMessage)
            messageView?.setText(StringIds.install_content_weather)
            showDialogAndMark(it, TYPE_INSTALL_PREPARE)
        }
    }

    private fun showLoadingDialog() {
        resetDialog()
        // This builder's show() both creates and displays the dialog. The second show() in
        // showDialogAndMark then runs on a dialog that is already visible.
        dialog = AlarmDialogBuilder(this, StyleIds.COUIAlertDialog_Rotating).show()
        dialog?.let {
            setupProgressView(it)
            showDialogAndMark(it, TYPE_INSTALL_PROCESSING)
        }
    }

    private fun setupProgressView(dialog: AlertDialog?) {
        dialog?.window?.decorView?.apply {
            val progressView = findViewById<EffectiveAnimationView>(ViewIds.progress)
            findViewById<TextView>(ViewIds.progress_tips)?.let {
                ChipUtils.applyTextLevel(it, 4)
                it.text = getString(StringIds.install_tips_installing)
            }
            // Starts the progress animation when the window attaches and stops it when the window
            // detaches.
            viewTreeObserver?.addOnWindowAttachListener(WindowAttachListener(progressView))
        }
    }
    //endregion


    //region Icon Loader.
    private fun setIcon(imageView: COUIRoundImageView): Boolean {
        val weatherAppIcon = AppRetrieveUtils.getWeatherAppIcon()
        ClockLogger.info(TAG, "setIcon:$weatherAppIcon")
        if (weatherAppIcon != null) {
            imageView.setImageBitmap(weatherAppIcon)
            return true
        }
        return false
    }

    private fun loadIcon(imageView: COUIRoundImageView) {
        if (!setIcon(imageView)) {
            // The icon is not cached yet, so this waits for the app-info event. The observer is
            // keyed by the view's hash and tied to this activity's lifecycle.
            LiteEventBus.instance().observe("event_app_info", imageView.hashCode().toString())
                .observe(this@AppRetrieveActivity) {
                    ClockLogger.debug(TAG, "updateIcon observe")
                    setIcon(imageView)
                }
        }
    }
    //endregion

    private class WindowAttachListener(private val view: EffectiveAnimationView?) : ViewTreeObserver.OnWindowAttachListener {
        override fun onWindowAttached() {
            view?.u()
        }

        override fun onWindowDetached() {
            view?.t()
        }
    }
}
