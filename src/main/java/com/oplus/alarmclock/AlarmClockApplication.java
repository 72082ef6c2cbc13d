/*
 * Sets up the alarm clock process. attachBaseContext installs compatibility helpers and publishes
 * the singleton before onCreate runs. onCreate registers an activity counter and then loads
 * configuration and features according to whether this is the main process. A lazily created
 * background Handler runs slower work such as enabling the provider component. onTrimMemory frees
 * SQLite and Canvas caches at the highest trim level, and AlarmInitReceiver reads the static
 * activity count to decide whether the process may exit.
 */
package com.oplus.alarmclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.oplus.alarmclock.backup.custom.ClockDataHelper;
import com.oplus.alarmclock.provider.ClockProviderOPlus;
import com.oplus.alarmclock.timer.TimerSeedlingHelper;
import com.oplus.statistics.OplusTrack;
import com.oplus.wrapper.graphics.Canvas;

import java.lang.reflect.Method;

import alarm.stats.AlarmPreferenceUtils;

import app.ringtone.TimerUtils;

import app.util3.AppFeatureUtils;
import app.util3.ProcessGuard;
import utils.DeviceUtils;
import app.util3.AlarmSettings;

import app.util.CloudConfig;

import app.widget2.ClockWidgetState;

import app.log.ClockLogger;
import app.log.VersionUtils2;

import app.compat.CompatInitializer;
import app.compat.VersionCompat;

import alarm.ui.AlarmCloseModel;

import app.daysign.LegalHolidayParser;

import app.config.ConfigLoader;

/**
 * 用于给应用初始化的入口.
 */

public class AlarmClockApplication extends Application {

    /**
     * Holds the number of activities created minus the number destroyed in this process; only the
     * callbacks from registerActivityCounter change it.
     */
    public static int activityCount = 0;
    /**
     * Created on the first call to getBackgroundHandler and reused by every later call.
     */
    public static Handler backgroundHandler = null;
    public static AlarmClockApplication instance;

    public static int getActivityCount() {
        return activityCount;
    }

    public static void setActivityCount(int count) {
        activityCount = count;
    }

    /**
     * Returns the same value as getActivityCount; AlarmInitReceiver uses it to stop the process
     * from being killed while any activity exists.
     */
    public static int getRunningActivityCount() {
        return AlarmClockApplication.activityCount;
    }

    /**
     * Get the background handler instance
     *
     * @return the background handler instance
     */
    public static Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread handlerThread = new HandlerThread("AlarmClockApplication-Background");
            // The thread must be started before getLooper is called, otherwise no looper exists
            // yet to build the Handler on.
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
        return backgroundHandler;
    }

    public static AlarmClockApplication getInstance() {
        return instance;
    }

    public static void setInstance(AlarmClockApplication application) {
        instance = application;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so getInstance already returns this object during onCreate
        // and in any component created after it.
        CompatInitializer.initCompat(this);
        AlarmClockApplication.setInstance(this);
    }

    public final void scheduleOPlusProviderEnable() {
        // On systems that fail this version check, nothing is posted and the component's enabled
        // state is not changed here.
        if (VersionUtils2.isOplusOsAtLeast22()) {
            ClockLogger.debugTagged("AlarmClockApplication", "enableOPlusProviderAsync");
            getBackgroundHandler().post(this::enableOPlusProvider);
        }
    }

    public final void freeCanvasCaches() {
        try {
            // Calls hidden static Canvas methods by reflection; if freeCaches fails,
            // freeTextLayoutCaches is skipped, and any failure is only logged.
            Class<?> canvas = Class.forName("android.graphics.Canvas");
            Method freeCaches = canvas.getDeclaredMethod("freeCaches");
            freeCaches.invoke(null);
            Method freeTextLayoutCaches = canvas.getDeclaredMethod("freeTextLayoutCaches");
            freeTextLayoutCaches.invoke(null);
        } catch (Exception e) {
            ClockLogger.debugTagged("AlarmClockApplication", "freeCaches Exception: " + e.getMessage());
        }
    }

    public final void enableOPlusProvider() {
        try {
            ComponentName componentName = new ComponentName(this, ClockProviderOPlus.class);
            // DONT_KILL_APP keeps the running process alive while the component state changes;
            // this call reaches here from the background handler, not the main thread.
            getPackageManager().setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            ClockLogger.errorWithThrowable("AlarmClockApplication", "enableOPlusProviderAsync error: " + e.getMessage(), e);
        }
    }

    public final void registerActivityCounter() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The count changes on create and destroy rather than on start and stop, so an
                // activity that is stopped but still in the back stack keeps the count above zero.
                AlarmClockApplication.setActivityCount(AlarmClockApplication.getActivityCount() + 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AlarmClockApplication.setActivityCount(AlarmClockApplication.getActivityCount() - 1);
            }
        });
    }

    /**
     * 当所执行应用configuration 发生改变时回调。
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Cloud configuration is refreshed on every configuration change, such as a rotation or a
        // locale change.
        CloudConfig.refresh(getApplicationContext());
    }

    /**
     * 应用程序创建时回调
     */
    @Override
    public void onCreate() {
        // onCreate runs once in each process of the app, and the steps below branch on whether
        // this is the main process, so the process name is logged.
        ClockLogger.infoTagged("AlarmClockApplication", "onCreate:" + Application.getProcessName());
        super.onCreate();

        // 启动进程保护
        ProcessGuard.startProcessProtectionWithDuration(this, "AlarmClockApplication", 5000L);

        // 判断是否为主进程
        boolean isMainProcess = DeviceUtils.isMainProcess(this);

        // 初始化activity计数器
        registerActivityCounter();

        // Configuration and holiday data load only in the main process, and only when the
        // AlarmSettings check returns false.
        if (!AlarmSettings.isHealthAppExcluded(this) && isMainProcess) {
            ConfigLoader.load(this);

            LegalHolidayParser.initialize();
        }

        if (isMainProcess) {
            TimerUtils.startConfigLoad(this);
        }

        // 在后台线程启用 ClockProviderOPlus
        scheduleOPlusProviderEnable();

        // Runs in every process, unlike the main-process blocks around it.
        OplusTrack.init(this);

        if (DeviceUtils.isMainProcess(this)) {
            // Catching NoClassDefFoundError means a class that is missing behind
            // TimerSeedlingHelper only logs an error, and the main-process setup below still runs.
            try {
                // 初始化Seedling
                TimerSeedlingHelper.initFeatures(this);
            } catch (NoClassDefFoundError error) {
                ClockLogger.errorTagged("AlarmClockApplication", "NoClassDefFoundError TimerSeedlingHelper");
            }
            // 初始化闹钟model
            AlarmCloseModel.Companion.getInstance().init(this);
            AlarmPreferenceUtils.Companion.getInstance().saveTimeSyncInfo();
            AppFeatureUtils.loadLightOsFeatures(this);
            AppFeatureUtils.loadHideCityKzAsync(this);
            AppFeatureUtils.loadLightSeedlingFeature();
            ClockDataHelper.canBackClockData(this);
        } else {
            // Each non-main process only loads the widget configuration.
            ClockWidgetState.loadConfig(this);
        }
    }

    /**
     * Trims cache
     *
     * @param level the memory trim level
     */

    @SuppressLint("SoonBlockedPrivateApi")
    @Override
    public void onTrimMemory(int level) {
        // 调用父类的 onTrimMemory 方法，保证父类的行为正常执行
        super.onTrimMemory(level);

        // 打印清理内存日志
        ClockLogger.debugTagged("AlarmClockApplication", "onTrimMemory: " + level);

        // 当 level 大于等于 80（TRIM_MEMORY_COMPLETE）时，尝试释放内存
        if (level >= 80) {
            // 释放数据库的内存缓存
            SQLiteDatabase.releaseMemory();

            // On API 34 and later the wrapper Canvas methods are tried first, and any linkage
            // error or exception falls back to the reflective freeCanvasCaches; older versions use
            // the reflective path directly.
            if (VersionCompat.isApi34OrLater()) {
                try {
                    // 尝试释放 Canvas 缓存，并捕获可能的异常
                    Canvas.freeCaches();
                    Canvas.freeTextLayoutCaches();
                } catch (NoClassDefFoundError | NoSuchMethodError | NoSuchFieldError | Exception e) {
                    // 捕获到异常后打印错误日志
                    ClockLogger.errorTagged("AlarmClockApplication", "onTrimMemory exception:" + e.getMessage());

                    // 尝试调用自定义的 freeCanvasCaches() 方法进行缓存清理
                    freeCanvasCaches();
                }
            } else {
                // 通过反射清理 Canvas 缓存
                freeCanvasCaches();
            }
        }
    }
}
