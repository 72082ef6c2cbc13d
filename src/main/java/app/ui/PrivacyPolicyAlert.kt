/*
 * Decides whether the privacy statement must be shown before continuing and, if so, shows it in a
 * form chosen by the caller's flag and the activity type. The show flag is read from preferences
 * with a default of true, and this class only reads it. The same FeedbackUtil instance is either
 * initialized here or passed to the full statement fragment.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.log.ClockLogger
import app.statement.StatementDialogUtils
import app.util3.AlarmSettings
import app.util3.FeedbackUtil
import app.util3.PrefUtils
import com.oplus.alarmclock.AlarmClockApplication

class PrivacyPolicyAlert(mActivity: Activity, val listener: PolicyCallback?) {
    private val activity: Activity = mActivity
    /**
     * Initialized in checkPermit only when no statement is shown and the full flow was requested;
     * otherwise it is passed to the statement fragment.
     */
    val policyTracker = FeedbackUtil()

    companion object PolicyCheck {
        @JvmStatic
        fun shouldShow(activity: Context): Boolean {
            return PrefUtils.getBoolean(
                activity,
                "privacy_policy_alert",
                "privacy_policy_alert_should_show",
                true
            )
        }
    }


    fun checkPermit(justShowPrivacyPolicy: Boolean): Boolean {
        var ret = true
        ClockLogger.infoTagged(
            "PrivacyPolicyAlert",
            "checkPermitPrivacyPolicy"
        )
        // When this check passes, the statement is skipped entirely and the tracker is not
        // initialized.
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            return true
        }
        //首次点击闹钟
        if (shouldShow(activity)) {
            ClockLogger.infoTagged(
                "PrivacyPolicyAlert",
                "checkPermitPrivacyPolicy isFirstEntry"
            )
            // checkPermit returns false whenever this path is taken, even if no dialog appears
            // because the listener is null or the activity type doesn't match.
            showStatementView(justShowPrivacyPolicy)
            ret = false
        } else if (!justShowPrivacyPolicy) {
            policyTracker.init()
        }
        return ret
    }

    fun showStatementView(justShowPrivacyPolicy: Boolean) {
        ClockLogger.infoTagged("PrivacyPolicyAlert", "showStatementView")
        // AppCompatActivity extends FragmentActivity, so an AppCompatActivity with
        // justShowPrivacyPolicy false gets the full fragment; the tiny statement needs both the
        // flag and an AppCompatActivity.
        if (justShowPrivacyPolicy && activity is AppCompatActivity) {
            if (listener != null) {
                StatementDialogUtils.showTinyStatement(activity as AppCompatActivity, listener!!)
            }
        } else if (activity is FragmentActivity) {
            if (listener != null) {
                StatementDialogUtils.showStatementFragment(
                    activity as FragmentActivity,
                    listener!!,
                    policyTracker
                )
            }
        }
    }

    interface PolicyListener {
        fun onConfirm()
    }

    /**
     * Open class with empty defaults, so a caller overrides only the outcomes it needs.
     */
    open class PolicyCallback{
        open fun onAgree() {}

        open fun onDisagree() {}

        open fun onDismiss() {}
    }
}
