/*
 * Shows a statement dialog inside a DialogFragment so that it follows the fragment lifecycle and
 * reacts to configuration changes. onCreateDialog builds the dialog from the activity, the
 * callback and the current layout type, and attaches the click listener. It also attaches a
 * dismiss-animation listener that forwards to dismissEndListener, then sizes the dialog.
 * onConfigurationChanged recomputes the layout type and reapplies height and icon margin before
 * the dialog relays itself out. screenMode and iconView live in the companion object, so all
 * instances share them, and onDestroyView dismisses and drops the dialog.
 */
package app.statement

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import app.globalclock.links.BottomSheetDialog
import app.resources.R
import app.screen.ScreenUtils
import darkmode.DarkModeUtils
import app.ui.PrivacyPolicyAlert
import app.util3.AlarmSettings
import utils.DeviceUtils

import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.statement.ClockStatementDialog

/**
 * StatementDialogFragment class
 *
 * @param callback                 callback
 * @param dismissEndListener       dismiss listener
 * @param clickListener            Click listener
 */
class StatementDialogFragment(
    private val callback: PrivacyPolicyAlert.PolicyCallback?,
    private val dismissEndListener: PrivacyPolicyAlert.PolicyListener,
    private val clickListener: BottomSheetDialog.ClickListener
) : DialogFragment() {
    /**
     * Set in onCreateDialog and nulled in onDestroyView; every later use goes through ?., so calls
     * outside that window do nothing.
     */
    private var dialog: ClockStatementDialog? = null
    companion object {
        /**
         * Read by both sizing helpers, so it must be recomputed before they run.
         */
        private var screenMode: DeviceUtils.LayoutType? = null
        private var iconView: ImageView? = null
    }

    /**
     * updateDialogHeight
     */
    private fun updateDialogHeight() {
        // Tablets get a fixed height from layout_dp_800 in either orientation. Phones in NORMAL or
        // SMALL layout get the maximum height. Every other layout type, including a null
        // screenMode, takes the fixed height in the last branch.
        if (AlarmSettings.isTablet(requireContext())) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                dialog?.setHeight(resources.getDimensionPixelOffset(R.dimen.layout_dp_800))
            } else {
                dialog?.setHeight(resources.getDimensionPixelOffset(R.dimen.layout_dp_800))
            }
        } else if (screenMode == DeviceUtils.LayoutType.NORMAL ||
            screenMode == DeviceUtils.LayoutType.SMALL
        ) {
            dialog?.setIsShowInMaxHeight(true)
        } else {
            dialog?.setHeight(resources.getDimensionPixelOffset(R.dimen.layout_dp_800))
        }
    }

    /**
     * updateIconMargin
     */
    private fun updateIconMargin() {
        // Returns early when either the dialog or its icon_view is absent.
        iconView = dialog?.contentView?.findViewById(R.id.icon_view)
        if (iconView == null) {
            return
        }
        // Requires the icon's parent to supply margin layout params; any other type, or null,
        // makes this cast throw.
        val params = iconView?.layoutParams as ViewGroup.MarginLayoutParams
        // Only the two large layout types set topMargin; other modes keep the margin from the
        // layout file.
        if (screenMode == DeviceUtils.LayoutType.LARGE_VERTICAL) {
            params.topMargin = resources.getDimensionPixelOffset(R.dimen.app_icon_margin_top_large_vertical)
        } else if (screenMode == DeviceUtils.LayoutType.LARGE_HORIZONTAL) {
            params.topMargin = resources.getDimensionPixelOffset(R.dimen.app_icon_margin_top_large_horizontal)
        }
        // Reassigning the params makes the view request a new layout, so the changed margin is
        // applied.
        iconView?.layoutParams = params
    }

    /**
     * Callback for when the global Configuration of the system has changed.
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputed from the current screen width in dp first, because both helpers below read
        // screenMode.
        screenMode = DeviceUtils.getLayoutType(requireContext(), ScreenUtils.getScreenWidthDp(context))
        updateDialogHeight()
        updateIconMargin()
        // The dialog adjusts its own layout last, after height and icon margin are set.
        dialog?.updateLayoutWhileConfigChange(newConfig)
    }

    /**
     * onCreateDialog
     * @param savedInstanceState
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (activity != null) {
            if (activity!!.isFinishing) {
                dismiss()
            }
        } else {
            dismiss()
        }
        // Stays null when there is no context, which sends updateDialogHeight to its fixed-height
        // branch.
        screenMode = context?.let { DeviceUtils.getLayoutType(it, ScreenUtils.getScreenWidthDp(context)) }
        dialog = activity?.let { ClockStatementDialog(it, callback, screenMode, false) }
        DeviceUtils.setDialogStatusBar(activity, dialog)
        dialog?.setClickListener(clickListener)
        if (DarkModeUtils.isDarkMode(AlarmClockApplication.getInstance())) {
            super.getDialog()?.window?.findViewById<View>(R.id.panel_outside)?.visibility = View.GONE
        }
        updateDialogHeight()
        if (dialog == null) {
            dismiss()
        }
        // Fires only once the dismiss animation has finished, so the caller's onConfirm runs after
        // the sheet is fully gone.
        dialog?.setAnimationListener(object : COUIBottomSheetDialog.OnAnimationListener {
            override fun onDismissAnimationEnd() {
                dismissEndListener.onConfirm()
            }
        })
        // Throws NullPointerException if no activity was available to build the dialog.
        return dialog!!
    }

    /**
     * onCreateView
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        if (DarkModeUtils.isDarkMode(AlarmClockApplication.getInstance())) {
            // In dark mode, gives the window a fully transparent background, since colour value 0
            // has zero alpha.
            super.getDialog()?.window?.setBackgroundDrawable(ColorDrawable(0))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * onDestroyView
     */
    override fun onDestroyView() {
        // Dismisses the dialog before the reference is dropped, so it is not left on screen once
        // the fragment view is gone.
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = null
        super.onDestroyView()
    }
}
