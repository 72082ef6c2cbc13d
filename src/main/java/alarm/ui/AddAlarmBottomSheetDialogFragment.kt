/*
 * Hosts the add-alarm form panel in a bottom sheet that is sized by layout type. The sheet blocks
 * outside taps and dragging until its show animation ends, and it keeps a time broadcast receiver
 * registered while its view exists. The constructor builds or restores the panel, and the init
 * block hands it to the sheet. onViewCreated registers the receiver, and dismiss or onDestroyView
 * removes it. Activity results and permission results go straight to the panel's presenter.
 */
package alarm.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.log.ClockLogger
import app.resources.DimenRes
import utils.DeviceUtils.LayoutType
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.TimeBroadcastReceiver

class AddAlarmBottomSheetDialogFragment(
    private val savedState: Bundle?,
    private val mIntent: Intent,
    private val mUiMode: LayoutType
) : COUIBottomSheetDialogFragment() {
    /**
     * Non-null only between registration and unregistration. unregisterTimeReceiver nulls it, so a
     * second call from dismiss or onDestroyView does nothing.
     */
    private var receiver: TimeBroadcastReceiver? = null
    /**
     * Restores the panel from the saved bundle when there is one. If that restore returns null, it
     * falls back to a fresh panel built from the intent.
     */
    var mainPanel = if (savedState != null) {
        AddAlarmPanelFragment.newInstance(savedState, mIntent) ?: AddAlarmPanelFragment(mIntent)
    } else AddAlarmPanelFragment(mIntent)
        private set

    private var animationListener: COUIBottomSheetDialog.OnAnimationListener? = null

    /**
     * What AlarmClock keeps of this sheet when it saves its state: the main panel, whose
     * [AddAlarmPanelFragment.alarmStateHolder] leads to the form.
     */
    val state: AddAlarmPanelFragment
        get() = mainPanel

    private fun registerTimeReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_TIME_TICK)

        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        // The receiver is registered on the activity, not on this fragment, so that same activity
        // has to unregister it. With no activity attached, nothing is registered and receiver
        // stays null.
        activity?.let {
            // The receiver is given the main panel, so the screen-off and time events listed above
            // reach the form.
            receiver = TimeBroadcastReceiver(it, mainPanel)
            it.registerReceiver(receiver, filter, "oppo.permission.OPPO_COMPONENT_SAFE", null, Context.RECEIVER_EXPORTED)
            ClockLogger.debugTagged("AddAlarmBottomSheetDialogFragment", "registerReceiver:$receiver")
        }
    }

    private fun unregisterTimeReceiver() {
        ClockLogger.debugTagged("AddAlarmBottomSheetDialogFragment", "unregisterReceiver $activity $receiver")
        receiver?.let {
            activity?.unregisterReceiver(it)
            receiver = null
        }
    }

    fun isLargeScreen(): Boolean {
        return LayoutType.LARGE_HORIZONTAL == mUiMode || LayoutType.LARGE_VERTICAL == mUiMode
    }

    fun updateHeight(newConfig: Configuration) {
        // Landscape uses the display's full height in pixels and portrait uses the fixed
        // layout_dp_800 dimension. With no context attached, the height is left unchanged.
        context?.resources?.apply {
            val height = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                displayMetrics.heightPixels
            } else {
                getDimensionPixelOffset(DimenRes.layout_dp_800)
            }
            setHeight(height)
        }
    }

    // Unregister the receiver and run onDestroy right away
    override fun dismiss() {
        super.dismiss()
        unregisterTimeReceiver()
        onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the panel has no presenter yet, the result is dropped.
        mainPanel.presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only large layouts get an explicit height. Other layouts were set to max height in init
        // and keep it.
        if (isLargeScreen()) {
            updateHeight(newConfig)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps and dragging stay off until AnimationEndListener turns them back on after
        // the show animation, so neither can close the sheet while it is still animating in.
        getBottomSheetDialog()?.apply {
            setCanceledOnTouchOutside(false)
            setDraggable(false)

            AnimationEndListener(this).also {
                animationListener = it
                setAnimationListener(it)
            }
        }
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()

        unregisterTimeReceiver()

        // Detaching the listener drops the dialog's reference to the AnimationEndListener, which
        // in turn holds the dialog.
        getBottomSheetDialog()?.apply {
            setAnimationListener(null)
        }
        animationListener = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        ClockLogger.infoTagged("AddAlarmBottomSheetDialogFragment", "onRequestPermissionsResult")
        // Like onActivityResult, the result is lost if the panel's presenter is null.
        mainPanel.presenter?.dispatchPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs after mainPanel is set, because property initializers and init blocks execute in
     * declaration order. The fragment has no context yet during construction, so the height is
     * read from the application's resources.
     */
    init {
        if (isLargeScreen()) {
            setHeight(AlarmClockApplication.getInstance().resources.getDimensionPixelOffset(DimenRes.layout_dp_800))
        } else {
            setIsShowInMaxHeight(true)
        }
        setMainPanelFragment(mainPanel)
        setSupportExitBlockingAnimation(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerTimeReceiver()
    }

    /**
     * Holds the dialog it re-enables. onDestroyView clears it from the sheet.
     */
    class AnimationEndListener(private val dialog: COUIBottomSheetDialog) : COUIBottomSheetDialog.OnAnimationListener{
        override fun onShowAnimationEnd() {
            super.onShowAnimationEnd()
            dialog.setCanceledOnTouchOutside(true)
            dialog.setDraggable(true)
        }
    }
}
