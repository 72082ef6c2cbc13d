/*
 * Hosts AlarmSettingFragment under a scrollable toolbar and passes permission results, activity
 * results and local morning-status broadcasts on to it. onCreate builds the layout, hands the
 * ":settings:fragment_args_key" extra to the fragment as an argument and registers receivers.
 * onDestroy undoes each registration and clears the fragment reference, which is why every
 * forwarding call checks settingsFragment for null. When the activity is started with
 * "start_activity_from_screen", the window shows over the lock screen until the screen turns off.
 * Flexible-window mode and the home icon follow whether FlexibleWindowUtils finds the current
 * configuration suitable.
 */
package com.oplus.alarmclock.alarmclock;

import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.BaseActivity;

import app.statement.StatementDialogUtils;

import alarmmodel.AlarmUtils;
import utils.DeviceUtils;
import app.util3.FlexibleWindowUtils;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.log.ClockLogger;

import alarm.ui.AlarmSettingFragment;

import app.util.ActivityUtils;

public class AlarmSettingActivity extends BaseActivity {
    public final String logTag = "AlarmSettingActivity";
    public FrameLayout fragmentContainer;
    public AlarmSettingFragment settingsFragment;
    public AppBarLayout appBarLayout;
    /**
     * Copies the morning switch state from a local broadcast into the fragment. A missing extra
     * reads as false, and nothing happens once the fragment reference is cleared.
     */
    public final BroadcastReceiver morningStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.infoTagged(logTag, "Receive action " + action);
            if ("action_change_morning_status".equals(action)) {
                boolean checked = intent.getBooleanExtra("morning_switch_status", false);
                if (settingsFragment != null) {
                    settingsFragment.setMorningSwitchChecked(checked);
                }
            }
        }
    };
    /**
     * Set once in onCreate. onDestroy checks it so screenOffReceiver is unregistered only when it
     * was registered.
     */
    public boolean mIsFromScreen;

    // Skips saving instance state.
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * The fragment's ringtone helper handles the result. The array lengths are only logged first,
     * and the call is skipped when the fragment is gone.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        ClockLogger.infoTagged(logTag, "onRequestPermissionsResult");
        if (permissions != null) {
            ClockLogger.infoTagged(logTag, "onRequestPermissionsResult " +
                    " permissions.length = " + permissions.length);
        }
        if (grantResults != null) {
            ClockLogger.infoTagged(logTag, "onRequestPermissionsResult " +
                    " grantResults.length = " + grantResults.length);
        }
        if (settingsFragment != null) {
            settingsFragment.onRingtoneHelperPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // App bar scrolling is set up again only when both the action bar and the container exist,
        // as they do after onCreate.
        if (getSupportActionBar() != null) {
            if (fragmentContainer != null) {
                DeviceUtils.setupScrollableAppBar(this, appBarLayout, fragmentContainer);
            }
        }
        applyStatusBarStyle();
        updateHomeIndicator();
        // Checked again on every configuration change, so flexible-window mode switches off when
        // the new configuration no longer qualifies.
        if (FlexibleWindowUtils.isVersionSupported() && FlexibleWindowUtils.isSuitableCompat(getResources().getConfiguration())) {
            FlexibleWindowUtils.setEnabled(true);
        } else {
            FlexibleWindowUtils.setEnabled(false);
        }
    }

    @Override
    public void onLayoutTypeChanged() {
        super.onLayoutTypeChanged();
        // Padding is applied again before the app bar setup, in the same order as onCreate.
        applyContentPadding(fragmentContainer, appBarLayout);
        DeviceUtils.setupScrollableAppBar(this, appBarLayout, fragmentContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fragment_alarm_setting);

        COUIToolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        updateHomeIndicator();
        appBarLayout = findViewById(ViewIds.app_bar);
        fragmentContainer = findViewById(ViewIds.fragment_container);
        applyContentPadding(fragmentContainer, appBarLayout);
        DeviceUtils.applyNavigationBarToActivity(this);
        DeviceUtils.setupScrollableAppBar(this, appBarLayout, fragmentContainer);

        // The key may be missing. The fragment then gets a null string under the same key.
        String fragmentName = getIntent().getStringExtra(":settings:fragment_args_key");
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", fragmentName);
        settingsFragment = new AlarmSettingFragment();
        settingsFragment.setArguments(bundle);

        // commit() schedules the transaction instead of running it now, so the fragment may not be
        // attached yet when onCreate returns. settingsFragment is already set, so later callbacks
        // can still reach it.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_container, settingsFragment).commit();
        final Intent intent = getIntent();
        if (intent != null) {
            mIsFromScreen = intent.getBooleanExtra("start_activity_from_screen", false);
            ClockLogger.debugTagged(logTag, "onCreate mIsFromScreen = " + mIsFromScreen);
            if (mIsFromScreen) {
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
                // Registered with a required broadcast permission, so only senders holding it are
                // delivered. Turning the screen off then clears the show-when-locked flag set just
                // below.
                registerReceiver(screenOffReceiver, intentFilter,
                        "oppo.permission.OPPO_COMPONENT_SAFE", null, Context.RECEIVER_EXPORTED);
                getWindow().setFlags(FLAG_SHOW_WHEN_LOCKED, FLAG_SHOW_WHEN_LOCKED);
            }
        }
        IntentFilter morningStatusIntentFilter = new IntentFilter("action_change_morning_status");
        // Uses the LocalBroadcastManager of the application instance, so only broadcasts sent
        // inside this process arrive. onDestroy unregisters from the same instance.
        LocalBroadcastManager.getInstance(AlarmClockApplication.getInstance())
                .registerReceiver(morningStatusReceiver, morningStatusIntentFilter);
        // Only enables the mode here. Unlike onConfigurationChanged, nothing disables it when the
        // check fails.
        if (FlexibleWindowUtils.isVersionSupported() && FlexibleWindowUtils.isSuitableCompat(getResources().getConfiguration())) {
            FlexibleWindowUtils.setEnabled(true);
        }
        // Clear the activities kept by ActivityUtils
        ActivityUtils.INSTANCE.getActivities().clear();
        applyStatusBarStyle();
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);
        registerActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item is reported as handled by returning true, but only the home item finishes.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the conditional registration in onCreate. Unregistering a receiver that was
        // never registered would throw IllegalArgumentException.
        if (mIsFromScreen) {
            unregisterReceiver(screenOffReceiver);
        }
        StatementDialogUtils.dismissStatementFragment();
        LocalBroadcastManager.getInstance(AlarmClockApplication.getInstance()).unregisterReceiver(morningStatusReceiver);
        // Flexible-window mode is switched off on exit, whatever the configuration.
        FlexibleWindowUtils.setEnabled(false);
        // The same shared list cleared in onCreate is cleared again when the screen closes.
        ActivityUtils.INSTANCE.getActivities().clear();
        settingsFragment = null;
    }

    /**
     * Shows a cancel icon in flexible-window mode and a back arrow otherwise. Either way the click
     * arrives as android.R.id.home, and onOptionsItemSelected finishes on it.
     */
    public final void updateHomeIndicator() {
        if (getSupportActionBar() != null) {
            if (FlexibleWindowUtils.isVersionSupported() && FlexibleWindowUtils.isSuitableCompat(getResources().getConfiguration())) {
                getSupportActionBar().setHomeAsUpIndicator(DrawableIds.coui_menu_ic_cancel);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(DrawableIds.coui_back_arrow);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.infoTagged(logTag, "Receive action " + action);
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Once the device turns its screen off, the activity is no longer shown over the
                // lock screen.
                getWindow().setFlags(0, FLAG_SHOW_WHEN_LOCKED);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1101 for request code 0 closes this screen. Every other result goes to
        // the fragment when one exists.
        if (resultCode == 1101 && requestCode == 0) {
            finish();
        } else if (settingsFragment != null) {
            settingsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
