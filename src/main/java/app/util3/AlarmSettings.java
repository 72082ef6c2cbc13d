/*
 * Static helpers that answer device and feature questions for the clock app by reading
 * `PackageManager` system features, `FeatureConfig` flags, system properties, `Settings` tables,
 * build fields and other packages' manifest metadata. Several checks take the `FeatureConfig`
 * route when `DeviceUtils.isAndroid11OrLater()` is true and fall back to `hasSystemFeature` with
 * an older key otherwise. Some answers are cached in public static fields that live for the whole
 * process. The two HDR caches use the class lock with null meaning "not computed". The fluid and
 * app-function caches pair a result with a checked flag and take no lock. The two multi-timer
 * caches are filled only by `checkMultiTimerSupport` and read by its two callers.
 */
package app.util3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.timer.TimerSeedlingHelper;

import java.lang.reflect.Method;

import app.compat.SystemPropertiesUtil;
import app.compat.VersionCompat;
import app.dualsystem.DualSystemManager;
import app.feature.FeatureConfig;
import app.log.ClockLogger;
import app.log.VersionUtils2;
import app.timer.TimerCapsuleBuilder;
import app.vibration.VibratorHelper;
import utils.DeviceUtils;

/**
 * Collection of utility methods for the alarm clock application.
 * Contains device detection, version checking, settings management, and brand-specific adaptations.
 */
public class AlarmSettings {

    // Health app version constants
    public static final Long HEYTAP_HEALTH_MIN_VERSION = 4220000L;
    /**
     * Null until `checkMultiTimerSupport` runs with `isSpeechAssistPing` true and reaches the
     * metadata read. After that `isSpeechAssistMultiTimerSupported` returns it without querying
     * the package again. `volatile` makes the write visible to other threads.
     */
    public static volatile Boolean multiTimerSupportSpeechAssist = null;
    /**
     * Same caching scheme as the field above, but for the app's own package, filled when
     * `isSpeechAssistPing` is false.
     */
    public static volatile Boolean multiTimerSupportSelf = null;

    // Cached support states
    public static boolean appFunctionChecked = false;
    /**
     * Holds a real answer only once `appFunctionChecked` is true. Both fields are read and written
     * without locking, so two threads may each run the feature query once.
     */
    public static boolean appFunctionSupported = false;
    /**
     * Set only after a query with a non-null context. Until then `fluidReplaceNtfSupported` stays
     * false and is returned as is.
     */
    public static boolean fluidReplaceNtfChecked = false;
    public static boolean fluidReplaceNtfSupported = false;

    // HDR related caching
    public static Boolean hdrColorSupported = null;
    /**
     * Both HDR caches are read and written only inside `synchronized (AlarmSettings.class)`, so
     * each is computed at most once per process; null means the check has not run yet.
     */
    public static Boolean hdrInterfaceSupported = null;

    /**
     * Checks if LM vibrator is supported.
     *
     * @param context Application context
     * @return true if LM vibrator is supported
     */
    public static boolean isLmVibratorSupported(Context context) {
        // Newer platforms are asked through the `FeatureConfig` key, older ones through the
        // `PackageManager` system feature.
        if (DeviceUtils.isAndroid11OrLater()) {
            return FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.vibrator_lmvibrator");
        }
        return context.getPackageManager().hasSystemFeature("oppo.feature.vibrator.waveform.support");
    }

    /**
     * Checks if the device is using MediaTek platform.
     *
     * @param context Application context
     * @return true if MediaTek platform is detected
     */
    public static boolean isMtkPlatform(Context context) {
        if (DeviceUtils.isAndroid11OrLater()) {
            String hardware = Build.HARDWARE;
            ClockLogger.debugTagged("DeviceUtils", "isMtkPlatform hardware : " + hardware);
            // `matches` must cover the whole string: "mt6789" and "mt" give true, "mt6789a" gives
            // false.
            return hardware.matches("mt[0-9]*");
        }
        return context.getPackageManager().hasSystemFeature("oppo.hw.manufacturer.mtk");
    }

    /**
     * Checks if network connection is available.
     *
     * @param context Application context
     * @return true if network is available
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // A null context, a missing service or no active network all end in false.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Reports `isAvailable()`, not whether a connection is actually established.
                if (netInfo != null) return netInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Checks if unified power off alarm is configured.
     *
     * @return true if unified power off alarm is enabled
     */
    public static boolean isUnifiedPowerOffAlarm() {
        // An unset property reads as false.
        return SystemPropertiesUtil.getBoolean("persist.sys.unified_poweroffalarm", false);
    }

    // ===== Device Detection Methods =====

    public static boolean isSmartEnable(Context context) {
        // Only a stored value of 1 counts as enabled; a missing setting reads as 0.
        return Settings.System.getInt(context.getContentResolver(), "is_smart_enable", 0) == 1;
    }

    public static boolean isDeviceProvisioned(Context context) {
        // The global setting is 0 until device setup completes, so this returns false on a fresh
        // device.
        final int deviceProvisioned = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVICE_PROVISIONED, 0);
        ClockLogger.debugTagged("DeviceUtils", "device_provisioned: " + (deviceProvisioned == 1));
        return deviceProvisioned == 1;
    }
    
    public static boolean isOplusTextClockSupported() {
        // `isExcludedDevice` returns false here, so the result is the same as
        // `hasOplusTextClock()`.
        if (!isExcludedDevice()) {
            return hasOplusTextClock();
        }
        return false;
    }

    public static boolean isQcomPlatform(Context context) {
        if (DeviceUtils.isAndroid11OrLater()) {
            String hardware = Build.HARDWARE;
            ClockLogger.debugTagged("DeviceUtils", "isQcomPlatform hardware : " + hardware);
            // Unlike the mt pattern, this must equal "qcom" exactly: "qcom" gives true, "qcom1"
            // gives false.
            return hardware.matches("qcom");
        }
        return context.getPackageManager().hasSystemFeature("oppo.hw.manufacturer.qualcomm");
    }

    public static boolean isTablet(Context context) {
        return FeatureConfig.getInstance(context).isFeatureSupported("oplus.hardware.type.tablet");
    }

    public static boolean isVolumeKeyTop() {
        // False when the property is unset.
        final boolean volumeKeyTop = SystemPropertiesUtil.getBoolean("persist.oplus.software.audio.top_volume_key", false);
        ClockLogger.debugTagged("DeviceUtils", "isVolumeKeyTop : " + volumeKeyTop);
        return volumeKeyTop;
    }

    public static boolean isVolumeKeyTopOnLargeScreen(DeviceUtils.LayoutType screenType) {
        // Both parts are needed: a top volume key on a non-large layout still gives false.
        return isVolumeKeyTop() && (screenType == DeviceUtils.LayoutType.LARGE_VERTICAL
                || screenType == DeviceUtils.LayoutType.LARGE_HORIZONTAL);
    }

    public static boolean isRplusBrand() {
        // Compared case-insensitively with `Build.BRAND`, so "RPLUS" also matches.
        return "rplus".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isRealmeBrand() {
        return "realme".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOnePlusDeskClock() {
        // Compares the running app's own package name, so `AlarmClockApplication.getInstance()`
        // must already be set.
        return "com.oneplus.deskclock"
                .equalsIgnoreCase(AlarmClockApplication.getInstance().getPackageName());
    }

    public static boolean isLuxunVibratorSupported(Context context) {
        return FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.vibrator_luxunvibrator");
    }

    public static boolean isScreenStickingSupported(Context context) {
        // A null context falls back to the application singleton.
        if (context == null) {
            context = AlarmClockApplication.getInstance();
        }
        final PackageManager packageManager = context.getApplicationContext().getPackageManager();
        boolean isSupport = false;
        if (packageManager != null) {
            try {
                // The second key is tried only if this call throws. A normal false answer does not
                // trigger the fallback.
                isSupport = packageManager.hasSystemFeature("oplus.display.screen.sticking.support");
            } catch (Exception e) {
                ClockLogger.errorTagged("DeviceUtils",
                        "isStickingSupport error = " + e.getMessage());
                try {
                    isSupport = packageManager
                            .hasSystemFeature("oppo.display.screen.sticking.support");
                } catch (Exception e2) {
                    ClockLogger.errorTagged("DeviceUtils",
                            "isStickingSupport error = " + e2.getMessage());
                }
            }
        }
        // Stays false when the package manager is null or both lookups throw.
        return isSupport;
    }

    public static boolean isSuperPowerSaveMode(Context context) {
        boolean isSuperPowerSaveMode = false;
        try {
            // A missing setting reads as 0; any exception is logged and the result is false.
            isSuperPowerSaveMode = Settings.System.getInt(context.getContentResolver(),
                    "super_powersave_mode_state", 0) == 1;
        } catch (Exception e) {
            ClockLogger.errorTagged("DeviceUtils",
                    "isSuperPowerSaveMode error:" + e.getMessage());
        }

        return isSuperPowerSaveMode;
    }

    public static boolean canSupportMultipleTimers() {
        // Both branches require this. On an older platform the answer is false no matter what the
        // seedling checks say.
        boolean isAndroid15OrLater = VersionUtils2.isAndroid15OrLater();
        boolean isSupportTimerSeedling = TimerSeedlingHelper.isSupportTimerSeedling();
        
        // For this brand the seedling support is mandatory, and light-OS and restriction checks
        // apply. Other devices also accept an active capsule feature. Example: on the newer
        // platform, with no seedling but the capsule active, another brand gets true and this
        // brand gets false.
        if (isRealmeBrand()) {
            return isAndroid15OrLater && isSupportTimerSeedling && !AppFeatureUtils.isLightLowOs() && !TimerSeedlingHelper.isSeedlingRestricted();
        }
        return isAndroid15OrLater && (isSupportTimerSeedling || TimerSeedlingHelper.isCapsuleFeatureActive());
    }

    /**
     * With a null context, the current cache (false before the first real check) is returned and
     * the checked flag stays unset, so a later call with a context still runs the query.
     */
    public static boolean isFluidReplaceNtfSupported(Context context) {
        // Avoid repeated feature checks by caching the result
        if (!fluidReplaceNtfChecked && context != null) {
            fluidReplaceNtfSupported = FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.fluid_replace_ntf");
            fluidReplaceNtfChecked = true;
        }
        return fluidReplaceNtfSupported;
    }

    public static boolean isChimesWithSoundSupported(Context context) {
        // Always queries `PackageManager` directly, with no `FeatureConfig` branch for newer
        // platforms.
        final boolean hasChimesWithSound = context.getPackageManager()
                .hasSystemFeature("oplus.software.vibration_alarm_clock");
        ClockLogger.debugTagged("DeviceUtils",
                "isChimesWithSound " + hasChimesWithSound);
        return hasChimesWithSound;
    }

    public static boolean isMultiTimerSupportedSelf(Context context) {
        if (context == null) {
            return false;
        }
        // `canSupportMultipleTimers` is evaluated on every call before the cache is read, so a
        // cached true can never bypass the platform and brand gate.
        if (!canSupportMultipleTimers()) return false;
        if (multiTimerSupportSelf != null) return multiTimerSupportSelf;
        try {
            // Reads the app's own manifest metadata. A low-end device gets false here without
            // filling the cache.
            return checkMultiTimerSupport(context, context.getPackageName(), false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAppFunctionEnabled(Context context) {
        // Same lazy pattern as `isFluidReplaceNtfSupported`; the log line runs only on the call
        // that performs the query.
        if (!appFunctionChecked && context != null) {
            appFunctionSupported = FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.enable.appfunction");
            appFunctionChecked = true;

            ClockLogger.debugTagged("DeviceUtils", "isEnableAppfunction " + appFunctionSupported);
        }
        return appFunctionSupported;
    }

    public static boolean isAbnormalScreen(Context context) {
        final boolean isAbnormal;
        if (DeviceUtils.isAndroid11OrLater()) {
            // Newer platforms use the `FeatureConfig` constant, older ones the legacy system
            // feature key.
            isAbnormal = FeatureConfig.getInstance(context).isFeatureSupported(FeatureConfig.FEATURE_SCREEN_HETEROMORPHISM);
        } else {
            isAbnormal = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        }
        ClockLogger.debugTagged("DeviceUtils", "isAbnormalScreen: " + isAbnormal);
        return isAbnormal;
    }

    public static boolean isHdrInterfaceSupported() {
        // Shares the class lock with `isRedOneHdrColorSupported`, so the two lazy HDR checks never
        // run at the same time.
        synchronized (AlarmSettings.class) {
            if (null != hdrInterfaceSupported) {
                return hdrInterfaceSupported;
            }
            // The version check runs once; the result, true or false, is kept for the rest of the
            // process.
            hdrInterfaceSupported = VersionCompat.isOplusVersion38();
            ClockLogger.debugTagged("DeviceUtils",
                    "isHDRInterfaceSupported:" + hdrInterfaceSupported);
            return hdrInterfaceSupported;
        }
    }

    public static boolean isExcludedDevice() {
        return false;
    }

    public static boolean isWeatherTemperatureDisabled(Context context) {
        // Only adds logging around the `AppFeatureUtils` answer.
        final boolean result = AppFeatureUtils.isWeatherTemperatureHidden(context);
        ClockLogger.debugTagged("DeviceUtils", "isDisableWeatherTemperature " + result);
        return result;
    }

    public static String getRegion() {
        // "CN" is the result when the property is unset and also when reading it throws.
        String region = "CN";
        try {
            // The OS-version check picks which of the two property keys is read.
            region = VersionUtils2.isOplusOsAtLeast22()
                    ? SystemPropertiesUtil.getString("persist.sys.oplus.region", "CN")
                    : SystemPropertiesUtil.getString("persist.sys.oppo.region", "CN");
        } catch (Exception e) {
            ClockLogger.errorTagged("DeviceUtils", "getLctCity get region error:" + e);
        }
        return region;
    }

    public static String getAlarmPackageName() {
        // `isHealthAppExcluded` returns false, so `&&` stops here, the channel is never read, and
        // the method returns the second package name.
        if (isHealthAppExcluded(AlarmClockApplication.getInstance())
                && Providers.instance.getStateSource().getChannel() == 5) {
            return "com.oneplus.deskclock";
        }
        return "com.coloros.alarmclock";
    }

    public static boolean isHeytapHealthCompatible(Context context) {
        if (isHealthAppExcluded(context)) {
            return false;
        }
        // The version code is 0 when the package is missing, and 0 >= 4220000 is false, so a
        // missing app counts as not compatible.
        return getPackageVersionCode(context, "com.heytap.health")
                >= HEYTAP_HEALTH_MIN_VERSION;
    }

    public static boolean isHapticRingtoneSupported(Context context) {
        // The answer equals `isLmVibratorSupported`; this method only adds a log line.
        boolean supported = isLmVibratorSupported(context);
        ClockLogger.debugTagged("DeviceUtils", "isHapticRingtoneSupport:" + supported);
        return supported;
    }

    /** Weather alarms play their haptic pattern only on the linear motor that haptic ringtones use. */
    public static boolean isSupportWeatherHaptic(Context context) {
        return isHapticRingtoneSupported(context);
    }

    public static boolean isHapticChannelSupported(Context context) {
        // Asked only through `FeatureConfig`, with no fallback key for older platforms.
        boolean supported = FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.audio.haptic_channel_support");
        ClockLogger.debugTagged("DeviceUtils", "isHapticChannelSupport " + supported);
        return supported;
    }

    public static boolean isFbeEnabled() {
        boolean fbe = false;
        try {
            // Both properties must match exactly. Their empty defaults fail the comparison, so an
            // unset value gives false.
            if ("file".equals(SystemPropertiesUtil.getString("ro.crypto.type", ""))
                    && "encrypted".equals(
                    SystemPropertiesUtil.getString("ro.crypto.state", ""))) {
                fbe = true;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("DeviceUtils", "isFbeEnabled error:" + e);
        }
        ClockLogger.debugTagged("DeviceUtils", "isFbeEnabled: " + fbe);
        return fbe;
    }

    public static boolean isDualSystemEnabled(Context context) {
        // The dual-system manager is consulted only when the system feature is present. Exceptions
        // from it are printed and treated as off.
        if (!context.getPackageManager().hasSystemFeature("oppo.customize.dualsystem")) {
            return false;
        }
        try {
            return DualSystemManager.getInstance(context).isDualSystemOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void registerSuperPowerSaveObserver(
            Context context, ContentObserver observer) {
        // Registration happens only when at least one of the three seedling, fluid-cloud or
        // capsule checks holds. Unregister repeats the same checks, so the pair stays balanced
        // only while they give the same answer. `false` for `notifyForDescendants` means only this
        // exact URI triggers the observer.
        if (com.oplus.alarmclock.timer.TimerSeedlingHelper.isSeedlingAvailable()
                || com.oplus.alarmclock.timer.TimerSeedlingHelper.isFluidCloudSupported(context)
                || com.oplus.alarmclock.timer.TimerSeedlingHelper.isCapsuleCardEnabled()) {
            try {
                context.getContentResolver()
                        .registerContentObserver(Settings.System.getUriFor("super_powersave_mode_state"), false,
                                observer);
            } catch (Exception e) {
                ClockLogger.errorTagged("DeviceUtils",
                        "super power mode register error:" + e.getMessage());
            }
        }
    }

    public static void unregisterSuperPowerSaveObserver(
            Context context, ContentObserver observer) {
        if (com.oplus.alarmclock.timer.TimerSeedlingHelper.isSeedlingAvailable()
                || com.oplus.alarmclock.timer.TimerSeedlingHelper.isFluidCloudSupported(context)
                || com.oplus.alarmclock.timer.TimerSeedlingHelper.isCapsuleCardEnabled()) {
            try {
                // Unregister failures are logged, not thrown, so callers may call this even if
                // registration was skipped.
                context.getContentResolver().unregisterContentObserver(observer);
            } catch (Exception e) {
                ClockLogger.errorTagged("DeviceUtils",
                        "super power mode unregister error:" + e.getMessage());
            }
        }
    }

    public static int getAnimLevel() {
        // -1 marks "unset". The upgrade key is read only when the first key is missing; if both
        // are unset the result is -1.
        int level = SystemPropertiesUtil.getInt("persist.sys.oplus.anim_level", -1);
        if (level == -1) {
            level = SystemPropertiesUtil.getInt("persist.sys.oplus.upgrade_anim_level", -1);
        }
        ClockLogger.debugTagged("DeviceUtils", "getAnimLevel:" + level);
        return level;
    }

    public static boolean isUhdrSupported() {
        // Unlike the other property reads, an unset value defaults to true here.
        boolean isUhdrSupport = SystemPropertiesUtil.getBoolean(
                "ro.oplus.ui.hdr", true);
        ClockLogger.debugTagged("DeviceUtils", "isUHDRSupport:" + isUhdrSupport);
        return isUhdrSupport;
    }

    public static boolean isRedOneHdrColorSupported() {
        // The cached value, once present, is returned without touching reflection again.
        synchronized (AlarmSettings.class) {
            if (null != hdrColorSupported) {
                return hdrColorSupported;
            }
            try {
                Class<?> c = Class.forName("com.oplus.widget.OplusTextClock");
                Method m = c.getMethod("isHdrColorSupported");
                // The method is static, so the target argument is null. A null return becomes
                // false on the next line.
                hdrColorSupported = (Boolean) m.invoke(null);
                hdrColorSupported = hdrColorSupported != null && hdrColorSupported;
                ClockLogger.debugTagged("DeviceUtils",
                        "isRedOneHdrColorSupported:" + hdrColorSupported);
            } catch (Exception e) {
                ClockLogger.errorTagged("DeviceUtils",
                        "OplusTextClock HDR color not supported");
                // A missing class or method caches false, so the reflection is attempted only once
                // per process.
                hdrColorSupported = false;
            }

            return hdrColorSupported;
        }
    }

    public static boolean isScreenRotatedLandscape() {
        Context context = AlarmClockApplication.getInstance();
        // Uses the default display obtained through the application context, not the display of
        // any particular window.
        final Display display = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        int rotation = display.getRotation();
        // Rotation is measured from the display's natural orientation, not from the current width
        // and height.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    public static boolean isKeyGuardEnabled() {
        int keyGuardValue = 0;
        try {
            // This overload has no default value and throws `SettingNotFoundException` when the
            // key is absent, so `keyGuardValue` keeps 0.
            keyGuardValue = Settings.System.getInt(AlarmClockApplication.getInstance().getContentResolver(),
                    "oplus_customize_key_guard_switch_value");
            ClockLogger.debugTagged("DeviceUtils",
                    "oplus_customize_key_guard_switch_value: " + keyGuardValue);
        } catch (Settings.SettingNotFoundException e) {
            ClockLogger.errorTagged("DeviceUtils", "isKeyGuardEnable setting key not found!");
        }
        // Only a stored value of 1 turns the key guard off; a missing setting counts as enabled
        return keyGuardValue != 1;
    }

    // ===== Multi-Timer Support Methods =====

    /**
     * Checks if speech assist multi-timer is supported.
     *
     * @param context Application context
     * @return true if speech assist multi-timer is supported
     */
    public static boolean isSpeechAssistMultiTimerSupported(Context context) {
        if (context == null) return false;
        // Same order as `isMultiTimerSupportedSelf`, with the null context, the platform gate and
        // then the cache, but there is no extra try here. `checkMultiTimerSupport` handles its own
        // exceptions.
        if (!canSupportMultipleTimers()) return false;
        if (multiTimerSupportSpeechAssist != null) return multiTimerSupportSpeechAssist;
        String speechAssistPackageName = getSpeechAssistPackage();
        return checkMultiTimerSupport(context, speechAssistPackageName, true);
    }

    public static boolean isVibrationAlarmSupported(Context context) {
        // Needs both the system feature and a vibrator present on the device.
        return isChimesWithSoundSupported(context) && VibratorHelper.hasVibrator(context);
    }

    public static String getSpeechAssistPackage() {
        return "com.heytap.speechassist";
    }

    public static boolean isHeteromorphScreen(Context context) {
        return AppFeatureUtils.hasAlertTypeSupport(context);
    }

    /**
     * Returns 0 when the package is not installed. Only `NameNotFoundException` is caught, so
     * other exceptions reach the caller.
     */
    public static long getPackageVersionCode(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        long code = 0;
        try {
            // `getLongVersionCode` returns the full 64-bit code, with the major version in the
            // high bits.
            code = packageManager
                    .getPackageInfo(packageName, 0)
                    .getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            ClockLogger.errorTagged("DeviceUtils", "getPackageCode e: " + e.getMessage());
        }
        return code;
    }

    public static boolean isHealthAppExcluded(Context context) {
        // Always false, which fixes the outcomes of `getAlarmPackageName` and
        // `isHeytapHealthCompatible` shown above.
        return false;
    }

    /**
     * Checks multi-timer support for a package.
     *
     * @param context            Application context
     * @param packageName        Package to check
     * @param isSpeechAssistPing Whether this is for speech assist
     * @return true if multi-timer is supported
     */
    public static boolean checkMultiTimerSupport(Context context,
            String packageName, boolean isSpeechAssistPing) {
        try {
            // Low-end devices refuse only the app's own check, and this early return leaves the
            // cache null, so the test repeats on every call. Speech-assist checks ignore the
            // low-end flag.
            if (DeviceUtils.isLowEndDevice() && !isSpeechAssistPing) {
                return false;
            }

            PackageManager pm = context.getPackageManager();
            // `GET_META_DATA` is needed; without it `metaData` would be null and the result always
            // false.
            final ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // A missing metadata bundle or a missing key both give false. That false is still
            // cached below.
            final boolean isSupported = metaData != null
                    && metaData.getBoolean("clock_support_multiple_timers", false);

            // Cache the result
            if (isSpeechAssistPing) {
                // Only a successful metadata read is cached; exceptions return false with the
                // cache untouched, so the next call tries again.
                multiTimerSupportSpeechAssist = isSupported;
            } else {
                multiTimerSupportSelf = isSupported;
            }

            return isSupported;
        } catch (PackageManager.NameNotFoundException e) {
            ClockLogger.errorWithThrowable("DeviceUtils",
                    "Package not found: " + packageName, e);
        } catch (Exception e) {
            ClockLogger.errorWithThrowable("DeviceUtils",
                    "Error checking multiple timer support for: " + packageName, e);
        }
        return false;
    }

    // ===== HDR Support Methods =====
    public static boolean hasOplusTextClock() {
        try {
            // Only the presence of the class matters; loading it also runs its static initialiser.
            Class.forName("com.oplus.widget.OplusTextClock");
            return true;
        } catch (ClassNotFoundException e) {
            ClockLogger.errorTagged("DeviceUtils", "not found class:com.oplus.widget.OplusTextClock");
        }
        return false;
    }

    // ===== Device State Methods =====

    /**
     * Checks if breath mode is enabled.
     *
     * @param context Application context
     * @return true if breath mode is on
     */
    public static boolean isBreathModeOn(Context context) {
        boolean isOpen = false;
        try {
            // Read from the `Secure` table, unlike the `System` settings used elsewhere; only the
            // value 1 counts as on.
            int breathMode = Settings.Secure.getInt(context.getContentResolver(),
                    "op_breath_mode_status", 0);
            isOpen = (breathMode == 1);
        } catch (Exception e) {
            ClockLogger.errorTagged("DeviceUtils", "isBreathMode error:" + e.getMessage());
        }
        return isOpen;
    }

    // ===== Restrictions and features read by the ringing, card and list screens =====

    /**
     * The seedling card may not be shown on this device.
     */
    public static boolean isCardRestricted(Context context) {
        // Read as a `FeatureConfig` flag, so a device without the flag is unrestricted.
        return FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.seedling.card_restricted");
    }

    /**
     * The fluid cloud (the floating capsule) may not be shown on this device.
     */
    public static boolean isFluidCloudRestricted(Context context) {
        // Read as a `FeatureConfig` flag, so a device without the flag is unrestricted.
        return FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.fluid_cloud_restricted");
    }

    /**
     * The questionnaire card is offered only in the home region and on a provisioned device.
     */
    public static boolean isQuestionnaireDisabled(Context context) {
        // `||` short-circuits: outside the region the provisioning setting is never read. Example:
        // region "cn" on a provisioned device gives false, so the card is allowed.
        return !"CN".equalsIgnoreCase(getRegion()) || !isDeviceProvisioned(context);
    }

    public static boolean isSubBrandDevice() {
        // True for either of the two sub-brand checks above.
        return isRealmeBrand() || isRplusBrand();
    }

    /**
     * Vibration follows the power-save state rather than the alert type.
     */
    public static boolean isVibrateModeRestricted(Context context) {
        // Read as a `FeatureConfig` flag, so it is false when the flag is absent.
        return FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.vibrate_mode_restricted");
    }

    public static boolean isWeatherAlertFeatureSupported(Context context) {
        // Read as a `FeatureConfig` flag, so it is false when the flag is absent.
        return FeatureConfig.getInstance(context).isFeatureSupported("oplus.software.clock.weather_alert");
    }

    public static boolean shouldUseNightTheme(Context context) {
        // Only `UI_MODE_NIGHT_YES` counts; `UI_MODE_NIGHT_NO` and `UI_MODE_NIGHT_UNDEFINED` both
        // give false.
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Outside the home region the city keeps its short name.
     */
    public static boolean useShortTaipeiName(Context context) {
        // Uses the same case-insensitive region test as `isQuestionnaireDisabled`.
        return !"CN".equalsIgnoreCase(getRegion());
    }

    /** Whether the layout is one of the two large-screen layouts. */
    public static boolean isLargeScreenLayout(DeviceUtils.LayoutType layoutType) {
        // Same large-layout test that `isVolumeKeyTopOnLargeScreen` applies inline.
        return layoutType == DeviceUtils.LayoutType.LARGE_HORIZONTAL
                || layoutType == DeviceUtils.LayoutType.LARGE_VERTICAL;
    }
}
