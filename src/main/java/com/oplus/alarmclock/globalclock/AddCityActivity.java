/*
 * Hosts the add-city screen in one of two modes chosen at creation: a bottom-sheet panel or a
 * full-page fragment. The panel is either a dialog shown at once or a fragment posted until after
 * onCreate returns. The mode flag comes from the launching intent, is overridden by a saved
 * bundle, and is the only value written in onSaveInstanceState. It selects the theme before
 * super.onCreate, the navigation bar color, and the exit animation in finish. When launched from
 * the lock screen, the window shows over the keyguard and a screen-off receiver is registered that
 * clears that flag; onDestroy dismisses the dialog, unregisters the receiver and removes the panel
 * fragment.
 */
package com.oplus.alarmclock.globalclock;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.BaseActivity;

import darkmode.DarkModeUtils;

import app.worldclock.AddCityBottomSheetDialog;
import app.worldclock.AddCityBottomSheetFragment;
import app.worldclock.AddCityFragment;
import app.worldclock.CityListFragment;

import app.util3.FlexibleWindowUtils;
import utils.DeviceUtils;

import app.resources.AnimRes;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import app.log.ClockLogger;

public class AddCityActivity extends BaseActivity {
    private static final String TAG = "AddCityActivity";
    /**
     * Static, so it is shared across instances; it is set from the current intent in onResume and
     * reset to false in onPause, so it reads true while an instance launched with that extra is in
     * the foreground.
     */
    public static boolean fromWordTimePlug = false;
    /**
     * Mode flag: true shows the bottom-sheet panel, false the full page.
     */
    public boolean showPanel;
    public CityListFragment mainPanelFragment;
    public COUIBottomSheetDialogFragment panelDialog;
    public AddCityFragment fullPageFragment;
    public AddCityBottomSheetDialog cityDialog;
    /**
     * Read from the "isFromCyroTia" extra; in panel mode it picks the deferred fragment panel over
     * the dialog.
     */
    public boolean fromCyroTia;
    /**
     * Kept so that unregisterScreenOffReceiver unregisters exactly when registerScreenOffReceiver
     * registered; with a null intent it stays false.
     */
    public boolean startedFromScreen;

    /** 处理窗口外触摸事件 */
    private boolean handleTouch(View v, MotionEvent event) {
        // Finishes with result code 1101 only when a touch outside the window ends with up or
        // cancel; a down or move outside does nothing.
        boolean isOutside = DeviceUtils.isTouchOutsideWindow(this, event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && isOutside) {
            Intent intent = new Intent();
            setResult(1101, intent);
            finish();
        }

        // Returning false leaves the event unconsumed, so the decor view's normal touch handling
        // still runs.
        return false;
    }

    @Override
    public boolean isStatusBarColorEnabled() {
        return true;
    }

    public void dismissOrFinish(boolean showPanel) {
        // Only the fragment panel sets panelDialog, so full page and the dialog panel both fall
        // through to finish().
        if (showPanel && panelDialog != null) {
            panelDialog.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void onStatusBarClicked() {
        if (fullPageFragment != null) {
            fullPageFragment.clearSearch();
        } else if (mainPanelFragment != null) {
            mainPanelFragment.refreshCityList();
        }
    }

    public final void onDialogDismiss(DialogInterface dialog) {
        // Closing the dialog panel by any route ends the activity.
        finish();
    }

    public final void onDialogShow(DialogInterface dialog) {
        cityDialog.setNavColor(ContextCompat.getColor(this, ColorIds.coui_color_background_elevatedWithCard));
    }

    /**
     * Builds a new bottom-sheet fragment around a new city list and adds it under the tag
     * "add_city_panel" in one transaction committed immediately; allowing state loss keeps the
     * commit from throwing if state was already saved.
     */
    public final void showCityPanelFragment() {
        panelDialog = new AddCityBottomSheetFragment();
        mainPanelFragment = new CityListFragment();
        panelDialog.setMainPanelFragment(mainPanelFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(panelDialog);
        transaction.add(panelDialog, "add_city_panel").commitNowAllowingStateLoss();
    }
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                ClockLogger.infoTagged(TAG, "Receiver ACTION_SCREEN_OFF.");
                // Clears FLAG_SHOW_WHEN_LOCKED once the screen turns off, so the activity no
                // longer shows over the keyguard after that.
                getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
    };

    public final void registerScreenOffReceiver() {
        Intent intent =  getIntent();
        if (null == intent) {
            return;
        }
        // When this extra is true, the receiver is registered so that it accepts only broadcasts
        // from senders holding the given permission, and the window is set to show when locked.
        startedFromScreen = intent.getBooleanExtra("start_activity_from_screen", false);
        if (startedFromScreen) {
            final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

            registerReceiver(screenOffReceiver,
                    filter, "oppo.permission.OPPO_COMPONENT_SAFE", null,
                    Context.RECEIVER_EXPORTED);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    public final void unregisterScreenOffReceiver() {
        if (startedFromScreen) {
            unregisterReceiver(screenOffReceiver);
        }
    }

    /**
     * Skipping the super call means the framework saves no view or fragment state, so onCreate
     * gets back a bundle carrying only "is_show_panel".
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        ClockLogger.debugTagged(TAG, "onSaveInstanceState mIsShowPanel=" + showPanel);
        outState.putBoolean("is_show_panel", showPanel);
    }

    @Override
    public void finish() {
        // The transition override must follow super.finish() to take effect: with no animation in
        // panel mode, otherwise zoom-fade enter and push-down exit.
        super.finish();
        // 覆盖系统默认的退出动画
        if (showPanel) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(AnimRes.coui_zoom_fade_enter, AnimRes.coui_push_down_exit);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            showPanel = intent.getBooleanExtra("is_show_panel", false);
            fromCyroTia = intent.getBooleanExtra("isFromCyroTia", false);
        }
        // A saved bundle wins over the intent on recreation; for example, intent true and saved
        // false gives the full page.
        if (savedInstanceState != null) {
            showPanel = savedInstanceState.getBoolean("is_show_panel", false);
            ClockLogger.debugTagged(TAG, "savedInstanceState mIsShowPanel=" + showPanel);
        }
        // In full-page mode in a flexible-window-suitable configuration on Android R or later, the
        // window is made opaque.
        if (!showPanel && FlexibleWindowUtils.isVersionSupported()
                && FlexibleWindowUtils.isSuitableCompat(getResources().getConfiguration())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setTranslucent(false);
            }
        }
        // The theme must be set before super.onCreate so the window is created as translucent for
        // the panel or opaque for the full page.
        applyPanelTheme(showPanel);
        super.onCreate(savedInstanceState);

        // Chooses the navigation bar color by mode, then by layout size for the panel or by night
        // mode for the full page.
        if (showPanel) {
            if (isLargeLayout() || isMiddleLayout()) {
                getWindow().setNavigationBarColor(Color.parseColor("#01ffffff"));
            } else {
                getWindow().setNavigationBarColor(Color.parseColor("#01FAFAFA"));
            }
        } else {
            if (DarkModeUtils.isNightMode(this)) {
                getWindow().setNavigationBarColor(Color.parseColor("#E6ffffff"));
            } else {
                getWindow().setNavigationBarColor(Color.parseColor("#F5F5F5"));
            }
        }
        setSupportActionBar(null);
        registerScreenOffReceiver();

        // In panel mode, CyroTia launches defer the fragment panel and all other launches show the
        // dialog; otherwise the full-page fragment is inflated.
        if (showPanel) {
            ClockLogger.infoTagged(TAG, "showPanel,mIsFromCyroTia:" + fromCyroTia);
            if (fromCyroTia) {
                showPanelAfterLayout();
            } else {
                showPanelDialog();
            }
        } else {
            showFullPage();
        }
        // In flexible windows, the framework's finish-on-outside-touch is turned off and
        // handleTouch finishes instead, after first setting result 1101.
        if (getResources() != null && FlexibleWindowUtils.canUseFlexible(getResources().getConfiguration())) {
            setFinishOnTouchOutside(false);
            getWindow().getDecorView().setOnTouchListener((v, event) -> handleTouch(v, event));
        }
    }

    // 根据是否显示面板设置主题
    public void applyPanelTheme(boolean isShowPanel) {
        ClockLogger.infoTagged(TAG, "setActivityTheme,showPanel:" + isShowPanel);
        setTheme(isShowPanel ? StyleIds.AppNoTitleThemeTranslucent : StyleIds.AppNoTitleTheme2);
    }

    // 加载面板页
    public void showPanelDialog() {
        // Built once and reused; its show listener tints the navigation area and its dismiss
        // listener finishes the activity.
        if (cityDialog == null) {
            cityDialog = new AddCityBottomSheetDialog(this, getLayoutType(), 0, AlarmClock.sFromScreen);
            cityDialog.setOnShowListener(dialog -> onDialogShow(dialog));
            cityDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
        }
        cityDialog.show();
    }

    // 加载全屏页
    public void showFullPage() {
        ClockLogger.infoTagged(TAG, "showFullPage");
        // The layout must be set first because the transaction places the fragment into
        // ViewIds.container.
        setContentView(LayoutIds.fragment_add_city_panel);
        fullPageFragment = new AddCityFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.container, fullPageFragment)
                .commit();
    }

    // 延迟展示面板
    public void showPanelAfterLayout() {
        // Posting to the decor view runs the fragment transaction on a later main-thread message,
        // after onCreate has returned.
        getWindow().getDecorView().post(() -> {
            showCityPanelFragment();
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressed(TAG);
        // The activity finishes even if onBackPressed(TAG) already handled the back press.
        finish();
    }

    @Override
    public void onDestroy() {
        // The reference is cleared only when the dialog was showing; a hidden dialog keeps it.
        if (cityDialog != null && cityDialog.isShowing()) {
            cityDialog.dismiss();
            cityDialog = null;
        }
        super.onDestroy();

        ClockLogger.debugTagged(TAG, "onDestroy showPanel");
        unregisterScreenOffReceiver();
        if (panelDialog != null) {
            // Committed synchronously with state loss allowed, since onDestroy can run after state
            // has been saved.
            getSupportFragmentManager().beginTransaction().remove(panelDialog).commitNowAllowingStateLoss();
            panelDialog = null;
        }
    }

    public void onPause() {
        super.onPause();
        // Clearing on pause stops the static flag outliving this instance's time in the
        // foreground.
        fromWordTimePlug = false;
    }

    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            // Re-read from the launch intent on every resume, so the flag returns after each
            // pause.
            fromWordTimePlug = intent.getBooleanExtra("is_from_word_time_plug", false);
        }
    }
}
