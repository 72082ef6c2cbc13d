/*
 * Routes launch intents for the alarm clock screen to a host implementing ClockActions, and works
 * out which tab an intent should open. The host is registered with attach and released with
 * detach; dispatch does nothing while none is attached. dispatch matches the action against fixed
 * strings and calls the matching host method. For several actions it then blanks the action so the
 * same intent is not routed twice. getClockTabIndex does not use the attached host and reads only
 * the intent.
 */
package com.oplus.alarmclock

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.log.ClockLogger
import app.timer.TimerNotificationManager
import app.ui.PrivacyPolicyAlert
import com.oplus.alarmclock.alarmclock.AlarmReceiver

class ClockEventDispatcher {
    companion object {
        fun getIntentAction(activity: Activity?): String? {
            return activity?.intent?.action
        }

        // 判断主界面是否需要关闭,目前只有IOT场景需要关闭
        fun shouldFinishMain(intent: Intent?): Boolean {
            val action = intent?.action
            ClockLogger.infoTagged("ClockEventDispatcher", "shouldFinishMain action:$action")
            return TextUtils.equals(action, "com.oplus.alarmclock.IOT_SET_ALARM") || TextUtils.equals(action, "com.coloros.alarmclock.IOT_SET_ALARM")
        }
    }

    /**
     * Set only between attach and detach; attach takes an AlarmClock and stores it here as
     * ClockActions.
     */
    private var clockActions: ClockActions? = null

    fun attach(context: AlarmClock) {
        clockActions = context
    }

    fun detach() {
        clockActions = null
    }

    fun dispatch(intent: Intent?) {
        // The local keeps the host for the whole call even if detach runs meanwhile, and the call
        // exits when no host is attached.
        val clockActions = clockActions ?: return
        // A null intent or empty action, including one blanked by an earlier dispatch, ends here
        // without calling finishDispatch.
        if (intent == null || TextUtils.isEmpty(intent.action)) return

        // Launches the host reports as coming from the launcher skip all routing and also skip
        // finishDispatch.
        if (clockActions.isFromLauncher()) {
            ClockLogger.infoTagged("ClockEventDispatcher", "dispatch intercept")
            return
        }

        val action = intent.action
        ClockLogger.infoTagged("ClockEventDispatcher", "dispatch action = $action")
        // Actions not listed fall through with no host call, but finishDispatch still runs.
        when (action) {
            "com.oplus.alarmclock.IOT_SET_ALARM", "com.coloros.alarmclock.IOT_SET_ALARM" -> {
                // Both spellings of the action are handled alike; while the privacy alert still
                // needs showing, nothing is opened here.
                if (!PrivacyPolicyAlert.shouldShow(AlarmClockApplication.getInstance())) {
                    clockActions.openMainFallback()
                }
            }

            "com.oplus.alarmclock.SHORTCUT_SET_ALARM" -> {
                clockActions.showUpdate()
                // Clearing the action makes a later dispatch of this same intent stop at the
                // empty-action check; the other branches that blank it work the same way.
                intent.action = ""
            }

            "com.oplus.alarmclock.AI_SET_TIMER" -> {
                clockActions.onTimerTab()
                intent.action = ""
            }

            "com.oplus.alarmclock.MINI_APP_SET_ALARM" -> {
                clockActions.startTimerSetupPanel()
                intent.action = ""
            }

            "com.oplus.alarmclock.SHORTCUT_VOICE_SET_ALARM" -> {
                clockActions.startVoice()
            }

            "com.oplus.alarmclock.alarmclock.enter_apk" -> {
                AlarmReceiver.collapseStatusBar()
                clockActions.openClockTab()
            }

            "com.oplus.alarmclock.START_BY_NOTIFICATION", "com.oppo.alarmclock.AlarmClock", "com.oplus.alarmclock.AlarmClock" -> {
                clockActions.openClockTab()
            }

            "com.oplus.alarmclock.VIEW_WORLD_CLOCKS" -> {
                clockActions.openViewWorldClocks()
            }

            "com.oplus.alarmclock.CARD_SET_ALARM", "com.coloros.alarmclock.CARD_SET_ALARM" -> {
                if (!PrivacyPolicyAlert.shouldShow(AlarmClockApplication.getInstance())) {
                    clockActions.openAppFromBackground()
                }
            }

            "com.oplus.alarmclock.alarmclock.enter_apk_from_screen" -> {
                AlarmReceiver.handleEnterFromScreen(intent)
                AlarmReceiver.deleteMissNotification(intent)
                clockActions.openClockTab()
            }

            "com.oplus.alarmclock.MINI_APP_ALARM" -> {
                clockActions.openMiniEditAlarm()
                intent.action = ""
            }
            "com.oplus.alarmclock.MINI_APP_ALARM_EXP" -> {
                clockActions.onFirstEntry()
                intent.action = ""
            }

            "com.oplus.alarmclock.MINI_APP_ALARM_MEDIA_DIALOG" -> {
                clockActions.openMiniAppMediaDialog()
                intent.action = ""
            }

            "com.oplus.alarmclock.TIMER_MINI_SET_TIMER" -> {
                clockActions.openTimerTab()
            }
            "com.oplus.alarmclock.alarmclock.enter_and_open_timer" -> {
                clockActions.openClockTab()
                TimerNotificationManager.logOperationEvent(
                    AlarmClockApplication.getInstance(),
                    "click_notification"
                )
            }
        }
        // Reached for every intent that passed the checks above, whether its action matched or
        // not.
        clockActions.finishDispatch()
    }

    /**
     * Returns 0 for a null, alarm or unknown action, 1 for world clocks and 3 for timer actions.
     * For the plain entry actions it returns the index taken from the clock_tab_index extra.
     */
    fun getClockTabIndex(intent: Intent?): Int {
        if (intent?.action == null) {
            return 0
        }
        when (intent.action) {
            ///////////////////////////////////////////////////////////////////
            // 闹钟相关的都定义为0，从原有逻辑去
            ////////////////////////////////////////////////////////////////////
            "com.oplus.alarmclock.SHORTCUT_SET_ALARM",
            "com.oplus.alarmclock.MINI_APP_SET_ALARM",
            "com.oplus.alarmclock.CARD_SET_ALARM",
            "com.coloros.alarmclock.CARD_SET_ALARM",
            "com.oplus.alarmclock.MINI_APP_ALARM",
            "com.oplus.alarmclock.MINI_APP_ALARM_EXP",
            "com.oplus.alarmclock.MINI_APP_ALARM_MEDIA_DIALOG",
            "com.oplus.alarmclock.SHORTCUT_VOICE_SET_ALARM",
            "com.oplus.alarmclock.IOT_SET_ALARM",
            "com.coloros.alarmclock.IOT_SET_ALARM" -> return 0
            ///////////////////////////////////////////////////////////////////
            // 世界时间展示
            ////////////////////////////////////////////////////////////////////
            "com.oplus.alarmclock.VIEW_WORLD_CLOCKS" -> return 1
            ///////////////////////////////////////////////////////////////////
            // 定时器相关
            ////////////////////////////////////////////////////////////////////
            "com.oplus.alarmclock.TIMER_MINI_SET_TIMER",
            "com.oplus.alarmclock.AI_SET_TIMER",
            "com.oplus.alarmclock.HANDLE_API_SET_TIMER" -> return 3
            "com.oplus.alarmclock.alarmclock.enter_apk",
            "com.oplus.alarmclock.START_BY_NOTIFICATION",
            "com.oppo.alarmclock.AlarmClock",
            "com.oplus.alarmclock.AlarmClock",
            "com.oplus.alarmclock.alarmclock.enter_apk_from_screen",
            "com.oplus.alarmclock.alarmclock.enter_and_open_timer" -> {
                // the tab is read from the extras below
            }
            else -> return 0
        }

        //通过extra指定tab
        return try {
            var tabIndex = intent.getIntExtra("clock_tab_index", 0)
            if (tabIndex == 0) {// the index may also arrive as a string extra
                val stringExtra = intent.getStringExtra("clock_tab_index")
                if (stringExtra != null && stringExtra.isNotEmpty()) {
                    // getIntExtra yields the default 0 when the extra is stored as a string, so
                    // the string form is parsed here. A non-numeric string such as "abc" throws
                    // NumberFormatException, and the catch then returns 0.
                    tabIndex = Integer.parseInt(stringExtra)
                }
            }
            // Valid range is 0..3, and any other number becomes 3. For example, "7" or an int
            // extra of -1 both give 3, while "2" gives 2.
            if (tabIndex in 0..3) {
                tabIndex
            } else {
                3
            }
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Implemented by the screen passed to attach. dispatch first asks isFromLauncher, calls at
     * most one routing method per matched action, then calls finishDispatch.
     */
    interface ClockActions {
        fun onTimerTab()

        fun openMiniEditAlarm()
        fun onFirstEntry()

        fun startTimerSetupPanel()

        fun openViewWorldClocks()

        fun showUpdate()

        fun startVoice()

        fun openClockTab()

        fun openMainFallback()

        fun openAppFromBackground()

        fun finishDispatch()

        fun isFromLauncher(): Boolean
        fun openTimerTab()
        fun openMiniAppMediaDialog()
    }
}
