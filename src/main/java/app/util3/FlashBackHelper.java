package app.util3;

import utils.DeviceUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.log.ClockLogger;
import app.resources.ColorIds;
import app.resources.StringIds;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.flashbacksdk.FlashViewsManager;
import com.oplus.flashbacksdk.IViewClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages FlashBack (FlashViews) floating window presentation for the alarm
 * clock app.
 * Keys identify the flashback type: {@code clock_stopwatch_flashback_key} or
 * {@code clock_timer_flashback_key}.
 */
public class FlashBackHelper {

    // ==================== FlashBack listener and options ====================

    /**
     * Listener interface for FlashBack dual-button click events.
     */
    public interface FlashBackListener {
        void onPrimaryClick();
        void onSecondaryClick();
    }

    /**
     * Options type accepted by {@link #createManager}; it declares no members.
     */
    public interface FlashBackOptions {
    }

    // ==================== State shared by static helpers ====================

    public static Context sContext;

    public static final Map<String, FlashViewsManager> sManagers = new HashMap<>();
    public static final Map<String, FlashBackListener> sListeners = new HashMap<>();
    public static final Map<String, Integer> sReleasedKeys = new HashMap<>();

    public static FlashBackHelper sInstance = null;

    // ==================== Instance state ====================

    public long mLastTitleTime;
    public long mLastContentTime;
    public long mStopwatchResetTime = 0;
    public long mTimerResetTime = 0;
    public String mLastTitle = "";

    // ==================== Construction ====================

    public FlashBackHelper() {
        sContext = AlarmClockApplication.getInstance().getApplicationContext();
    }

    // ==================== Instance access ====================

    /**
     * Returns the process-wide singleton instance.
     *
     * @return The shared {@link FlashBackHelper} instance.
     */
    @TargetApi(Build.VERSION_CODES.R)
    public static synchronized FlashBackHelper getInstance() {
        if (sInstance == null) {
            sInstance = new FlashBackHelper();
        }
        return sInstance;
    }

    // ==================== Manager construction ====================

    /**
     * Builds a {@link FlashViewsManager} instance for the given key with the
     * supplied title, content, and button styling. The manager is bound
     * asynchronously via {@link FlashViewsManager.ResultCallback}; the click
     * listeners and return-activity intent are installed inside
     * {@link FlashViewsManager.ResultCallback#onCreated()}.
     *
     * @param key                 Manager key (stopwatch or timer).
     * @param strTitle            Title text.
     * @param strContent          Content text.
     * @param strResetText        Primary button text.
     * @param resetBg             Primary button background color.
     * @param resetContent        Primary button text color.
     * @param pauseText           Secondary button text.
     * @param pauseBg             Secondary button background color.
     * @param pauseContent        Secondary button text color.
     */
    public static void createManager(final String key, final String strTitle, final String strContent,
                                      String strResetText, final int resetBg, final int resetContent,
                                      String pauseText, final int pauseBg, final int pauseContent,
                                      FlashBackOptions option) {
        FlashViewsManager manager = new FlashViewsManager.Builder(sContext) // 创建 FlashViewsManager 实例
                .setFlashViewsLayout(3)
                .build(new FlashViewsManager.ResultCallback() {
                    @Override
                    public void onCreated() { // 绑定成功后回调，设置各项参数和监听器

                        // The manager is built and stored asynchronously, so this callback can run
                        // after releaseManager or releaseAll has already removed the key; in that
                        // case nothing is applied and no listeners are attached to a discarded
                        // manager.
                        if (FlashBackHelper.getManagers().size() <= 0 || FlashBackHelper.getManagers().get(key) == null) {
                            return;
                        }

                        // The manager is read back from the registry by key rather than taken from
                        // the enclosing local, so a manager replaced under the same key is the one
                        // configured.
                        FlashViewsManager manager = (FlashViewsManager) FlashBackHelper.getManagers().get(key);
                        manager.setTitleColor(FlashBackHelper.getAppContext().getResources().getColor(ColorIds.flash_back_title_color));

                        applyTitle(manager, strTitle);

                        manager.setContentColor(FlashBackHelper.getAppContext().getResources().getColor(ColorIds.flash_back_content_color));

                        applyContent(manager, strContent);

                        // Button slots 0 and 2 are the left and right buttons of layout 3; slot 1
                        // is never configured here.
                        manager.setButtonColor(0, resetBg); // 左侧按钮背景色
                        manager.setButtonContentColor(0, resetContent); // 左侧按钮文字色
                        manager.setButtonContent(0, strResetText); // 左侧按钮文字

                        manager.setButtonColor(2, pauseBg); // 右侧按钮背景色
                        manager.setButtonContentColor(2, pauseContent); // 右侧按钮文字色
                        manager.setButtonContent(2, pauseText); // 右侧按钮文字

                        manager.setReturnActivity(FlashBackHelper.createTabIntent(key)); // 设置返回启动Activity

                        manager.setOnClickListener(0, new IViewClickListener() { // 左侧按钮点击监听
                            @Override
                            public void onClick() {
                                // Listeners are looked up at click time, not captured, so a
                                // listener removed by removeListener or releaseManager stops
                                // receiving clicks even while the view stays up.
                                if (FlashBackHelper.getListeners().size() <= 0
                                        || FlashBackHelper.getListeners().get(key) == null) {
                                    return;
                                }
                                ((FlashBackListener) FlashBackHelper.getListeners().get(key)).onPrimaryClick();
                            }
                        });

                        manager.setOnClickListener(2, new IViewClickListener() { // 右侧按钮点击监听
                            @Override
                            public void onClick() {
                                if (FlashBackHelper.getListeners().size() <= 0
                                        || FlashBackHelper.getListeners().get(key) == null) {
                                    return;
                                }
                                ((FlashBackListener) FlashBackHelper.getListeners().get(key)).onSecondaryClick();
                            }
                        });
                    }

                    @Override
                    public void onDestroyed() { // 管理器被销毁时回调，清理资源

                        ClockLogger.verboseTagged("FlashBackHelper", "sManager onDestroyed key:" + key);
                        // A key in the released registry means releaseManager already destroyed
                        // and unregistered this manager, so the marker is consumed and the
                        // registry is left alone. Without a marker the destroy came from the
                        // FlashViews side, and the stale entry is dropped so the next
                        // showFlashBack builds a new manager.
                        if (!FlashBackHelper.getReleasedKeys().containsKey(key)) {
                            if (FlashBackHelper.getManagers().size() > 0) {
                                FlashBackHelper.getManagers().remove(key);
                            }
                            return;
                        }
                        FlashBackHelper.getReleasedKeys().remove(key);
                    }
                });


        // Store the built manager against its key.
        sManagers.put(key, manager);
    }

    public static void setContentIfNotEmpty(FlashViewsManager manager, String content) {
        if (!TextUtils.isEmpty(content)) {
            manager.setContent(content);
        }
    }

    public static void setTitleIfNotEmpty(FlashViewsManager manager, String title) {
        if (!TextUtils.isEmpty(title)) {
            manager.setTitle(title);
        }
    }

    /**
     * Builds the return-to-activity intent that launches {@code AlarmClock} for the
     * selected FlashBack key. The stopwatch and timer keys map to alarm tab indices {@code 2}
     * and {@code 3} respectively; other keys keep the default tab.
     *
     * @param key Manager key.
     * @return The prepared launch intent.
     */
    public static Intent createTabIntent(String key) {
        Intent intent = createAlarmIntent(key);
        return intent;
    }

    public static void applyContent(FlashViewsManager manager, String strContent) {
        setContentIfNotEmpty(manager, strContent);
    }

    public static void applyTitle(FlashViewsManager manager, String strTitle) {
        setTitleIfNotEmpty(manager, strTitle);
    }

    /**
     * Keys other than the stopwatch and timer keys get no tab index extra, so the activity opens
     * on its own default tab.
     */
    public static Intent createAlarmIntent(String key) {
        Intent intent = new Intent(sContext, AlarmClock.class);
        intent.setAction("com.oplus.alarmclock.AlarmClock");
        if ("clock_stopwatch_flashback_key".equals(key)) {
            intent.putExtra("clock_tab_index", 2);
        }else if ("clock_timer_flashback_key".equals(key)) {
            intent.putExtra("clock_tab_index", 3);
        }

        intent.addFlags(872415232);
        return intent;
    }
    /**
     * Returns the shared application context used by this helper.
     *
     * @return The application {@link Context}.
     */
    public static Context getAppContext() {
        return sContext;
    }

    /**
     * Returns the registry of released manager keys used to suppress duplicate
     * destroy callbacks.
     *
     * @return The released-keys registry.
     */
    public static Map getReleasedKeys() {
        return sReleasedKeys;
    }

    /**
     * Returns the registered click-listener registry.
     *
     * @return The listener registry.
     */
    public static Map getListeners() {
        return sListeners;
    }

    /**
     * Returns the cached {@link FlashViewsManager} registry.
     *
     * @return The manager registry.
     */
    public static Map getManagers() {
        return sManagers;
    }

    /**
     * Returns the cached {@link FlashViewsManager} for a given key, or null if absent.
     *
     * @param flashBackKey Manager key.
     * @return The manager instance, or null if not yet created.
     */
    public final FlashViewsManager getManager(String flashBackKey) {
        // An empty registry and a missing key both yield null.
        if (sManagers.size() > 0) {
            FlashViewsManager manager = sManagers.get(flashBackKey);
            return manager;
        }
        return null;
    }

    /**
     * Only the stopwatch and timer keys are released individually; the clear afterwards drops any
     * other keys without destroying their managers or marking them released. Nothing is done when
     * the feature is disabled.
     */
    public void releaseAll() {
        if (isEnabled()) {
            if (sManagers.size() > 0) {
                ClockLogger.verboseTagged("FlashBackHelper", "releaseFlashViewsManager");
                releaseManager("clock_stopwatch_flashback_key");
                releaseManager("clock_timer_flashback_key");
                sManagers.clear();
            }

            if (sListeners.size() > 0) {
                sListeners.clear();
            }
        }
    }

    /**
     * Enabled only when the secure setting equals 1 and the OS is not OplusOs14; a missing setting
     * counts as 0, and any exception while reading it counts as disabled.
     */
    public final boolean isEnabled() {
        try {
            boolean result = false;
            int flashStatus = Settings.Secure.getInt(sContext.getContentResolver(), "flash_views_for_airview_enable", 0);
            if (!DeviceUtils.isOplusOs14() && flashStatus == 1) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tears down a single FlashBack manager referenced by the given key.
     * Suppresses duplicate {@link FlashViewsManager.ResultCallback#onDestroyed()}
     * callbacks and resets the reset-time for the stopwatch or timer key.
     *
     * @param flashBackKey the cache key identifying the manager to release
     *                     ({@code clock_stopwatch_flashback_key} or
     *                     {@code clock_timer_flashback_key}).
     */
    public void releaseManager(String flashBackKey) {
        if (!isEnabled()) {
            return;
        }
        FlashViewsManager manager = getManager(flashBackKey);
        if (manager != null) {
            ClockLogger.verboseTagged("FlashBackHelper", "releaseManager key:" + flashBackKey);
            // The marker is set before destroy so that an onDestroyed fired by this call sees it
            // and does not touch the registry.
            sReleasedKeys.put(flashBackKey, 1);
            manager.destroy();
            sManagers.remove(flashBackKey);
        }

        if(sListeners.get(flashBackKey) != null){
            ClockLogger.verboseTagged("FlashBackHelper", "releaseListener key:" + flashBackKey);
            sListeners.remove(flashBackKey);
        }
        // Any key other than the timer key resets the stopwatch time.
        if ("clock_timer_flashback_key".equals(flashBackKey)) {
            mTimerResetTime = 0;
        } else {
            mStopwatchResetTime = 0;
        }
    }

    /**
     * Unregisters the {@link FlashBackListener} associated with the given key.
     *
     * @param flashBackKey the key whose listener should be removed.
     */
    public void removeListener(String flashBackKey) {
        sListeners.remove(flashBackKey);
    }


    /**
     * Builds and shows a FlashBack with the supplied title, content, and button styling.
     * When the target FlashBack already exists, the existing instance's title is
     * refreshed at a 500 ms throttle; otherwise a new FlashBack is constructed.
     *
     * @param flashBackKey          Manager key (stopwatch or timer).
     * @param strTitle              Title text.
     * @param strContent            Content text.
     * @param strPrimaryBtnText     Primary button text.
     * @param primaryBtnColor       Primary button background color.
     * @param primaryBtnTextColor   Primary button text color.
     * @param strSecondaryBtnText   Secondary button text.
     * @param secondaryBtnColor     Secondary button background color.
     * @param secondaryBtnTextColor Secondary button text color.
     * @param listener              Click listener for the two buttons.
     */
    public void showFlashBack(String flashBackKey, String strTitle, String strContent,
                               String strPrimaryBtnText, int primaryBtnColor,
                               int primaryBtnTextColor, String strSecondaryBtnText,
                               int secondaryBtnColor, int secondaryBtnTextColor,
                               FlashBackListener listener) {
        if (!isEnabled()) {
            return;
        }
        // An existing key, even one whose manager is still binding, only gets a title update;
        // button colors, texts, content and the listener passed here are ignored on that path.
        if (!sManagers.containsKey(flashBackKey)) {
            createManager(flashBackKey, strTitle, strContent, strPrimaryBtnText, primaryBtnColor,
                    primaryBtnTextColor, strSecondaryBtnText, secondaryBtnColor, secondaryBtnTextColor, null);
            // The listener is registered only if none exists for the key, so a listener from an
            // earlier show stays in effect until removed.
            registerListener(flashBackKey, listener);

        } else {
            if ("clock_timer_flashback_key".equals(flashBackKey)){
                updateTitleThrottled(flashBackKey, strTitle);
                return;
            }
            long now = System.currentTimeMillis();
            // A changed title restarts the window, so diff becomes 0 and the new title is applied
            // at once. With an unchanged title it is reapplied only while diff is between 500 and
            // 999 ms, which then restarts the window; for example a title repeated at 0, 600 and
            // 1300 ms is applied at 0 and 600, and again at 1300 because 700 ms have passed since
            // 600.
            if (!mLastContent.equals(strTitle)) {
                mLastContentTime = now;
                mLastContent = strTitle;
            }

            long diff = now - mLastContentTime;
            long batches = diff / 500L;
            if (batches == 1L || diff == 0L) {
                if (batches == 1L) {
                    mLastContentTime = now;
                }

                FlashViewsManager manager = getManager(flashBackKey);
                if (manager != null) {
                    if (manager.isBinding()) {
                        // Writes happen only while the manager reports binding; calls made earlier
                        // are dropped, not queued.
                        setTitleIfNotEmpty(manager, strTitle);
                    }
                }
            }
        }

    }

    /**
     * Holds the last stopwatch title, compared with mLastTitle, which is used for the timer key,
     * so both keys are throttled independently.
     */
    public String mLastContent = "";

    /**
     * Updates the title text of the FlashBack bound to the given key, throttled to at most once
     * every 500 ms. Used for the timer key.
     *
     * @param flashBackKey Manager key to update.
     * @param title      New title text.
     */
    public void updateTitleThrottled(String flashBackKey, String title) {
        if (!isEnabled()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!mLastTitle.equals(title)) { // 当前标题和最后一次标题不同
            mLastTitleTime = now;
            mLastTitle = title;
        }
        long diff = now - mLastTitleTime;
        long batches = diff / 500L;
        // Same throttling as the stopwatch path in showFlashBack, but an empty title is passed
        // through to setTitle instead of skipped.
        if (batches == 1L || diff == 0L) {
            if (batches == 1L) {
                mLastTitleTime = now;
            }

            FlashViewsManager manager = getManager(flashBackKey);
            if (manager != null) {
                if (manager.isBinding()) {
                    manager.setTitle(title);
                }
            }
        }
    }

    /**
     * Applies a new content string to the {@link FlashViewsManager} for the given key
     * if the manager is currently bound.
     *
     * @param key     Manager key.
     * @param content Content to display.
     */
    public void setContent(String key, String content) {
        FlashViewsManager manager = getManager(key);
        if (manager != null) {
            if (manager.isBinding()) {
                manager.setContent(content);
            }
        }
    }

    /**
     * Registers the {@link FlashBackListener} for the given key unless one is already registered.
     *
     * @param key      Manager key.
     * @param listener Listener to register.
     */
    public void registerListener(String key, FlashBackListener listener) {
        if (!isEnabled()) {
            return;
        }
        // A second registration for the same key is ignored; call removeListener first to replace
        // it.
        if (!sListeners.containsKey(key)) {
            sListeners.put(key, listener);
        }
    }
    /**
     * Sets the paused visual state on the given key's FlashBack buttons — green
     * continue button on the left and gray reset button on the right.
     *
     * @param key Stopwatch or timer key.
     */
    public void setPausedButtons(String key) {
        FlashViewsManager manager = getManager(key);
        if (manager != null && manager.isBinding()) {
            manager.setButtonColor(0, sContext.getResources().getColor(ColorIds.flash_back_bottom_left_green_color));  // 设置按钮1的背景颜色
            manager.setButtonContentColor(0, sContext.getResources().getColor(ColorIds.flash_back_bottom_content_white_color));  // 设置按钮1文字的颜色
            manager.setButtonContent(0, sContext.getResources().getString(StringIds.text_timer_btn_continue));  // 设置按钮1的文字
            manager.setButtonColor(2, sContext.getResources().getColor(ColorIds.flash_back_bottom_right_gray_color));  // 设置按钮3的背景颜色
            manager.setButtonContentColor(2, sContext.getResources().getColor(ColorIds.flash_back_bottom_content_black_color));  // 设置按钮3文字的颜色
            manager.setButtonContent(2, sContext.getResources().getString(StringIds.RePostion));
        }
    }

    /**
     * Sets the running visual state on the given key's FlashBack buttons — red
     * pause button on the left and green record button on the right, both with
     * white labels.
     *
     * @param strTimerKey Stopwatch or timer key.
     */
    public void setRunningButtons(String strTimerKey) {
        FlashViewsManager manager = getManager(strTimerKey);
        if (manager != null && manager.isBinding()) {
            manager.setButtonColor(0,
                    sContext.getResources().getColor(ColorIds.flash_back_bottom_left_red_color));
            manager.setButtonContentColor(0,
                    sContext.getResources().getColor(ColorIds.flash_back_bottom_content_white_color));
            manager.setButtonContent(0,
                    sContext.getResources().getString(StringIds.text_timer_btn_pause));
            manager.setButtonColor(2,
                    sContext.getResources().getColor(ColorIds.flash_back_bottom_right_green_color));
            manager.setButtonContentColor(2,
                    sContext.getResources().getColor(ColorIds.flash_back_bottom_content_white_color));
            manager.setButtonContent(2,
                    sContext.getResources().getString(StringIds.record));
        }
    }


}
