package com.oplus.alarmclock.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oplus.alarmclock.alert.AbsSliderActivity;
import com.oplus.alarmclock.view.MultiFingerView;

/**
 * Base of the timer's ringing screens: the alarm's slider screen with the timer's content view,
 * its snooze (restart) row and the ring start and end times. It passes the minute tick on to
 * onTimeTick while shown, finishes when stopped if the alert was started over the lock screen
 * (finishOnStop), and stops the ring when it ends.
 */
public abstract class TimerAlert extends AbsSliderActivity implements MultiFingerView.OnMultiFingerListener {

    /** Set by TimerFloatingViewService: true when this screen was opened over the lock screen. */
    public static boolean finishOnStop = false;

    public View mContentView;
    public LinearLayout mSnoozeLayout;
    public boolean mIsDragonFly = false;
    public long mRingStartTime;
    public long mRingEndTime;
    public Context mHostContext;
    /** True when the screen closes to restart the timer rather than to dismiss it. */
    public boolean smallWindow = false;

    private final BroadcastReceiver mTimeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeTick();
        }
    };
    private boolean mTickRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHostContext = getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mTickRegistered) {
            registerReceiver(mTimeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            mTickRegistered = true;
        }
        onTimeTick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTickRegistered) {
            unregisterReceiver(mTimeTickReceiver);
            mTickRegistered = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (finishOnStop && !isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen's end ends the ring: a restart (smallWindow) stops it as a repeat.
        TimerFloatingViewService.stopTimerAlert(this, smallWindow);
    }

    /** Called each minute while the screen is shown, and when it comes back. */
    public abstract void onTimeTick();

    /** Builds the screen's views for the ringing timer that the intent names. */
    public abstract void showTimerDialog(Intent intent);

    /** Inflates the screen's content; subclasses choose the layout. */
    public abstract View createContentView(LayoutInflater inflater);
}
