/*
 * Supplies shared behaviour for fragments. It keeps the attached Context, builds selection and
 * delete titles from counts, prepares a toolbar, and shows, hides or rewinds an empty-state
 * animation. Settings open through startFlexibleSettings, which tries a flexible-window launch and
 * falls back to startAlarmSettingActivity. setupToolbar ends with updateRedDot, which needs the
 * menu that setupToolbar has just inflated. Subclasses override getAllSelectedCount so that
 * getSelectedTitle can detect a full selection.
 */
package app.resources;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.COUICollapsableAppBarLayout;
import com.google.android.material.appbar.COUICollapsingToolbarLayout;
import com.google.android.material.appbar.COUIDividerAppBarLayout;
import com.oapm.perftest.PerfTest;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.alarmclock.AlarmSettingActivity;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.flexiblewindow.FlexibleWindowManager;

import darkmode.DarkModeUtils;

import utils.DeviceUtils;
import app.util3.EmptyStateHelper;
import app.util3.FlexibleWindowUtils;
import app.util3.Providers;

import app.log.ClockLogger;

import alarm.ui.AlarmCloseModel;

/**
 * Common fragment base: toolbar setup, empty-state animation, selection titles and opening
 * settings. The context field, set on attach, is used by updateEmptyAnimation and the tabs' views.
 */
public class BaseFragment extends Fragment {
    /**
     * Null until onAttach runs. updateEmptyAnimation reads it for the dark-mode check, so that
     * method depends on the fragment being attached.
     */
    public Context context;
    public View contentView;
    public boolean needsReset = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PerfTest.leakWatch(this);
    }

    /**
     * Uses FlexibleWindowManager only when the version check passes and a manager exists, and
     * otherwise does a plain launch. NoSuchMethodError and NoSuchFieldError are linkage errors
     * raised at runtime when the device's platform classes lack a member this code calls. Either
     * one is logged and the plain launch runs instead.
     */
    public final void startFlexibleSettings() {
        FlexibleWindowManager flexibleWindowManager = FlexibleWindowUtils.getFlexibleWindowManager();
        if (FlexibleWindowUtils.isVersionSupported() && flexibleWindowManager != null) {
            try {
                ActivityOptions makeBasic = ActivityOptions.makeBasic();
                Bundle bundle = new Bundle();
                bundle.putBoolean("androidx.activity.StartFlexibleActivity", true);
                bundle.putBoolean("androidx.activity.FlexibleDescendant", false);
                // The position value is 1 under a right-to-left layout and 2 otherwise.
                bundle.putInt("androidx.activity.FlexiblePosition", DeviceUtils.isRtlLayout() ? 1 : 2);
                Intent intent = new Intent(getActivity(), AlarmSettingActivity.class);
                intent.putExtra("start_activity_from_screen", AlarmClock.sFromScreen);
                // The intent extra matches the one in startAlarmSettingActivity, so both launch
                // paths pass the same start-screen value.
                startActivity(intent, flexibleWindowManager.setExtraBundle(makeBasic, bundle));
            } catch (NoSuchMethodError e) {
                ClockLogger.errorTagged("BaseFragment", "FlexibleWindowManager NoSuchMethodError");
                startAlarmSettingActivity();
            } catch (NoSuchFieldError e) {
                ClockLogger.errorTagged("BaseFragment", "FlexibleWindowManager NoSuchFieldError");
                startAlarmSettingActivity();
            }
        } else {
            startAlarmSettingActivity();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // getContext is null while the fragment is detached, and then the log hook is skipped.
        if (getContext() != null) {
            logFlexibleScenario();
        }
    }

    public void logFlexibleScenario() {
        ClockLogger.infoTagged("BaseFragment", "flexibleScenario");
    }

    /**
     * Subclasses return their total count. The base value of -1 never equals a real count, so
     * getSelectedTitle never picks the all-selected text here.
     */
    public int getAllSelectedCount() {
        return -1;
    }

    /**
     * i is the selected count and i2 is the total, and the checks run in this order. Example: 0
     * selected gives the plain delete text even when i2 is 0; 5 of 5 gives delete-all; 2 of 5
     * formats the multi-item text with 2.
     */
    public String getDeleteTitle(int i, int i2) {
        return i == 0 ? getString(R.string.oplus_delete) : i == i2 ? getString(R.string.delete_all_item) : getString(R.string.oplus_delete_multi_item, i);
    }

    /**
     * The all-selected check comes before the zero check. If a subclass reports a total of 0, a
     * count of 0 yields the all-selected text. With the base -1, a count of 3 formats the count
     * text with 3.
     */
    public String getSelectedTitle(int i) {
        return i == getAllSelectedCount() ? getString(R.string.selected_all_item) : i == 0 ? getString(R.string.select_zero_text) : getString(R.string.select_count_text, Integer.valueOf(i));
    }

    public void setupToolbar(CoordinatorLayout coordinatorLayout, COUIToolbar cOUIToolbar, COUIDividerAppBarLayout cOUIDividerAppBarLayout, COUICollapsingToolbarLayout cOUICollapsingToolbarLayout, int i) {
        // The collapsing layout is optional. If any of the other three is null, nothing changes,
        // the red dot included.
        if (cOUIToolbar == null || coordinatorLayout == null || cOUIDividerAppBarLayout == null) {
            return;
        }
        // Only the top padding changes, and it is set to the status bar height.
        coordinatorLayout.setPadding(coordinatorLayout.getPaddingLeft(), DeviceUtils.getStatusBarHeight(cOUIToolbar.getContext()), coordinatorLayout.getPaddingRight(), coordinatorLayout.getPaddingBottom());
        // The menu must be inflated before updateRedDot runs, because that method looks for the
        // settings item in this menu.
        cOUIToolbar.inflateMenu(i);
        cOUIToolbar.setTitleMarginStart(0);
        cOUIToolbar.setTitle("");
        cOUIToolbar.setIsTitleCenterStyle(false);
        if (cOUICollapsingToolbarLayout != null) {
            cOUICollapsingToolbarLayout.setTitle(" ");
        }
        if (cOUIDividerAppBarLayout instanceof COUICollapsableAppBarLayout) {
            COUICollapsableAppBarLayout cOUICollapsableAppBarLayout = (COUICollapsableAppBarLayout) cOUIDividerAppBarLayout;
            cOUICollapsableAppBarLayout.setSubtitleHideEnable(true);
            cOUICollapsableAppBarLayout.setStartPaddingBottom(getResources().getDimensionPixelOffset(R.dimen.layout_dp_8));
        }
        updateRedDot(cOUIToolbar);
    }

    public boolean isInMultiWindow() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity.isInMultiWindowMode();
        }
        return false;
    }

    public void markNeedsReset() {
        needsReset = true;
    }

    /**
     * Acts only on a visible view (0 is View.VISIBLE). The animation shows when the layout is not
     * compact, when i is 4, or when the layout is expanded. Otherwise the view and the text go
     * INVISIBLE. Once the view is hidden, later calls return at the first check, so the caller
     * must make it visible again.
     */
    public void updateEmptyAnimation(EffectiveAnimationView effectiveAnimationView, TextView textView, int i) {
        if (effectiveAnimationView == null || effectiveAnimationView.getVisibility() != 0) {
            return;
        }
        if (!DeviceUtils.isCompactLayout(isInMultiWindow()) || i == 4 || DeviceUtils.isExpandedLayout()) {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            boolean darkMode = DarkModeUtils.isDarkMode(context);
            effectiveAnimationView.setAlpha(1.0f);
            EmptyStateHelper.showEmptyView(darkMode, effectiveAnimationView, i);
            return;
        }
        ClockLogger.debugTagged("BaseFragment", "animationView INVISIBLE");
        effectiveAnimationView.setVisibility(View.INVISIBLE);
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public void updateRedDot(COUIToolbar cOUIToolbar) {
        // setRedDot receives -1 when AlarmCloseModel reports a red dot and 0 otherwise. An
        // IllegalArgumentException from it is logged and swallowed.
        if (cOUIToolbar == null || cOUIToolbar.getMenu() == null || cOUIToolbar.getMenu().findItem(R.id.settings) == null) {
            return;
        }
        try {
            if (AlarmCloseModel.Companion.getInstance().hasRedDot()) {
                cOUIToolbar.setRedDot(R.id.settings, -1);
            } else {
                cOUIToolbar.setRedDot(R.id.settings, 0);
            }
        } catch (IllegalArgumentException e) {
            ClockLogger.errorTagged("BaseFragment", "redDotSetting exception:" + e.getMessage());
        }
    }

    public void resetEmptyAnimation(EffectiveAnimationView effectiveAnimationView) {
        // Rewinds the animation and restores full alpha only when the view is present and visible,
        // o() returns false and the channel is not 5. In any other case the animation is left as
        // it is.
        if (effectiveAnimationView != null && effectiveAnimationView.getVisibility() == 0 && !effectiveAnimationView.o() && Providers.instance.getStateSource().getChannel() != 5) {
            ClockLogger.debugTagged("BaseFragment", "resetEmptyAnimToBegin0");
            effectiveAnimationView.setFrame(0);
            effectiveAnimationView.setProgress(0.0f);
            effectiveAnimationView.setAlpha(1.0f);
        }
    }

    public void updateSelectionTitle(AlarmClock alarmClock, int i) {
        if (i == getAllSelectedCount()) {
            getString(R.string.selected_all_item);
        } else if (i == 0) {
            getString(R.string.select_zero_text);
        } else {
            getString(R.string.select_count_text, Integer.valueOf(i));
        }
    }

    /**
     * A non-final entry point that subclasses can override. The base version defers to
     * startFlexibleSettings.
     */
    public void openFlexibleSettingsOrDefault() {
        startFlexibleSettings();
    }

    public final void startAlarmSettingActivity() {
        Intent intent = new Intent(getActivity(), AlarmSettingActivity.class);
        intent.putExtra("start_activity_from_screen", AlarmClock.sFromScreen);
        startActivity(intent);
    }
}
