/*
 * Shows the disabled-package dialog from PackageDisabledManager, and the activity finishes
 * whenever that dialog is dismissed. onCreate turns the intent's type id into a ComponentInfo2 and
 * shows the dialog. onStart dismisses it once the component is usable, and onUserLeaveHint
 * dismisses it for launcher launches. A UI mode change swaps in a new dialog without finishing.
 */
package com.oplus.alarmclock.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.log.ClockLogger
import app.resources.AnimRes
import app.widget2.BaseWidgetViewHelper
import alarm.pkgstate.PackageDisabledManager
import com.oplus.alarmclock.BaseActivity

class TransparentDialogActivity : BaseActivity() {
    private var dialog: AlertDialog? = null
    private var component: ComponentInfo2? = null
    private var uiMode = 0
    private var showInLauncher: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ClockLogger.debugTagged("TransparentDialogActivity", "onCreate")
        window.setNavigationBarColor(Color.parseColor("#01ffffff"))
        // A missing extra gives -1, which the factory maps to null, so the activity finishes at
        // once.
        val id = intent.getIntExtra("key_dialog_type", -1)
        component = ComponentInfo2.factory.create(id)
        ClockLogger.debugTagged("TransparentDialogActivity", "get pckInfo $component")
        if (component == null) {
            finish()
            return
        }
        showInLauncher = intent.getBooleanExtra("key_show_in_launcher", false)
        dialog = PackageDisabledManager.showDisableDialog(this, component!!)
        // Any dismissal, whether by the user, onStart or onUserLeaveHint, finishes the activity
        // through this listener.
        dialog!!.setOnDismissListener { di: DialogInterface ->
            TransparentDialogActivity.finishOnDismiss(
                this@TransparentDialogActivity,
                di
            )
        }
        // Kept so that onConfigurationChanged rebuilds the dialog only when the UI mode itself
        // differs.
        uiMode = resources.configuration.uiMode
    }

    override fun onDestroy() {
        super.onDestroy()
        ClockLogger.debugTagged("TransparentDialogActivity", "onDestroy")
    }

    override fun onStart() {
        super.onStart()
        // Runs on the first start and on every return. If the component is already usable, the
        // dialog is dismissed at once and its listener finishes the activity.
        if (shouldShowDialog()) {
            dialog?.dismiss()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        ClockLogger.debugTagged("TransparentDialogActivity", "onUserLeaveHint")
        // Leaving the activity dismisses the dialog, and so finishes the activity, only for
        // launcher launches.
        if (showInLauncher) {
            dialog?.dismiss()
        }
    }

    // True when the component's package is no longer disabled, so the prompt can be dismissed
    fun shouldShowDialog(): Boolean {
        // Type 4 also needs the service statement agreed. An enabled type 4 package without
        // agreement yields false, while an enabled type 2 package yields true.
        return if (component != null) {
            !PackageDisabledManager.isPackageDisabled(this, component!!) && (component!!.type != 4 || BaseWidgetViewHelper.getInstance().isServiceStatementAgreed())
        } else {
            false
        }
    }

    override fun finish() {
        super.finish()
        // The slow fade-out applies only outside launcher launches.
        if (!showInLauncher) {
            overridePendingTransition(0, AnimRes.anim_fade_out_slow)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClockLogger.debugTagged("TransparentDialogActivity", "onConfigurationChanged")
        if (uiMode != newConfig.uiMode) {
            ClockLogger.debugTagged("TransparentDialogActivity", "uiMode change")
            uiMode = newConfig.uiMode
            // Clearing the listener first stops the old dialog's dismissal from finishing the
            // activity. The replacement dialog gets a listener that finishes the activity as
            // before.
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
            dialog = PackageDisabledManager.showDisableDialog(this, component!!)
            dialog?.setOnDismissListener { di: DialogInterface ->
                TransparentDialogActivity.finishOnDismissAfterRecreate(
                    this@TransparentDialogActivity,
                    di
                )
            }
        }
    }

    companion object {
        private fun finishOnDismiss(
            activity: TransparentDialogActivity,
            di: DialogInterface?
        ) {
            activity.finish()
        }

        private fun finishOnDismissAfterRecreate(
            activity: TransparentDialogActivity,
            di: DialogInterface?
        ) {
            activity.finish()
        }
    }
}
