/*
 * Wraps the floating alert window shown when a timer rings and links it to the broadcasts,
 * screen-off events and folding changes that end it. The constructor registers a local receiver
 * for three timer actions and a context receiver for screen-off, creates the StopHandler, sends a
 * local stop-alarm broadcast and subscribes to folding changes. Most stop paths post message 1 to
 * StopHandler, which runs onConfineChanged and then onConfineDismiss. onConfineDismiss stops the
 * TimerKlaxon service and reports the stop together with restartPending. onReleaseResources undoes
 * the receiver registrations and the folding subscription.
 */
package app.timer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import alarm.floating.AlarmFloatingWindowView;
import alarm.floating.TimerFloatingView;

import app.compat.IntentCompat;
import app.log.ClockLogger;
import app.util.FoldingModeHelper;
import app.util.FoldingModeObserver;
import utils.DeviceUtils;
import app.util3.AlarmSettings;

import com.oplus.alarmclock.timer.TimerFloatingViewService;
import com.oplus.alarmclock.timer.TimerKlaxon;
import com.oplus.alarmclock.timer.TimerNotificationReceiver;

public class TimerFloatingWindowViewWrapper extends AlarmFloatingWindowView {
    public final TimerFloatingView callbacks;
    public final StopHandler stopHandler;
    /**
     * Set only when dismissOrSnooze receives state 3. stopAlertService passes it along, so the
     * stop is reported as part of a restart.
     */
    public boolean restartPending = false;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Lets onReleaseResources unregister both receivers only once; a second call finds the flag
     * false and skips.
     */
    public boolean receiversRegistered = false;

    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.infoTagged("TimerFloatingWindowViewWrapper", "Received broadcast:" + action);
            if ("android.intent.action.SCREEN_OFF".equals(action)) {
                // Only a screen-off caused by the power key stops the timer; other screen-offs are
                // ignored.
                if (DeviceUtils.isScreenOffByPowerKey()) {
                    ClockLogger.infoTagged("TimerFloatingWindowViewWrapper", "screen off by user return.");
                    // stopHandler is assigned after the receivers are registered, so a callback
                    // arriving in between would see null.
                    if (stopHandler != null) {
                        // Removing before sending keeps stop messages from piling up in the queue.
                        stopHandler.removeMessages(1);
                        stopHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    };

    /**
     * BroadcastReceiver for Timer Floating Window view
     */
    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            ClockLogger.infoTagged("TimerFloatingWindowViewWrapper",
                    "Received broadcast:" + intentAction);
            switch (intentAction) {
                // A timeout runs the stop sequence directly and cancels any queued stop message,
                // so the sequence does not run a second time.
                case "timer_alert_timeout":
                    onConfineChanged();
                    onConfineDismiss();
                    if (stopHandler != null) {
                        stopHandler.removeMessages(1);
                    }
                    break;
                // Here the timer callback is told to stop instead of being told about a confine
                // change, and then the alert service is stopped.
                case "com.oplus.alarmclock.Timer.STOP_TIMER_ALERT":
                    stopTimer();
                    onConfineDismiss();
                    if (stopHandler != null) {
                        stopHandler.removeMessages(1);
                    }
                    break;
                // This action goes through StopHandler, the same as the power-key screen-off.
                case "OPLUS_TIMER_STOP_ALERT":
                    if (stopHandler != null) {
                        stopHandler.removeMessages(1);
                        stopHandler.sendEmptyMessage(1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any folding change, folded or not, ends the window through resumeActivity.
     */
    public FoldingModeObserver screenController;

    public TimerFloatingWindowViewWrapper(Context context, int mode, String textToDisplay,
            WindowManager.LayoutParams layoutParams, TimerFloatingView callbacks, boolean set24hour, String time) {
        // The formatted timer text is passed only when set24hour is true; otherwise an empty
        // string is passed.
        super(context, mode, false,
                set24hour ? TimerTextKt.formatTimerText(context) : "", textToDisplay, layoutParams,
                false, 2, false, set24hour, time);

        this.context = context;
        this.callbacks = callbacks;

        IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oplus.alarmclock.Timer.STOP_TIMER_ALERT");
        filter.addAction("OPLUS_TIMER_STOP_ALERT");
        filter.addAction("timer_alert_timeout");
        // On a new instance the flag is still false here, so registration runs and
        // localBroadcastManager is set before sendStopAlarmBroadcast uses it.
        if (!receiversRegistered) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.registerReceiver(stopReceiver, filter);
            // Registered on the context, exported, and limited to broadcasters that hold the named
            // permission.
            context.registerReceiver(screenOffReceiver, screenOffFilter,
                    "oppo.permission.OPPO_COMPONENT_SAFE", null, Context.RECEIVER_EXPORTED);
            receiversRegistered = true;
        }
        stopHandler = new StopHandler();
        sendStopAlarmBroadcast();
        screenController = FoldingModeHelper.obtainObserver(context, screenController,
                   (folded) -> handleScreenChange(context, folded));
    }

    /**
     * Releases the folding observer and drops every pending StopHandler message, then runs the
     * stop sequence itself, so a queued message 1 cannot repeat it.
     */
    private void resumeActivity(Context context) {
        ClockLogger.debugTagged("TimerFloatingWindowViewWrapper", "continueActivity: ");
        FoldingModeHelper.releaseObserver(context, screenController);
        if (stopHandler != null) {
            stopHandler.removeCallbacksAndMessages(null);
        }
        onConfineChanged();
        onConfineDismiss();
    }

    /**
     * The suspended flag is not read; every folding change leads to the same stop.
     */
    private void handleScreenChange(Context context, boolean suspended) {
        resumeActivity(context);
    }

    private void sendStopAlarmBroadcast() {
        Intent intent = new Intent("com.oplus.alarmclock.STOP_ALARM");
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onFloatingDismissed() {
        callbacks.onDismissed();
    }

    @Override
    public void onSnoozeRequested() {
    }

    @Override
    public void onReleaseResources() {
        if (receiversRegistered) {
            localBroadcastManager.unregisterReceiver(stopReceiver);
            context.unregisterReceiver(screenOffReceiver);
            receiversRegistered = false;
        }

        FoldingModeHelper.releaseObserver(context, screenController);
    }

    @Override
    public void onAlarmInfoUpdated(String newText, String newLabel) {
        setAlarmInfo(newText, newLabel);
        setAlarmTimeLabel(newText, newLabel);
    }

    /**
     * 定时器结束时的处理
     */
    public void stopTimer() {
        callbacks.onStopTimer();
    }

    /**
     * restartPending is read at this point, so dismissOrSnooze must set it before the stop message
     * is handled.
     */
    public final void stopAlertService() {
        context.stopService(new Intent(context, TimerKlaxon.class));
        TimerFloatingViewService.sendStopTimer(context, restartPending);
    }

    public void refreshLayout(int state) {
        // No layout change happens while the window is animating or expanded. The state passed in
        // here is the configuration's orientation value.
        if (animatingState != 0 || expanded) {
            return;
        }
        // On abnormal screens the window params are fetched again from the callbacks before the
        // view is rebuilt.
        if (AlarmSettings.isAbnormalScreen(context)) {
            updateWindowLayout(callbacks.getFloatingWindowParams());
        }
        recreateView(state);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        ClockLogger.verboseTagged("TimerFloatingWindowViewWrapper",
                "onConfigurationChanged newConfig = " + newConfig + " ori = "
                        + newConfig.orientation);
        int ori = newConfig.orientation;
        // ORIENTATION_UNDEFINED and any other value skip the rebuild, but the superclass still
        // receives the change.
        if (ori == Configuration.ORIENTATION_PORTRAIT || ori == Configuration.ORIENTATION_LANDSCAPE) {
            refreshLayout(ori);
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onConfineDismiss() {
        stopAlertService();
    }


    @Override
    public void onConfineChanged() {
        callbacks.onConfineChanged();
    }

    @Override
    public void dismissOrSnooze(int state, int lefPageNum) {
        // State 3 marks the stop as a restart and asks TimerNotificationReceiver to restart the
        // timer named by extraText. Every state, including 3, then queues the stop message.
        if (context != null) {
            // state 3 restarts the timer
            if (3 == state) {
                restartPending = true;
                Intent intent = new Intent(context, TimerNotificationReceiver.class);
                intent.setAction("com.oplus.alarmclock.Timer.RESTART_TIMER");
                intent.putExtra("timerIndex", extraText);
                context.sendBroadcast(intent);
            }
        }
        if (stopHandler != null) {
            stopHandler.removeMessages(1);
            stopHandler.sendEmptyMessage(1);
        }
    }

    @SuppressLint("UnsafeImplicitIntentLaunch")
    @Override
    public void onVolumeKeyPressed() {
        // Only stops the ringing: the broadcast also reaches background receivers and the
        // TimerKlaxon service is stopped, but the window is not dismissed here.
        Intent intent = new Intent("oplus.intent.action.STOP_TIMER_RING_BY_VOLUME_KEY");
        intent.addFlags(IntentCompat.getReceiverIncludeBackgroundFlag());
        context.sendBroadcast(intent);
        Intent service = new Intent(context, TimerKlaxon.class);
        context.stopService(service);
    }

    public class StopHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only code acted on. The confine change is reported before the alert
            // service is stopped.
            if (msg.what == 1) {
                ClockLogger.debugTagged("TimerFloatingWindowViewWrapper", "MSG_STOP_TIMER");
                onConfineChanged();
                onConfineDismiss();
            }
            super.handleMessage(msg);
        }
    }
}
