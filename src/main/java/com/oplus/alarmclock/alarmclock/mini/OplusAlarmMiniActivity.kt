/*
 * Runs a compact alarm screen that first passes a privacy-policy prompt and, on Android Q and
 * later, a notification-permission prompt, then can hand the user on to the full AlarmClock
 * activity. setupBinding builds the privacy alert and calls addMiniFragment either at once or from
 * the alert's agree or dismiss callback; addMiniFragment installs OplusAlarmMiniFragment and
 * starts the notification guide. A folding observer registered in onResume calls
 * continueAlarmActivity, and event-bus messages either finish the task or forward to the media
 * dialog. The alarmExpired flag is shared state: while a notification request is pending it keeps
 * the folding observer alive across onPause and selects the MINI_APP_ALARM_EXP action.
 */
package com.oplus.alarmclock.alarmclock.mini

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.Display
import androidx.annotation.RequiresApi
import alarmmodel.AlarmUtils
import app.compat.IntentCompat
import app.analytics.LiteEventBus
import alarm.floating.CurrentAlarmHolder
import app.util.FoldingModeHelper
import app.util.FoldingModeObserver
import app.log.ClockLogger
import app.ui.PrivacyPolicyAlert
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.statement.StatementDialogUtils
import app.util3.ClockStatisticsUtils
import app.util3.AlarmSettings
import utils.DeviceUtils
import app.util3.PrefUtils
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.AlarmRepository
import com.oplus.alarmclock.databinding.ActivityMiniAlarmBinding
import com.oplus.alarmclock.timer.TimerFloatingViewService
import com.oplus.clock.common.mvvm.base.BaseAVMActivity
import com.oplus.clock.common.mvvm.vm.BaseAVM

class OplusAlarmMiniActivity : BaseAVMActivity<ActivityMiniAlarmBinding, BaseAVM>() {
    companion object

    /**
     * Set by addMiniFragment; its lastPosition is passed to AlarmClock and reset whenever the user
     * is forwarded, and it stays null until the privacy step lets the fragment be added.
     */
    private var miniFragment: OplusAlarmMiniFragment? = null
    private var screenMonitor: FoldingModeObserver? = null
    /**
     * Created only in setupNotifyGuide, which runs only on Q and later, so on older versions
     * permission results and canShowNotifyRequest see null here.
     */
    private var notificationGuide: AlarmRepository? = null
    /**
     * True from the moment notification permission is requested until any guide callback clears
     * it.
     */
    private var alarmExpired = false
    /**
     * Captured in setupBinding before addMiniFragment can run; when true, addMiniFragment also
     * starts the asynchronous alarm fix.
     */
    private var shouldShowPrivacy: Boolean = false
    private lateinit var privacy: PrivacyPolicyAlert

    override fun getLayoutId(): Int = LayoutIds.activity_mini_alarm

    override fun getViewModelClass(): Class<BaseAVM> = BaseAVM::class.java

    /**
     * Reached directly from setupBinding or from either privacy callback, so agreeing and
     * dismissing lead to the same screen; a second call replaces the fragment in the container and
     * repeats the notification setup.
     */
    fun addMiniFragment() {
        if (shouldShowPrivacy) {
            AlarmUtils.runFixAlarmAsync(this)
        }
        val fragment = OplusAlarmMiniFragment()
        miniFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, fragment)
            .commit()
        ClockStatisticsUtils.statisticsEvent(this, "event_entry_mini_app")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setupNotifyGuide()
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        privacy = PrivacyPolicyAlert(
            this,
            object : PrivacyPolicyAlert.PolicyCallback() {
                override fun onAgree() {
                    addMiniFragment()
                }

                override fun onDismiss() {
                    addMiniFragment()
                }
            }
        )
        // When the health app is excluded, the stored flag is cleared so later launches skip the
        // prompt, while shouldShowPrivacy stays true for this launch.
        shouldShowPrivacy = PrivacyPolicyAlert.shouldShow(this)
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance()) && shouldShowPrivacy) {
            PrefUtils.putBoolean(AlarmClockApplication.getInstance(), "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        }
        // If checkPermit returns false, the fragment is added later by the alert's callbacks
        // instead.
        if (privacy.checkPermit(true)) {
            addMiniFragment()
        }
    }

    override fun initViews() {
        ClockLogger.debugTagged("OplusAlarmMiniActivity", "initData")
        observeFinishEvents()
    }

    private fun observeFinishEvents() {
        // Observers are keyed by this instance's hashCode string so onDestroy can remove exactly
        // these two.
        LiteEventBus.getInstance().observe("alarm_mini_finish_alarm", hashCode().toString())
            .observe(this) { finishAndRemoveTask() }
        LiteEventBus.getInstance().observe("alarm_mini_continue_media_dialog", hashCode().toString())
            .observe(this) { continueMediaActivity() }
    }

    private fun registerScreenListener() {
        // The guard stops a second observer on repeated onResume, since onPause keeps the existing
        // one while alarmExpired is true.
        if (screenMonitor != null) {
            return
        }
        screenMonitor = null
        screenMonitor = FoldingModeHelper.obtainObserver(
            this, null,
            object : FoldingModeObserver.FoldingListener {
                override fun onFoldingChanged(changed: Boolean) {
                    ClockLogger.debugTagged("OplusAlarmMiniActivity", "onScreenChange:$changed")
                    // The changed flag becomes the activity parameter; only false can lead to
                    // forwarding.
                    continueAlarmActivity(changed)
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun setupNotifyGuide() {
        // Every outcome clears alarmExpired, so once the request is resolved in any way, onPause
        // releases the folding observer again.
        val callback = object : AlarmRepository.PermissionCallback {
            override fun onOutsideTouch() {
                ClockLogger.debugTagged("OplusAlarmMiniActivity", "onClickOutside")
                alarmExpired = false
            }

            override fun onPermissionsGranted(isShowDeskClock: Boolean) {
                ClockLogger.debugTagged("OplusAlarmMiniActivity", "doAfterGranted")
                alarmExpired = false
            }

            override fun onCancelled() {
                ClockLogger.debugTagged("OplusAlarmMiniActivity", "onExitClick")
                alarmExpired = false
            }

            override fun onPermissionsDenied() {
                ClockLogger.debugTagged("OplusAlarmMiniActivity", "doAfterDenieD")
                alarmExpired = false
            }
        }
        notificationGuide = AlarmRepository(this, callback)
        // Passing null checks both request flags, so if either alarm_has_request_notify or
        // timer_mini_auto_has_request_notify is already true, no prompt is shown.
        if (canShowNotifyRequest(null)) {
            launchAuthorizationActivity("timer_mini_auto_has_request_notify")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        // Results are forwarded only when both arrays are non-empty; Android delivers empty arrays
        // when the request is interrupted. runCatching discards any exception thrown by the
        // handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        runCatching {
            notificationGuide?.takeIf {
                permissions.isNotEmpty() && grantResults.isNotEmpty()
            }?.handlePermissionsResult(requestCode, permissions, grantResults, true, true)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun launchAuthorizationActivity(keyPrefKey: String) {
        // When the health app is excluded, the request is not made here; instead AlarmClock is
        // started in a cleared new task with the EXP action, tab index 3 and a description extra.
        if (AlarmSettings.isHealthAppExcluded(this)) {
            runCatching {
                Intent(this, AlarmClock::class.java).apply {
                    this.action = "com.oplus.alarmclock.MINI_APP_ALARM_EXP"
                    this.`package` = packageName
                    this.putExtra("clock_tab_index", 3)
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this.putExtra("oplus.intent.extra.DESCRIPTION", resources.getString(StringIds.authorization_continue_description, resources.getString(StringIds.Alarm_Clock_app_label)))
                    IntentCompat.setOplusFlags(this, 805306368)
                    startActivity(this)
                }
            }
        } else {
            notificationGuide?.let {
                it.requestNotificationPermission()
                // alarmExpired is set only when a guide exists to make the request.
                alarmExpired = true
            }
        }
        // The flag is written in both branches, so this automatic request path runs at most once
        // per stored flag.
        DeviceUtils.setNotifyPrefBoolean(keyPrefKey, true)
    }

    /**
     * Example: permission already held, or a device not above Android 12L, gives false; otherwise
     * keyPrefKey "x" gives true only while flag "x" is still false.
     */
    private fun canShowNotifyRequest(keyPrefKey: String?): Boolean =
        if (notificationGuide != null && notificationGuide!!.hasNotificationPermission()) {
            false
        } else if (!DeviceUtils.isAboveAndroid12L()) {
            false
        } else {
            (if (TextUtils.isEmpty(keyPrefKey)) {
                DeviceUtils.getNotifyPrefBoolean("alarm_has_request_notify") ||
                        DeviceUtils.getNotifyPrefBoolean("timer_mini_auto_has_request_notify")
            } else {
                DeviceUtils.getNotifyPrefBoolean(keyPrefKey)
            }).not()
        }

    /**
     * Triggered from the event bus; unlike continueAlarmActivity it neither pins the launch
     * display nor finishes this task.
     */
    fun continueMediaActivity() {
        ClockLogger.debugTagged("OplusAlarmMiniActivity", "continueMediaActivity")
        runCatching {
            Intent(this, AlarmClock::class.java).apply {
                this.`package` = packageName
                this.action = "com.oplus.alarmclock.MINI_APP_ALARM_MEDIA_DIALOG"
                this@OplusAlarmMiniActivity.miniFragment?.let { fragment ->
                    this.putExtra("alarm_mini_click_item", fragment.lastPosition)
                    // Resetting to -2 after handing over the position stops a later forward from
                    // reusing it.
                    fragment.lastPosition = -2
                }
                IntentCompat.setOplusFlags(this, 805306368)
                startActivity(this)
                ClockStatisticsUtils.statisticsMiniAppContinue("mini_app_activity_alarm_list")
            }
        }.onFailure {
            ClockLogger.errorTagged("OplusAlarmMiniActivity", "continueMediaActivity onFailure")
        }
    }

    private fun continueAlarmActivity(activity: Boolean) {
        runCatching {
            val alarm = CurrentAlarmHolder.getCurrentAlarm()
            ClockLogger.debugTagged("OplusAlarmMiniActivity", "continueActivity:$activity alarm:${null == alarm} timer:${TimerFloatingViewService.isTimerStarted()}")
            // Forwards only when the changed flag is false, no timer is running and there is no
            // current alarm; in any other case this screen stays.
            if (!activity && !TimerFloatingViewService.isTimerStarted() && null == alarm) {
                Intent(this, AlarmClock::class.java).apply {
                    this.`package` = packageName
                    if (alarmExpired) {
                        this.action = "com.oplus.alarmclock.MINI_APP_ALARM_EXP"
                    } else {
                        this.action = "com.oplus.alarmclock.MINI_APP_ALARM"
                    }
                    this@OplusAlarmMiniActivity.miniFragment?.let { fragment ->
                        putExtra("alarm_mini_click_item", fragment.lastPosition)
                        fragment.lastPosition = -2
                    }
                    val options = ActivityOptions.makeBasic()
                    // The full activity is always launched on the default display.
                    options.setLaunchDisplayId(Display.DEFAULT_DISPLAY)
                    startActivity(this, options.toBundle())
                    ClockStatisticsUtils.statisticsMiniAppContinue("mini_app_activity_alarm_list")
                    // The mini task is removed after the launch, so only AlarmClock remains.
                    finishAndRemoveTask()
                }
            }
        }.onFailure {
            ClockLogger.errorTagged("OplusAlarmMiniActivity", "continueAlarmMiniActivity onFailure")
        }
    }

    override fun onResume() {
        super.onResume()
        registerScreenListener()
    }

    override fun onPause() {
        super.onPause()
        // While a notification request is pending, the observer is kept so a folding change during
        // the permission dialog can still forward.
        if (!alarmExpired) {
            FoldingModeHelper.releaseObserver(this, screenMonitor)
            screenMonitor = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
        // Unlike onPause, this releases the observer whatever alarmExpired holds.
        FoldingModeHelper.releaseObserver(this, screenMonitor)
        screenMonitor = null
        StatementDialogUtils.dismissStatementDialog()
    }
}
