/*
 * Shows and dismisses the privacy statement UI in three forms: a media bottom sheet, a
 * small-screen statement dialog and a statement DialogFragment. It also checks media or storage
 * permission grants and reads agreement flags from preferences. Shown dialogs and the fragment are
 * held only through WeakReference, and caller callbacks are wrapped in WeakCallback, so this
 * object keeps no strong hold on them. In the fragment path a button click only records
 * userChoice. The real response runs when the dismiss animation ends, and dismissStatementFragment
 * then resets userChoice to null. The dismiss helpers run inside runCatching, so their exceptions
 * are swallowed.
 */
package app.statement

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity

import app.globalclock.links.BottomSheetDialog
import app.globalclock.links.LinksDialogs
import app.log.ClockLogger
import app.ui.PrivacyPolicyAlert
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.FeedbackUtil
import app.util3.PrefUtils

import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.AlarmRingForOther
import com.oplus.alarmclock.alarmclock.statement.ClockMediaBottomSheetDialog
import com.oplus.alarmclock.alarmclock.statement.ClockStatementDialog

import java.lang.ref.WeakReference

/**
 * StatementDialogUtils
 */
object StatementDialogUtils {
    private const val TAG = "StatementDialogUtils"
    /**
     * Any of these weak references may yield null once its target is collected; the dismiss
     * helpers then skip the call and just clear the field.
     */
    private var mediaDialog: WeakReference<ClockMediaBottomSheetDialog>? = null
    private var statementDialog: WeakReference<ClockStatementDialog>? = null
    private var statementFragment: WeakReference<StatementDialogFragment>? = null
    /**
     * Null means no button has been chosen yet; the first button stores true and the second stores
     * false.
     */
    private var userChoice: Boolean? = null
    val mediaPermissions = arrayOf("android.permission.READ_MEDIA_AUDIO")
    val storagePermissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE")

    fun setUserChoice(choice: Boolean?) {
        this.userChoice = choice
    }

    fun dismissPrivacyPolicyAlert(context: Context) {
        suppressPrivacyPolicyAlert(context)
    }

    @JvmStatic
    fun checkPermissions(ctx: Context, list: ArrayList<String>?): Boolean {
        var flag = true
        // Devices above Android 12L check READ_MEDIA_AUDIO and older ones check
        // READ_EXTERNAL_STORAGE.
        val requestPermissions = if (DeviceUtils.isAboveAndroid12L()) {
            mediaPermissions
        } else {
            storagePermissions
        }
        // Returns true only if every listed permission is granted, and each missing one is
        // appended to list when list is not null. For example, on a newer device without audio
        // access, list gains "android.permission.READ_MEDIA_AUDIO" and the result is false.
        if (requestPermissions.isNotEmpty()) {
            for (permission in requestPermissions) {
                // The logged value is the platform grant code: 0 when granted, -1 when denied.
                ClockLogger.debugTagged(TAG, "checkSelfPermission ," +
                    "current request permission :${ctx.checkSelfPermission(permission)}")
                if (PackageManager.PERMISSION_GRANTED != ctx.checkSelfPermission(permission)) {
                    list?.add(permission)
                    flag = false
                }
            }
        }
        return flag
    }

    fun getUserChoice(): Boolean? {
        return userChoice
    }

    @JvmStatic
    fun isStatementAgreed(): Boolean {
        // Exclusion short-circuits to agreed without reading any preference.
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance()))
            return true
        // Two separate preference files are read, each defaulting to false when unset; either flag
        // being true counts as agreed.
        val isAgree = PrefUtils.getBoolean(
            AlarmClockApplication.getInstance(),
            "permission_sp_name",
            "is_agree_permission",
            false,
        )
        val isMediaAgree = PrefUtils.getBoolean(
            AlarmClockApplication.getInstance(),
            "media_permission_sp_name",
            "is_agree_media_permission",
            false,
        )
        ClockLogger.info("isAgree:$isAgree isMediaAgree:$isMediaAgree ")
        return isAgree || isMediaAgree
    }

    @JvmStatic
    fun suppressPrivacyPolicyAlert(context: Context) {
        // Writes false to privacy_policy_alert_should_show in the privacy_policy_alert preference
        // file.
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
    }

    @JvmStatic
    fun showMediaStatement(
        activity: ComponentActivity,
        mCallback: PrivacyPolicyAlert.PolicyCallback,
        isInTinyScreen: Boolean,
    ) {
        ClockLogger.info("setMediaStatementContentView:$isInTinyScreen")
        // The dialog receives only the wrapper, so the caller's callback can still be collected
        // while the dialog exists.
        val callback = WeakCallback(mCallback)
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            callback.onAgree()
            return
        }
        //已经同意了
        if (isStatementAgreed()) {
            callback.onAgree()
            return
        }
        // Closes any earlier media sheet first, so only one is tracked.
        dismissMediaDialog()
        mediaDialog = WeakReference(
            ClockMediaBottomSheetDialog(
                activity, callback, isInTinyScreen,
            )
        )
        mediaDialog?.get()?.apply {
            setIsInTinyScreen(isInTinyScreen, isInTinyScreen)
            setCanceledOnTouchOutside(false) //点拖动黑色背景不消失
            // With dragging off and outside taps ignored, the sheet can only be left through its
            // buttons.
            behavior.isDraggable = false
            DeviceUtils.setDialogStatusBar(activity, this)
            // The first button maps to onDismiss and the second to onAgree; unlike the
            // small-screen path, no preference is written here.
            setMediaClickListener(object : LinksDialogs.ClickListener {
                override fun onFirstClick() {
                    callback.onDismiss()
                }

                override fun onSecondClick() {
                    callback.onAgree()
                }
            })
            show()
        }
    }

    @JvmStatic
    fun showTinyStatement(activity: Activity, mCallback: PrivacyPolicyAlert.PolicyCallback) {
        dismissStatementDialog()
        val callback = WeakCallback(mCallback)
        // Passes no layout type, and true in the last argument where the fragment path passes
        // false.
        statementDialog = WeakReference(ClockStatementDialog(activity, callback, null, true))
        statementDialog?.get()?.apply {
            setIsInTinyScreen(true, false)
            setCanceledOnTouchOutside(false) //点拖动黑色背景不消失
            setIsShowInMaxHeight(true)
            behavior.isDraggable = false
            DeviceUtils.setDialogStatusBar(activity, this)
            setClickListener(object : BottomSheetDialog.ClickListener {
                override fun onFirstClick() {
                    callback.onDismiss()
                }

                // Writes the suppress flag before notifying agreement.
                override fun onSecondClick() {
                    val context = AlarmClockApplication.getInstance().applicationContext
                    dismissPrivacyPolicyAlert(context)
                    callback.onAgree()
                }
            })
            show()
        }
    }

    /**
     * Forwards each call to the wrapped callback while it is still reachable; once collected,
     * calls become no-ops. onDisagree also runs the base implementation first.
     */
    class WeakCallback(callback: PrivacyPolicyAlert.PolicyCallback) : PrivacyPolicyAlert.PolicyCallback() {

        val callbackRef = WeakReference(callback)

        override fun onAgree() {
            callbackRef.get()?.onAgree()
        }

        override fun onDisagree() {
            super.onDisagree()
            callbackRef.get()?.onDisagree()
        }

        override fun onDismiss() {
            callbackRef.get()?.onDismiss()
        }
    }

    @JvmStatic
    fun showStatementFragment(
        activity: FragmentActivity,
        mCallback: PrivacyPolicyAlert.PolicyCallback,
        feedbackUtil: FeedbackUtil,
    ) {
        statementFragment?.clear()
        val callback = WeakCallback(mCallback)
        // Runs after the fragment's dismiss animation. When userChoice is true it only calls
        // onDismiss. When false it writes the suppress flag, refreshes an AlarmClock or
        // AlarmRingForOther host, calls onAgree and initialises feedback. When null it skips both.
        // Every case ends by clearing the fragment state.
        val dismissListener = object : PrivacyPolicyAlert.PolicyListener {
            override fun onConfirm() {
                if (getUserChoice() == true) {
                    callback.onDismiss()
                } else if (getUserChoice() == false) {
                    ClockLogger.errorTagged("StatementDialogUtils", "setStatementContentView dismissAnimationEnd")
                    val context = AlarmClockApplication.getInstance().applicationContext
                    dismissPrivacyPolicyAlert(context)
                    if (activity is AlarmClock) {
                        activity.notifyCurrentFragmentVisible()
                    }
                    if (activity is AlarmRingForOther) {
                        activity.setListVisibility(View.VISIBLE)
                    }
                    callback.onAgree()
                    feedbackUtil.init()
                }
                dismissStatementFragment()
            }
        }
        // Clicks only record the choice; the outcome is decided later in onConfirm.
        val clickListener = object : BottomSheetDialog.ClickListener {
            override fun onFirstClick() {
                setUserChoice(true)
            }
            override fun onSecondClick() {
                setUserChoice(false)
            }
        }
        statementFragment = WeakReference(StatementDialogFragment(callback, dismissListener, clickListener))
        statementFragment?.get()?.show(activity.supportFragmentManager, "StatementDialogFragment")
    }

    @JvmStatic
    fun dismissStatementFragment() {
        // Closes any media sheet too, then dismisses and forgets the fragment. userChoice is reset
        // last, so the next session starts undecided.
        runCatching {
            dismissMediaDialog()
            statementFragment?.get()?.dismiss()
            statementFragment?.clear()
            statementFragment = null
            userChoice = null
        }
    }

    @JvmStatic
    fun dismissMediaDialog() {
        runCatching {
            mediaDialog?.get()?.dismiss()
            mediaDialog?.clear()
            mediaDialog = null
        }
    }

    @JvmStatic
    fun dismissStatementDialog() {
        runCatching {
            statementDialog?.get()?.dismiss()
            statementDialog?.clear()
            statementDialog = null
        }
    }
}
