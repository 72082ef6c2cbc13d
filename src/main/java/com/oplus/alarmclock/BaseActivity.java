/*
 * Abstract base activity that sets up shared window behaviour in onCreate and undoes it in
 * onDestroy. onCreate applies device UI flags, attaches to the UIConfigMonitor singleton, and may
 * register with ActivityRegistry and a status-bar response helper. It also installs a
 * window-insets listener on Android 14 or later and adds a back callback that forwards to
 * onLargeBackPressed. A cached layoutType is resolved lazily through DeviceUtils and recomputed on
 * every configuration change. After each recompute, one of three layout hooks runs, followed by
 * onLayoutTypeChanged. Subclasses override the empty hooks and boolean switches to opt in.
 */
package com.oplus.alarmclock;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.alarmclock.base.UIConfigMonitor;
import com.oplus.alarmclock.utils.ColorStatusBarResponseUtil;

import app.fragment.ConfigChange;
import app.fragment.ValmeBexConfig;

import app.log.ClockLogger;
import app.log.VersionUtils2;

import app.resources.AttrIds;
import app.resources.DimenRes;
import app.resources.ViewIds;

import app.util.ActivityUtils;

import utils.DeviceUtils;
import app.util3.FlexibleWindowUtils;

import color.ColorUtil;

import registry.ActivityRegistry;

import java.lang.ref.WeakReference;
import java.util.Collection;

public abstract class BaseActivity extends AppCompatActivity implements UIConfigMonitor.ConfigListener,
        ColorStatusBarResponseUtil.ResponseListener, View.OnApplyWindowInsetsListener {

    // 当前页面的弱引用，用于登记到已注册页面列表
    public WeakReference<BaseActivity> activityRef = new WeakReference<>(this);

    //  回退事件回调
    public OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onLargeBackPressed();
        }
    };

    // 状态栏响应工具
    public ColorStatusBarResponseUtil statusBarResponseUtil;

    /**定义注册的页面*/
    public void registerActivity(){
        ActivityUtils.INSTANCE.getActivities().add(activityRef);
        // On ACTION_UP or ACTION_CANCEL outside the window, every registered activity is finished.
        // Returning false leaves the event unconsumed, so normal touch dispatch continues. The
        // outside test runs for each event but is only read for those two actions.
        this.getWindow().getDecorView().setOnTouchListener((v, event) -> {
            boolean isOutSide = DeviceUtils.isTouchOutsideWindow(BaseActivity.this,event);
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (isOutSide) {
                    finishRegisteredActivities();
                }
            }
            return false;
        });
    }

    /**关闭定义的页面*/
    public void finishRegisteredActivities() {
        // Acts only when the flexible window can be used for the current configuration; otherwise
        // the shared list is left untouched.
        if(getResources() != null && FlexibleWindowUtils.canUseFlexible(getResources().getConfiguration())){
            for (WeakReference<BaseActivity> activityWeakReference : ActivityUtils.INSTANCE.getActivities()) {
                // Skips references already collected and activities that are already finishing, so
                // finish is not called twice.
                if(activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()){
                    activityWeakReference.get().finish();
                }
            }
            // Clearing after the loop also drops collected entries, so the list starts empty for
            // the next registration.
            ActivityUtils.INSTANCE.getActivities().clear();
        }
    }

    /**是否为中尺寸布局*/
    public boolean isMiddleLayout() {
        // Goes through getLayoutType, so this call may be the one that first resolves and caches
        // the type.
        return DeviceUtils.LayoutType.MIDDLE == getLayoutType();
    }

    /**
     * 是否启用状态栏颜色响应，默认不启用，子类重写返回true
     * @return true 启用
     * */
    public boolean isStatusBarColorEnabled() {
        return false;
    }

    /**
     * 回退回调触发时调用，默认不处理
     */
    public void onLargeBackPressed() {
    }

    /**
     * 横屏大尺寸布局
     */
    public void onLargeHorizontalLayout() {
    }

    /**
     * 非大尺寸布局
     */
    public void onMiddleLayout() {
    }

    /**
     * 竖屏大尺寸布局
     */
    public void onLargeVerticalLayout() {
    }

    /**
     * 布局类型变更
     */
    public void onLayoutTypeChanged() {
    }

    /**
     * 重新计算布局类型并分发对应的布局回调
     */
    public final void updateLayoutType() {
        // Always re-resolves and overwrites the cache, unlike the lazy getters. For example,
        // LARGE_VERTICAL runs onLargeVerticalLayout; MIDDLE and any other non-large value fall to
        // onMiddleLayout.
        layoutType = DeviceUtils.resolveLayoutType(this, isInMultiWindowMode());
        if (DeviceUtils.LayoutType.LARGE_HORIZONTAL == layoutType) {
            onLargeHorizontalLayout();
        } else if (DeviceUtils.LayoutType.LARGE_VERTICAL == layoutType) {
            onLargeVerticalLayout();
        } else {
            onMiddleLayout();
        }
        // Runs after the specific hook on every call, even when the resolved type equals the
        // previous one.
        onLayoutTypeChanged();
    }

    /**
     * 附加监听器
     */
    public void attachMonitor() {
        UIConfigMonitor.Companion.getInstance().attachActivity(this);
        // Starts with the refresh flag cleared; handleFoldState sets it back to true when a
        // matching config change arrives.
        DeviceUtils.setLayoutRefreshFlag(this, false);
    }

    /**
     * 是否为大尺寸布局
     */
    public boolean isLargeLayout() {
        // Reads the cached value, so the answer reflects the last resolution until
        // updateLayoutType runs again.
        if (layoutType == null) {
            layoutType = DeviceUtils.resolveLayoutType(this, isInMultiWindowMode());
        }
        return DeviceUtils.LayoutType.LARGE_HORIZONTAL == layoutType
                || DeviceUtils.LayoutType.LARGE_VERTICAL == layoutType;
    }

    /**
     * 按窗口配置更新页面背景色
     */
    public void applyStatusBarStyle() {
        if (FlexibleWindowUtils.isVersionSupported()) {
            // isSuitable is checked first and isSuitableCompat only when it is false. Both lead to
            // the same surface-with-card colour, and if neither holds the background is left as it
            // is.
            boolean isSring = FlexibleWindowUtils.isSuitable(this.getResources().getConfiguration());
            boolean isOs16 = FlexibleWindowUtils.isSuitableCompat(this.getResources().getConfiguration());
            if(isSring){
                applyBackgroundColor(ColorUtil.getAttrColor(this, AttrIds.couiColorSurfaceWithCard));
            }else if(isOs16){
                applyBackgroundColor(ColorUtil.getAttrColor(this, AttrIds.couiColorSurfaceWithCard));
            }
        }
    }

    /**
     * 应用背景色
     *
     * @param color 颜色值
     */
    public final void applyBackgroundColor(int color) {
        // Each target is null-checked because a subclass layout may lack the toolbar or app bar
        // IDs, and findViewById then returns null.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setBackgroundColor(color);
        }

        COUIToolbar toolbar = findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }

        AppBarLayout appBar = findViewById(ViewIds.app_bar);
        if (appBar != null) {
            appBar.setBackgroundColor(color);
        }
    }

    /**
     * 应用内容区域内边距
     *
     * @param content 内容视图
     * @param appbar AppBar 布局
     */
    public void applyContentPadding(View content, AppBarLayout appbar) {
        // With either view missing, no padding is applied at all.
        if (content == null || appbar == null) {
            return;
        }

        if(!FlexibleWindowUtils.isVersionSupported()){
            // Large layouts get symmetric horizontal padding from dimension resources and zero top
            // padding. Any layout type not listed instead gets top padding equal to the app bar
            // height.
            switch (getLayoutType()) {
                case LARGE_HORIZONTAL: {
                    int padding = getResources().getDimensionPixelSize(DimenRes.settings_oslo_land_padding);
                    content.setPadding(padding, 0, padding, 0);
                    break;
                }
                case LARGE_VERTICAL: {
                    int padding = getResources().getDimensionPixelSize(DimenRes.settings_oslo_port_padding);
                    content.setPadding(padding, 0, padding, 0);
                    break;
                }

                case MIDDLE: {
                    int padding = getResources().getDimensionPixelSize(DimenRes.layout_dp_84);
                    content.setPadding(padding, 0, padding, 0);
                    break;
                }
                default: {
                    content.setPadding(0, appbar.getMeasuredHeight(), 0, 0);
                    break;
                }
            }
        }else{
            // getMeasuredHeight is 0 before the app bar has been measured, so calling this too
            // early gives no top offset.
            content.setPadding(0, appbar.getMeasuredHeight(), 0, 0);
        }
    }

    // =======================以下为生命周期===========================

    /**
     * 创建时是否注册到 ActivityRegistry
     */
    public boolean shouldRegisterMonitor(){
        // Returning false from a subclass skips ActivityRegistry registration in onCreate.
        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Density is reset on the incoming context before super attaches it, so the activity's
        // resources are built from the reset context.
        DeviceUtils.resetDisplayDensity(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onStatusBarClicked() {
        ClockLogger.debugTagged("BaseActivity", "onStatusBarClicked: ");
    }

    @Override
    public void onConfigsChanged(Collection<ConfigChange> collection) {
        // Each change is checked individually; only ValmeBexConfig entries have an effect.
        collection.forEach(this::handleFoldState);
    }

    @NonNull
    @Override
    public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
        // WindowInsets.Type and getInsets(int) exist from API 30. The system-bars bottom inset
        // becomes the decor's bottom padding and replaces any other padding with zero. The insets
        // are returned unconsumed, so children still receive them.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets navigationBarsInsets = insets.getInsets(WindowInsets.Type.systemBars());
            int botNavBarHeight = navigationBarsInsets.bottom;
            if (getWindow()!=null && getWindow().getDecorView() != null) {
                getWindow().getDecorView().setPadding(0, 0, 0, botNavBarHeight);
            }
        }

        return insets;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The monitor is notified before the layout is recomputed, then updateLayoutType fires the
        // layout hooks for the new configuration.
        UIConfigMonitor.Companion.getInstance().onConfigurationChanged(newConfig);
        updateLayoutType();
    }

    /**
     * 折叠检验
     * @param configChange 配置变更类
     */
    public final void handleFoldState(ConfigChange configChange) {
        if (configChange instanceof ValmeBexConfig) {
            // Marks that the layout needs refreshing; every other ConfigChange type is ignored.
            DeviceUtils.setLayoutRefreshFlag(this, true);
        }
    }

    // 屏幕布局类型
    public DeviceUtils.LayoutType layoutType = null;

    /**
     * 获取布局类型
     * @return 布局类型
     */
    public DeviceUtils.LayoutType getLayoutType() {
        if (layoutType == null) {
            layoutType = DeviceUtils.resolveLayoutType(this, isInMultiWindowMode());
        }
        return layoutType;
    }

    /**
     * 安全执行系统回退处理
     *
     * @param tag 日志标签
     */
    @SuppressWarnings("deprecation")
    public void onBackPressed(String tag) {
        // 检查Activity是否已经销毁
        if (isFinishing() || isDestroyed()) {
            // Returns without touching the callback, so its enabled state is unchanged.
            ClockLogger.debugTagged(tag, "onBackPressed:activity is finishing or destroyed");
            return;
        }

        // 临时禁用OnBackPressedCallback
        boolean wasCallbackEnabled = backPressedCallback.isEnabled();
        if (wasCallbackEnabled) {
            // super.onBackPressed goes through the dispatcher, which calls enabled callbacks.
            // Disabling this one first avoids looping into onLargeBackPressed and lets the default
            // handling run.
            backPressedCallback.setEnabled(false);
        }

        try {
            // 检查FragmentManager是否可用
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                // 检查FragmentManager是否已经保存状态
                if (fragmentManager.isStateSaved()) {
                    ClockLogger.warnTagged(tag, "onBackPressed: FragmentManager state already saved, skip super.onBackPressed");
                } else {
                    super.onBackPressed();
                }
            } else {
                ClockLogger.errorTagged(tag, "onBackPressed: FragmentManager is not available");
            }
        } catch (NullPointerException e) {
            ClockLogger.errorWithThrowable(tag, "onBackPressed: NullPointerException (FragmentHostCallback may be null)", e);
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(tag, "onBackPressed: Exception", e);
        } finally {
            // 恢复OnBackPressedCallback状态，但只有在Activity未销毁时
            if (wasCallbackEnabled && !isFinishing() && !isDestroyed()) {
                backPressedCallback.setEnabled(true);
            }
        }
    }

    /**
     * 系统创建时回调
     *
     * @param savedInstanceState 状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Device flags and navigation bar settings are applied right after super.onCreate, before
        // monitors and listeners are attached.
        DeviceUtils.applyAmoledUiFlags(this);
        DeviceUtils.applyNavigationBarToActivity(this);
        attachMonitor();


        if (shouldRegisterMonitor()) {
            // 注册当前页面
            ActivityRegistry.getInstance().register(this);
        }
        // 如果启用了状态栏颜色响应，则初始化状态栏响应工具
        if (isStatusBarColorEnabled()) {
            statusBarResponseUtil = new ColorStatusBarResponseUtil(this);
            // The listener is set before register so the first response already has a receiver.
            statusBarResponseUtil.setResponseListener(this);
            statusBarResponseUtil.register();
        }

        // The insets listener is installed only on Android 14 or later and only when DeviceUtils
        // does not ask to skip it.
        if (VersionUtils2.isAndroid14OrLater()) {
            if (getWindow() != null && !DeviceUtils.shouldSkipWindowInsets(this)) {
                getWindow().getDecorView().setOnApplyWindowInsetsListener(this);
            }
        }

        // 注册回退回调
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onDestroy() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            // Listeners, focus and the soft keyboard are cleared before super.onDestroy, while the
            // decor view and its window token are still usable.
            View decorView = getWindow().getDecorView();
            
            // 清除监听器与焦点
            decorView.setOnTouchListener(null);
            decorView.clearFocus();

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
            decorView.setOnApplyWindowInsetsListener(null);
        }

        super.onDestroy();

        // 清理状态栏响应工具相关资源
        if (statusBarResponseUtil != null) {
            // Unregisters the status bar helper only if onCreate created it.
            statusBarResponseUtil.unregister();
        }

        // Clears the cached layout so that any later read resolves it again.
        layoutType = null;
    }

}
