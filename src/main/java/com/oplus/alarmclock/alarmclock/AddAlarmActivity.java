/*
 * Hosts the add-alarm form as the main fragment of a bottom-sheet dialog fragment that fills this
 * translucent activity. onCreate only sets the theme and posts setupPanel to the decor view, so
 * the form fragment stays null for a while, and every callback that reaches it checks for null
 * first. Activity results, permission results and saved state are passed to or taken from the
 * form's presenter. A time receiver registered by setupPanel refreshes the form and resets its
 * special days on clock changes. Closing the panel finishes the activity, and onDestroy removes
 * the panel and unregisters the receiver.
 */
package com.oplus.alarmclock.alarmclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.coloros.alarmclock.R;
import com.oplus.alarmclock.BaseActivity;

import java.lang.ref.WeakReference;

import alarm.ui.AddAlarmPanelFragment;
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import logging.LogUtils;

/**
 * 添加闹钟的 Activity，以底部面板形式展示 AddAlarmFragment。
 */
public class AddAlarmActivity extends BaseActivity {
    private static final String TAG = "AddAlarmActivity";
    private static final String TAG_PANEL = "add_alarm_panel";
    /**
     * Created anew on each setupPanel run; onDestroy removes it from the fragment manager and sets
     * it to null.
     */
    private COUIBottomSheetDialogFragment mAlarmPanel;
    /**
     * Null until the posted setupPanel runs, which is why onActivityResult,
     * onRequestPermissionsResult, onSaveInstanceState and the receiver all test it.
     */
    private AddAlarmPanelFragment mAddAlarmFragment;
    private TimeReceiver mTimeReceiver;
    /**
     * Holds a result that arrived while the form fragment did not exist yet; -1 codes with null
     * data mean nothing is pending, which resetPendingResult restores.
     */
    public Intent mPendingResultData;
    public int mPendingRequestCode = -1;
    public int mPendingResultCode = -1;

    /**
     * 检查并初始化底部面板，处理恢复和新建逻辑。
     *
     * @param savedInstanceState 保存的实例状态
     */
    private void setupPanel(Bundle savedInstanceState) {
        mAlarmPanel = new COUIBottomSheetDialogFragment();

        // A fresh start builds the form from the launching intent; after recreation the bundle
        // holds the presenter state that onSaveInstanceState copied in, and it is handed to the
        // form with the intent.
        if (savedInstanceState == null) {
            mAddAlarmFragment = new AddAlarmPanelFragment(getIntent());
        } else {
            // 恢复的状态显示
            mAddAlarmFragment = AddAlarmPanelFragment.Companion.newInstance(savedInstanceState, getIntent());
        }
        // Large layouts get a fixed sheet height from a dimension resource; other layouts let the
        // sheet open at its maximum height.
        if (isLargeLayout()) {
            mAlarmPanel.setHeight(getResources().getDimensionPixelOffset(R.dimen.layout_dp_800));
        } else {
            mAlarmPanel.setIsShowInMaxHeight(true);
        }
        mAlarmPanel.setMainPanelFragment(mAddAlarmFragment);
        // The activity only hosts the panel: closing the panel (save, cancel) closes it too.
        mAlarmPanel.setOnDismissListener(this::finish);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.remove(mAlarmPanel);
        // Committing now attaches the panel before the receiver is registered, and the state-loss
        // variant does not throw if the activity state was already saved.
        transaction.add(mAlarmPanel, TAG_PANEL).commitNowAllowingStateLoss();
        // The receiver is registered only here, so mTimeReceiver stays null if setupPanel never
        // ran, and onDestroy checks for that.
        registerTimeReceiver();
    }

    @Override
    public void onLargeHorizontalLayout() {
        super.onLargeHorizontalLayout();
    }

    @Override
    public void onMiddleLayout() {
        super.onMiddleLayout();
        // Zero resources for both animations turn off the transition when the middle layout is
        // applied.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onLargeVerticalLayout() {
        super.onLargeVerticalLayout();
    }

    /**
     * 重置挂起的结果（requestCode、resultCode 和 Intent 数据）。
     */
    public void resetPendingResult() {
        mPendingRequestCode = -1;
        mPendingResultCode = -1;
        mPendingResultData = null;
    }


    private void registerTimeReceiver() {
        // Screen-off clears the show-when-locked flag, while the three time actions refresh or
        // reset the form's data in TimeReceiver.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_TIME_TICK);
        screenFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        screenFilter.addAction(Intent.ACTION_TIME_CHANGED);
        mTimeReceiver = new TimeReceiver(this);
        // Only broadcasts from senders holding the given permission reach the receiver; the
        // receiver keeps just a weak reference to this activity.
        registerReceiver(mTimeReceiver, screenFilter, "oppo.permission.OPPO_COMPONENT_SAFE", null, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive before the posted setupPanel has made the fragment; it is then held
        // in the pending fields rather than dropped, and the form's ring manager applies it once
        // the form is ready (AddAlarmRingManager.resumeRingData).
        if (mAddAlarmFragment == null) {
            // 如果 Fragment 未初始化，将结果暂存
            LogUtils.debug(TAG, "onActivityResult requestCode:" + requestCode + "resultCode:" + resultCode);
            this.mPendingRequestCode = requestCode;
            this.mPendingResultCode = resultCode;
            this.mPendingResultData = data;
        } else {
            if (mAddAlarmFragment.getPresenter() != null) {
                // With the form present the result goes straight to its presenter, and it is
                // dropped if the presenter is null.
                mAddAlarmFragment.getPresenter().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back skips the superclass handling and finishes at once; onDestroy then removes the
        // panel.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The translucent theme is set before super.onCreate so the window is created with it.
        setTheme(R.style.AppNoTitleThemeTranslucent);
        getWindow().setNavigationBarColor(Color.parseColor("#01ffffff"));
        super.onCreate(savedInstanceState);
        setSupportActionBar(null);
        LogUtils.debug(TAG, "onCreate savedInstanceState is null ?" + (savedInstanceState == null) + " intent :" + (getIntent() == null));
        // setupPanel runs later, when the decor view's message queue reaches it;
        // savedInstanceState is captured by the lambda for that run.
        getWindow().getDecorView().post(() -> setupPanel(savedInstanceState));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The panel is removed from the fragment manager and its onDestroy is called directly
        // before the reference is dropped.
        if (mAlarmPanel != null) {
            getSupportFragmentManager().beginTransaction().
                    remove(mAlarmPanel).commitNowAllowingStateLoss();
            mAlarmPanel.onDestroy();
            mAlarmPanel = null;
        }

        if (mTimeReceiver != null) {
            // Guarded by the null check because registration happens only in setupPanel.
            unregisterReceiver(mTimeReceiver);
            mTimeReceiver = null;
        }
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null) {
            LogUtils.verbose("AddAlarmActivity", "onRequestPermissionsResult  permissions.length = " + permissions.length);
        }
        if (grantResults != null) {
            LogUtils.verbose("AddAlarmActivity", "onRequestPermissionsResult  grantResults.length = " + grantResults.length);
        }
        // mAddAlarmFragment is null until the posted setupPanel has run.
        if (mAddAlarmFragment != null && mAddAlarmFragment.getPresenter() != null) {
            mAddAlarmFragment.getPresenter().dispatchPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the presenter's state bundle is saved and super is not called, so the bundle holds
        // just those keys; setupPanel reads them back through newInstance.
        if (mAddAlarmFragment != null && mAddAlarmFragment.getPresenter() != null
                && mAddAlarmFragment.getPresenter().getState() != null) {
            outState.putAll(mAddAlarmFragment.getPresenter().getState());
        }
    }

    private class TimeReceiver extends BroadcastReceiver {

        private WeakReference<AddAlarmActivity> activityRef;

        public TimeReceiver(AddAlarmActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override  // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // The activity may already have been collected, so it is checked for null before its
            // window is touched.
            Activity activity = activityRef.get();
            String action = intent.getAction();
            LogUtils.verbose(TAG, "Receive action: " + action);
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // setFlags with value 0 and the show-when-locked mask clears that flag, so after
                // screen-off the window no longer shows above the lock screen.
                if (activity != null && !activity.isFinishing()) {
                    // 息屏时取消在锁屏上显示
                    activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                }
            } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                // ACTION_TIME_TICK arrives once a minute, so the form's alarm data is refreshed
                // each minute while the receiver is registered.
                if (mAddAlarmFragment != null && mAddAlarmFragment.getPresenter() != null && mAddAlarmFragment.getPresenter().controller != null) {
                    mAddAlarmFragment.getPresenter().controller.refreshAlarmData();
                }
            } else if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                if (mAddAlarmFragment != null && mAddAlarmFragment.getPresenter() != null && mAddAlarmFragment.getPresenter().controller != null) {
                    // Clock and time-zone changes reset the special days of the loop-day helper.
                    mAddAlarmFragment.getPresenter().controller.getTypeHelper().resetSpecialDays();
                }
            }
        }
    }

}
