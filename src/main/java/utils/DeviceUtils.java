/*
 * Static helpers shared across the alarm clock app for device and OS checks, window and system-bar
 * styling, vibration, typefaces, date strings and layout classes. Many methods reach the
 * application through AlarmClockApplication.getInstance(), so the application object must exist
 * before they run. Version checks on other packages go through getVersionByPackage, which opens a
 * package context with getContextFromPkg, and then through isVersionAtLeast; getDialVersion
 * follows the same path. The two variable-typeface methods share the static typefaceCache, and
 * resolveLayoutType clears the static sLayoutRefresh flag that setLayoutRefreshFlag sets. The
 * status-bar methods either replace or OR the decor view's system UI bits, so the order in which a
 * caller runs them decides the final flags.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.UserManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.heytap.addon.confinemode.OplusConfineModeManager;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.globalclock.AddCityActivity;
import com.oplus.compat.os.VibratorNative;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.os.OplusBuild;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.log.ClockLogger;
import app.log.ValmeBexUtils;
import app.log.VersionUtils2;
import app.util.FoldingModeObserver;
import app.compat.StatusBarCompat;
import app.compat.SystemPropertiesUtil;
import app.compat.UserUtil;
import app.compat.WindowUtil;
import alarm.floating.CurrentAlarmHolder;
import app.resources.ArrayResIds;
import app.resources.BooleanIds;
import app.resources.DimenRes;
import app.resources.StringIds;
import alarm.ui.Alarm2;
import alarmmodel.AlarmSchedule;
import alarm.ui.ScheduleUtils;
import alarm.stats.AlarmEventReporter;
import widget.ChipUtils;
import darkmode.DarkModeUtils;
import feedback.TouchFeedbackHelper;
import app.util3.AlarmSettings;
import app.util3.FlexibleWindowUtils;
import app.util3.PrefUtils;
import app.util3.TimeFormatter;
import app.util3.TypefaceCache;

/**
 * 通用工具类，用于封装跨模块复用的处理方法
 */
public class DeviceUtils {

    private static final String TAG = "Utils";
    /**
     * Cache of variable typefaces keyed by family prefix and weight, such as "SysSans:500", filled
     * by getSysSansTypeface and getVariableTypeface. Because both build SysSans keys the same way,
     * either method can serve an entry the other created. It is a plain static HashMap, and
     * nothing in this class removes entries, so they last for the life of the process.
     */
    public static HashMap<String,Typeface> typefaceCache=new HashMap<>();

    public static boolean isSupportedDevice() {
        return true;
    }

    /**
     * 计算缩放后的字体大小
     * @param context
     * @param fontSize
     */
    public static float scaledFontSize(Context context, float fontSize, int style) {
        // Scales by the fontScale in the context's current configuration, so the result follows
        // the user's system font size setting; how the style argument shapes the scaling is
        // decided by ChipUtils.scaleFontSize.
        return ChipUtils.scaleFontSize(fontSize, context.getResources().getConfiguration().fontScale, style);
    }
    /**
     * 设置字体大小
     * @param tvItem 需要的字体大小控件
     * @param fontSize 配置要设置的字体大小
     * @param style 缩放样式
     */
    public static float scaleTextViewSize(@Nullable TextView tvItem, float fontSize, int style) {
        if (tvItem != null) {
            // The view's current text size in pixels goes in as the base size and the fontSize
            // argument goes in as the scale value, so each call starts from whatever size the view
            // already has. A null view returns 0 and nothing is changed.
            return setScaledTextSize(tvItem, tvItem.getTextSize(), fontSize, style);
        }
        return 0;
    }

    public static float setScaledTextSize(@NonNull TextView txtView, float fontSize, float fontScale, int style) {
        if (txtView != null) {
            // The scaled value is applied in COMPLEX_UNIT_PX, so it is used as raw pixels with no
            // further density or font-scale conversion; the same value is returned, or 0 for a
            // null view.
            float scaledTextSize = ChipUtils.scaleFontSize(fontSize, fontScale, style);
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
            return scaledTextSize;
        }
        return 0;
    }

    public static float scaledFontSizeDefault(float fontSize) {
        // Uses the application's configuration rather than a caller's context, so this always
        // reflects the process-wide font scale; the style is fixed at 2 here.
        Configuration config = AlarmClockApplication.getInstance().getResources().getConfiguration();
        float fontScale = config.fontScale;
        float scaledTextSize = ChipUtils.scaleFontSize(fontSize,fontScale, 2);
        return scaledTextSize;
    }

    public static boolean isNewStatusBarSupported() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void vibrateNoRepeat(Vibrator vibrator, Context context, VibrationEffect vibrationEffect, long[] vibratePattern) {
        if (vibrator != null ) {
            // The native linear-motor path is taken only when the hardware feature is declared and
            // the OS is Android 10 itself (10 or later but not 11 or later); every other case
            // plays the plain pattern.
            boolean isLinerMotorSupported = isLinerMotorSupported(context);

            if (isLinerMotorSupported && !VersionUtils2.isAndroid11OrLater() && VersionUtils2.isAndroid10OrLater()) {
                try {
                    // Only UnSupportedApiVersionException is caught here, and the pattern is not
                    // played after this call fails.
                    VibratorNative.linerMotorVibrate(vibrator, vibrationEffect);
                } catch (UnSupportedApiVersionException e) {
                    ClockLogger.errorTagged(TAG, "setVibrateRepeatNone error:" + e);
                }
            } else {
                // A repeat index of -1 plays the pattern a single time and stops.
                vibrator.vibrate(vibratePattern, -1);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void vibrateRepeat(Vibrator vibrator, Context context, VibrationEffect vibrationEffect, long[] vibratePattern) {
        // Same as vibrateRepeatWithReport with no schedule, so a failure of the native path is
        // logged but no alarm event is reported.
        vibrateRepeatWithReport(vibrator, context, vibrationEffect, vibratePattern, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void vibrateRepeatWithReport(Vibrator vibrator, Context context, VibrationEffect vibrationEffect, long[] vibratePattern, AlarmSchedule schedule) {
        if (vibrator != null ) {
            // Same device test as vibrateNoRepeat: a linear motor on Android 10 plays the given
            // effect through VibratorNative, and whether that effect repeats depends on how the
            // caller built it.
            boolean isLinerMotorSupported = isLinerMotorSupported(context);

            if (isLinerMotorSupported && !VersionUtils2.isAndroid11OrLater() && VersionUtils2.isAndroid10OrLater()) {
                try {
                    VibratorNative.linerMotorVibrate(vibrator, vibrationEffect);
                } catch (Exception e) {
                    ClockLogger.errorTagged(TAG, "vibrateRepeat error:" + e);
                    // The failure is reported as an alarm event only when a schedule was passed
                    // in, so the report can name which alarm failed to vibrate.
                    if (null != schedule) {
                        AlarmEventReporter.reportAlarmEvent(context, "event_vibrate_error",
                                schedule, "vibrator_native_error");
                    }
                }
            } else {
                ClockLogger.debugTagged(TAG, "vibrateRepeat:");
                try {
                    AudioAttributes attrEx = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build();
                    // Repeat index 0 loops the whole pattern from its start until the vibrator is
                    // cancelled, so the caller must cancel it when the alarm stops; the
                    // alarm-usage attributes travel with the request.
                    vibrator.vibrate(vibratePattern, 0, attrEx);
                } catch (Exception e) {
                    //If the vibration fails, an exception will be thrown.
                    ClockLogger.errorTagged(TAG, "vibrateRepeat else error:" + e);
                }

            }
        }
    }

    public static boolean isFeatureAvailable() {
        return true;
    }

    public static boolean applyDbOperations(Context context,ArrayList<ContentProviderOperation> operations) {
        // A null or empty batch counts as success without touching the provider, so callers may
        // pass an unchecked list.
        if (operations != null && ! operations.isEmpty()) {
            try {
                // The whole batch is sent to the alarm provider authority in one applyBatch call;
                // a RemoteException or OperationApplicationException is logged and turns the
                // result into false.
                context.getContentResolver().applyBatch("com.coloros.alarmclock.alarmclock", operations);
            } catch (RemoteException | OperationApplicationException ex) {
                ClockLogger.errorTagged(TAG, "applyDbOperations Exception: " + ex.getMessage());
                return false;
            }
        }

        return true;
    }

    /**
     * 获取指定包名应用的版本名
     * @param packageName 包名
     * @return 版本名，获取失败时返回空字符串
     */
    public static String getVersionByPackage(String packageName) {
        // Starts as an empty string, so a missing package or a failed lookup returns "" instead of
        // throwing; callers such as isSmartEngineVersion130 test the result with
        // TextUtils.isEmpty, which also covers a null versionName.
        String version = "";
        Context context = AlarmClockApplication.getInstance().getApplicationContext();
        // A context for the target package is opened first and its own PackageManager is queried;
        // when getContextFromPkg returns null, the lookup is skipped and "" is returned.
        Context targetContext = getContextFromPkg(context, packageName);
        if (targetContext != null) {
            try {
                PackageInfo packageInfo = targetContext.getPackageManager().getPackageInfo(
                        targetContext.getPackageName(), PackageManager.GET_META_DATA);
                version = packageInfo.versionName;
                ClockLogger.debugTagged(TAG, "getVersionByPackage:" + packageName + ", version = " + version);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "getVersionByPackage error:" + e.getMessage());
            }
        }
        return version;
    }

    /**
     * 根据是否是amoled主题设置状态栏浅色标志
     *
     * @param aty
     */
    public static void applyAmoledUiFlags(Activity aty) {
        if (aty != null) {
            Window window = aty.getWindow();
            if (window != null) {
                final View decorView = window.getDecorView();
                if (decorView != null) {
                    // The amoled theme is recognised by either of two system feature names; the
                    // second name is only checked when the first is absent.
                    boolean hasStatusLightFlag = aty.getPackageManager().hasSystemFeature("oplus.amoled.theme");
                    if (!hasStatusLightFlag) {
                        hasStatusLightFlag = aty.getPackageManager().hasSystemFeature("oppo.amoled.theme");
                    }
                    int lightFlag;
                    // isNewStatusBarSupported returns true in this class, so lightFlag is the
                    // platform SYSTEM_UI_FLAG_LIGHT_STATUS_BAR here.
                    if (isNewStatusBarSupported()) {
                        lightFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        lightFlag = 16;
                    }
                    // Make sure we draw the background for the status bar
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Without the amoled feature the light-status-bar bit is added (dark icons);
                    // with it the bit is cleared. Either way the other visibility bits the decor
                    // view already had are kept.
                    if (!hasStatusLightFlag) {
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | lightFlag);
                    } else {
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~lightFlag);
                    }
                }
            }
        }
    }

    /**
     * 获取APK版本号
     *
     * @return
     */
    public static String getAppVersionName() {
        Context context = AlarmClockApplication.getInstance();
        String appVersionName = "";
        try {
            // GET_META_DATA is what fills applicationInfo.metaData; without it the commit and date
            // entries read below would not be present.
            PackageInfo packageInfo = AlarmClockApplication.getInstance().getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (packageInfo != null && packageInfo.versionName != null) {
                // The result is versionName, then the commit value (prefixed with "_" unless it
                // already contains one), then "_" and the date value. Example: versionName "1.2",
                // commit "abc" and date "x" give "1.2_abc_x"; a commit of "r_9" is appended as it
                // is, giving "1.2r_9" before the date.
                StringBuilder appVersionNameBuilder = new StringBuilder(packageInfo.versionName);
                if (packageInfo.applicationInfo != null && packageInfo.applicationInfo.metaData != null) {
                    Object commitData = packageInfo.applicationInfo.metaData.get("versionCommit");
                    if (commitData != null) {
                        String versionCommitString = "" + commitData.toString();
                        if (!TextUtils.isEmpty(versionCommitString) && !versionCommitString.contains("_")) {
                            versionCommitString = "_" + versionCommitString;
                        }
                        appVersionNameBuilder.append(versionCommitString);
                    }
                    Object dateData = packageInfo.applicationInfo.metaData.get("versionDate");
                    if (dateData != null) {
                        String dateString = dateData.toString();
                        appVersionNameBuilder.append("_");
                        appVersionNameBuilder.append(dateString);
                    }

                }
                return appVersionNameBuilder.toString();
            }

        } catch (Exception e) {
            // Any failure, like a null versionName, leaves the empty string as the result.
            ClockLogger.debugTagged(TAG, "getVersion e:" + e.toString());
        }
        return appVersionName;
    }

    public static void setupScrollableAppBar(Context context, @NonNull AppBarLayout appBarLayout, ViewGroup scrollView) {
        // Both views are required; when either is null the method only logs and returns, so no
        // padding and no layout listener are set.
        if (appBarLayout == null || scrollView == null) {
            ClockLogger.errorTagged(TAG, "app bar layout or blur view is null!");
            return;
        }

        // 绑定AppBarLayout和滚动视图，两者状态关联
        if (scrollView instanceof ListView || scrollView instanceof GridView || scrollView instanceof COUIRecyclerView) {
            scrollView.setNestedScrollingEnabled(true);
        }
        // applyAppBarPadding repeats the nested-scroll step and defers the top padding until
        // layout has run, so this can be called before the views are measured.
        applyAppBarPadding(context, appBarLayout, scrollView);
    }

    public static void applyAppBarPadding(Context context, @NonNull final AppBarLayout appBarLayout, ViewGroup scrollView) {
        // Nested scrolling lets these scroll containers pass their scroll on to a nested-scrolling
        // parent; other ViewGroups are left as they are.
        if (scrollView instanceof ListView || scrollView instanceof GridView || scrollView instanceof COUIRecyclerView) {
            scrollView.setNestedScrollingEnabled(true);
        }

        // 布局完成后按AppBarLayout的高度设置滚动视图的顶部间距
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onGlobalLayout() {
                // The listener removes itself at the start of its first callback, so the padding
                // and the scroll happen once and are not repeated on every later layout pass.
                appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The app bar's top padding is set below, before this first layout runs, so this
                // measured height already includes the status bar or layout_dp_6 padding.
                int appBarHeight = appBarLayout.getMeasuredHeight();
                ClockLogger.debugTagged(TAG, "onGlobalLayout: " + appBarHeight);
                // Top padding equal to the app bar's height keeps the first item from starting
                // underneath the bar; start, end and bottom padding are kept.
                scrollView.setPadding(scrollView.getPaddingStart(), appBarHeight,
                        scrollView.getPaddingEnd(), scrollView.getPaddingBottom());
                // With clipToPadding off, content can scroll into the padded area and show behind
                // the app bar instead of being cut off at the padding edge.
                scrollView.setClipToPadding(false);

                // After the padding is added, each supported list type is asked to scroll by minus
                // the app bar height, each through its own scroll call.
                if (scrollView instanceof ListView) {
                    ((ListView) scrollView).smoothScrollByOffset(-appBarHeight);
                }
                if (scrollView instanceof GridView) {
                    ((GridView) scrollView).smoothScrollByOffset(-appBarHeight);
                }
                // 临时解除布局冻结后滚动，再恢复原冻结状态
                if (scrollView instanceof COUIRecyclerView) {
                    COUIRecyclerView COUIRecyclerView = (COUIRecyclerView) scrollView;
                    boolean isFrozen = COUIRecyclerView.isLayoutFrozen();
                    // A RecyclerView with frozen layout ignores scrollBy, so the freeze is lifted
                    // just for this scroll and the earlier state is restored afterward.
                    COUIRecyclerView.setLayoutFrozen(false);
                    COUIRecyclerView.scrollBy(0, - appBarHeight);
                    COUIRecyclerView.setLayoutFrozen(isFrozen);
                }
            }
        });
        // In a flexible window that suits the compat configuration the bar gets a fixed top
        // padding from layout_dp_6; everywhere else its top padding is the status bar height. This
        // runs at once, before the listener fires.
        if (FlexibleWindowUtils.isVersionSupported() &&
                FlexibleWindowUtils.isSuitableCompat(context.getResources().getConfiguration())) {
            appBarLayout.setPadding(0, context.getResources().getDimensionPixelSize(DimenRes.layout_dp_6), 0, 0);
        } else {
            appBarLayout.setPadding(0, getStatusBarHeight(context), 0, 0);
        }
    }

    public static int getStatusBarHeight(Context context) {
        /**
         * 获取状态栏高度
         **/
        int result = 0;
        if(context==null){
           ClockLogger.debugTagged(TAG, "context :" + context);
           return result;
        }
        // Looks up the framework's status_bar_height dimension by name; if the resource is not
        // found the identifier is 0 and the height stays 0. A null context also returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置不可点击view转发触摸事件给可点击view
     *
     * @param blurView       不可点击view
     * @param clickTouchView 可点击view
     */
    public static void setTouchForwarding(@NonNull View blurView, View clickTouchView) {
        // The helper wraps the non-clickable blur view and shows its pressed state, while the
        // clickable view's touches drive it.
        TouchFeedbackHelper helper = new TouchFeedbackHelper(blurView, 0);
        if (clickTouchView != null) {
            // Nothing is wired when clickTouchView is null, so the blur view then never shows a
            // pressed state.
            clickTouchView.setOnTouchListener((v, event) -> handleTouchForBlur(helper, v, event));
        }
    }

    public static boolean handleTouchForBlur(@NonNull TouchFeedbackHelper helper, @NonNull View v, @NonNull MotionEvent event) {
        // DOWN presses the blur view and UP or CANCEL release it; MOVE and all other actions leave
        // its state unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                helper.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                helper.setPressed(false);
                break;
        }
        // The event still goes to the touched view's own onTouchEvent and its result is returned,
        // so clicks and the view's own pressed state keep working.
        return v.onTouchEvent(event);
    }


    public static void startVoiceSetAlarm(Context context) {
        try {
            // Assistants are tried in a fixed order: the AI assistant service when that package is
            // installed, then the older speech assistant, then the newer one (each of these two
            // needs versionCode 500 or more), and last a voice-command activity. Each call starts
            // at most one target.
            if (isPackageInstalled("com.oplus.ai.assistant", context)) {
                ComponentName componentName = new ComponentName("com.oplus.ai.assistant",
                        "com.heytap.speechassist.core.SpeechService");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.putExtra("caller_package", context.getPackageName());
                intent.putExtra("start_type", 64);
                intent.setPackage("com.oplus.ai.assistant");
                // startForegroundService needs API 26; if a target is rejected or missing the call
                // throws, and every exception in this method is caught and only logged, so
                // failures never reach the caller.
                context.startForegroundService(intent);
            } else if (isOplus60SpeechAssist(context)) {
                Intent floatSpeech = new Intent("oppo.intent.action.FLOAT_SPEECH_ASSIST");
                floatSpeech.setPackage("com.coloros.speechassist");
                context.startForegroundService(floatSpeech);
            } else if (isOplus70SpeechAssist(context)) {
                Intent floatSpeech = new Intent("heytap.intent.action.ACTIVATE_SPEECH_ASSIST");
                floatSpeech.putExtra("caller_package", context.getPackageName());
                floatSpeech.putExtra("start_type", 64);
                floatSpeech.setPackage("com.heytap.speechassist");
                context.startForegroundService(floatSpeech);
            } else {
                Intent floatSpeech = new Intent("coloros.intent.action.VOICE_COMMAND");
                floatSpeech.putExtra("scene_type", 10);
                context.startActivity(floatSpeech);
            }
        } catch (Exception e) {
            ClockLogger.warnTagged(TAG, "startVoiceSetAlarm e = " + e);
        }
    }

    /**
     * Returns true if the device is currently in confine mode
     */
    public static boolean supportConfineMode() {
        // Below Android 11 confine mode is never reported.
        if (!DeviceUtils.isAndroid11OrLater()) {
            return false;
        }

        boolean isConfineMode = false;
        boolean isSupport = false;
        try {
            OplusConfineModeManager manager = OplusConfineModeManager.getInstance();
            int mode = manager.getConfineMode();
            // The result is true only when getConfineMode returned without an exception and its
            // value was 8; any exception leaves isSupport false, so the method returns false.
            isConfineMode = mode == 8;
            isSupport = true;
            ClockLogger.infoTagged(TAG, "supportConfineMode isConfineMode:" + isConfineMode);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "supportConfineMode e:" + e);
        }

        return isSupport && isConfineMode;
    }

    public static boolean isOplusOs12() {
        boolean isOplusOs12 = false;
        try {
            // Each isOplusOs method in this group compares the OS version number with its own
            // threshold (23, 24, 26 and 30 in turn) and returns false whenever reading the number
            // throws an Exception.
            int version = OplusBuild.getOplusOSVERSION();
            isOplusOs12 = (version >= 23);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "Get OsVersion_OS12 Exception : " + e.toString());
        }

        return isOplusOs12;
    }

    public static boolean isOplusOs121() {
        boolean isOplusOs121 = false;
        try {
            int version = OplusBuild.getOplusOSVERSION();
            isOplusOs121 = (version >= 24);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "Get OsVersion_OS121 Exception : " + e.toString());
        }

        return isOplusOs121;
    }

    public static boolean isOplusOs13() {
        boolean isOplusOs13 = false;
        try {
            int version = OplusBuild.getOplusOSVERSION();
            isOplusOs13 = (version >= 26);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "Get OsVersion_OS13 Exception : " + e.toString());
        }

        return isOplusOs13;
    }

    public static boolean isOplusOs14() {
        boolean isOplusOs14 = false;
        try {
            int version = OplusBuild.getOplusOSVERSION();
            isOplusOs14 = (version >= 30);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "Get OsVersion_OS14 Exception : " + e.toString());
        }

        return isOplusOs14;
    }

    /** OS 15 and later, read from the major number of the OS release name (such as "V15.0.1"). */
    public static boolean isOplusOs15() {
        try {
            // Unlike the number-based checks above, this reads the release text and takes its
            // first run of digits. Example: "V14.1" gives 14, so false; a null release is matched
            // as "" and finds no digits, so false. LinkageError is caught as well, so a missing
            // class also gives false.
            String release = OplusBuild.VERSION.RELEASE;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)").matcher(release == null ? "" : release);
            return m.find() && Integer.parseInt(m.group(1)) >= 15;
        } catch (RuntimeException | LinkageError e) {
            ClockLogger.debugTagged(TAG, "Get OsVersion_OS15 Exception : " + e);
            return false;
        }
    }

    //返回true时，android 版本大于30
    public static boolean isAboveAndroid11() {
        // Strictly greater than R, so Android 11 itself returns false; isAndroid11OrLater is the
        // inclusive version.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R;
    }

    //返回true时，android 版本大于32
    public static boolean isAboveAndroid12L() {
        // Strictly greater than S_V2, so true from API 33 onward.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2;
    }

    //返回true时，android 版本大于等于29
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    //返回true时，android 版本大于等于30
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isOplus60SpeechAssist(Context context) {
        int versionCode = 0;
        try {
            // Flag 0 asks only for basic package info; a missing package throws
            // NameNotFoundException, which leaves versionCode at 0 and the result false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.coloros.speechassist", 0);
            versionCode = packageInfo.versionCode;
            ClockLogger.debugTagged(TAG, "SPEECH_ASSIST_PACKAGE_OLD versionCode: " + versionCode);
        } catch (Exception e) {
            ClockLogger.warnTagged(TAG, "isOplus60SpeechAssist e = " + e);
        }
        return versionCode >= 500;
    }

    public static boolean isOplus70SpeechAssist(Context context) {
        int versionCode = 0;
        try {
            // Same test and threshold as isOplus60SpeechAssist; the two differ only in the package
            // they read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.heytap.speechassist", 0);
            versionCode = packageInfo.versionCode;
            ClockLogger.debugTagged(TAG, "SPEECH_ASSIST_PACKAGE_NEW versionCode: " + versionCode);
        } catch (Exception e) {
            ClockLogger.warnTagged(TAG, "isOplus70SpeechAssist e = " + e);
        }

        return versionCode >= 500;
    }


    /**
     * 返回true时，当前语言环境为英语或者中文
     */
    public static boolean isEnglishOrChinese() {
        String targetLanguages = "en,zh";
        String language = Locale.getDefault().getLanguage();
        // Checks whether the language code appears inside the string "en,zh", so "en" and "zh"
        // match and "fr" does not. Region is ignored, so zh_CN and zh_TW both count.
        if (targetLanguages.contains(language)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断设备是否启用了手势导航
     *
     * @param context
     * @return
     */
    public static boolean isGestureNavigationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // Up to Android 11 a vendor secure setting decides, with values 2 or 3 counting as gesture
        // mode; later versions read navigation_mode and accept only 2. A missing setting reads as
        // 0, which gives false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return Settings.Secure.getInt(context.getContentResolver(), "hide_navigationbar_enable", 0) == 2
                    || Settings.Secure.getInt(context.getContentResolver(), "hide_navigationbar_enable", 0) == 3;
        } else {
            return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
        }
    }

    /**
     * 检测系统是否有线性马达
     *
     * @param context
     * @return 有线性马达，返回true
     */
    public static boolean isLinerMotorSupported(Context context) {
        // Two feature names are checked, the second only when the first is absent; the result is
        // true if either is declared.
        boolean isLinerMotorSupport = context.getPackageManager().hasSystemFeature("oplus.hardware.linermotor.support");
        if (!isLinerMotorSupport) {
            isLinerMotorSupport = context.getPackageManager().hasSystemFeature("oppo.hardware.linermotor.support");
        }
        ClockLogger.debugTagged(TAG, "isHardwareLinermotorSupport: " + isLinerMotorSupport);
        return isLinerMotorSupport;
    }

    /**
     * 未解锁锁屏
     *
     * @param context
     * @return
     */
    public static boolean isKeyguardLocked(Context context) {
        boolean isKeyguardLock = false;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            // True while the keyguard is showing or restricting input; a missing KeyguardManager
            // gives false.
            isKeyguardLock = keyguardManager.inKeyguardRestrictedInputMode();
        }
        ClockLogger.debugTagged(TAG, "isKeyguardLock: " + isKeyguardLock);
        return isKeyguardLock;
    }

    /**
     * ver1 不低于 ver2 返回true
     *
     * @param ver1
     * @param ver2
     * @return
     */
    public static boolean isVersionAtLeast(String ver1, String ver2) {
        // ver1 may separate its parts with '.', '_' or ',', while ver2 is split on '.' only; every
        // compared part must parse as an integer. Example: "12.0.130" against "12.0.117" reaches
        // index 2, where 130 is not less than 117, so true.
        String[] vals1 = ver1.split("[._,]");
        String[] vals2 = ver2.split("[.]");
        int i = 0;
        boolean flag = false;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < Math.min(vals1.length, vals2.length)) {
            if (Integer.parseInt(vals1[i]) == Integer.parseInt(vals2[i])) {
                if (vals1.length < vals2.length) {
                    flag = (i == vals1.length - 1 ? false : flag); // 比较部分各项相同，以短的版本号对其它为准，小于为false，等于为false
                } else {
                    flag = (i == vals2.length - 1 ? true : flag);  // 比较部分各项相同，以短的版本号对其它为准，大于为true，等于为true
                }
                i++;
                continue;
            }
            // The first differing part settles the answer at once: true if ver1's part is larger,
            // false if it is smaller.
            flag = Integer.parseInt(vals1[i]) < Integer.parseInt(vals2[i]) ? false : true;
            return flag;
        }
        // Reached only when every compared part was equal, so flag holds the value set at the
        // shorter version's last index.
        return flag;
    }

    public static boolean isMainProcess(Context context) {
        try {
            // A missing context, a missing package name and any exception all count as the main
            // process, so callers fall back to main-process behaviour.
            if (context == null || context.getPackageName() == null) {
                return true;
            }
            // The main process is the one whose process name equals the package name;
            // Application.getProcessName needs API 28.
            return context.getPackageName().equals(Application.getProcessName());
        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * 判断主进程是否在后台或待机内存中
     *
     * @param context
     * @return
     */
    public static boolean isMainProcessRunning(Context context) {
        if (context == null || context.getPackageName() == null) {
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            // A null or empty process list gives false, as does a list without an entry named
            // after the package.
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes == null || processes.isEmpty()) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (Objects.equals(process.processName, context.getPackageName())) {
                    ClockLogger.debugTagged(TAG, "isMainProcessRunning:" + process.processName + ";" + process.importance);
                    // Lower importance values mean more important processes, so this is true only
                    // when the main process is ranked above a plain service process; a
                    // service-only or cached process returns false.
                    return process.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
                }
            }
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG, "isMainProcessRunning exception:" + ex.getMessage());
        }
        return false;
    }

    public static boolean isTouchOutsideWindow(Activity activity, MotionEvent event) {
        if (null != activity) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // getX and getY are relative to the window here, and the system's window touch slop
            // widens each edge. Example: slop 16 and a decor view 1080 px wide make x 1090 inside
            // and x 1100 outside, since 1100 > 1096.
            int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
            if (null != activity.getWindow()) {
                final View decorView = activity.getWindow().getDecorView();
                return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                        || (y > (decorView.getHeight() + slop));
            }
        }
        // A null activity or null window is treated as a touch inside.
        return false;
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        if (context == null) return false;
        PackageManager pm = context.getPackageManager();
        if (pm == null) return false;
        try {
            // Only whether the lookup throws NameNotFoundException decides the result; the
            // returned info itself is not read.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void disableStatusBar(Activity activity, int disableFlag) {
        try {
            // From Android 11 StatusBarCompat does the work; before that,
            // StatusBarManager.disable(int) is called by reflection on the "statusbar" system
            // service. Any failure, such as a missing method or an exception from the call, is
            // only logged.
            if (DeviceUtils.isAndroid11OrLater()) {
                StatusBarCompat.disableStatusBar(disableFlag, activity);
            } else {
                Object systemService = activity.getSystemService("statusbar");
                Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                Method disableMethod = statusBarManager.getMethod("disable", int.class);
                disableMethod.invoke(systemService, disableFlag);
            }

        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "disableStatusBar error:" + e.getMessage());
        }
    }

    public static boolean isSmartEngineVersion117() {
        boolean result = false;
        String version = DeviceUtils.getVersionByPackage("com.oplus.smartengine");
        // An empty or missing version is turned away first, so isVersionAtLeast only sees a real
        // version string.
        if (!TextUtils.isEmpty(version)) {
            result = DeviceUtils.isVersionAtLeast(version, "12.0.117");
        }
        return result;
    }

    public static void applyNavigationBarToActivity(Activity ac) {
        // The activity serves as both the context and the window owner, so the class-name checks
        // in applyNavigationBarStyle see the activity's own class.
        applyNavigationBarStyle(ac, ac.getWindow());
    }

    @SuppressLint("NewApi")
    public static void applyNavigationBarStyle(Context context, Window window) {
        // 沉浸式布局，内容延伸到系统栏下方
        window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        // The immersive-sticky, layout-fullscreen and layout-stable bits set above apply to every
        // window; AddCityActivity then keeps its navigation bar color untouched.
        if (context instanceof AddCityActivity) {
        } else if (context.getClass().getSimpleName().contentEquals("AlarmClock")
                || context.getClass().getSimpleName().contentEquals("AlarmClockCTS")) {
            // 时钟主界面，按深色模式设置导航栏颜色
            if (DarkModeUtils.isNightMode(context)) {
                // Main clock screens are matched by simple class name, so a subclass with another
                // name falls to the last branch; here the bar gets a solid dark or light color
                // that follows night mode.
                window.setNavigationBarColor(Color.parseColor("#141414"));
            } else {
                window.setNavigationBarColor(Color.parseColor("#FAFAFA"));
            }
        } else {
            // Other windows get a transparent navigation bar; with gesture navigation the layout
            // also extends into the navigation area, while with navigation keys only the color
            // changes.
            if (isGestureNavigationEnabled(context)) {
                window.getDecorView().setSystemUiVisibility(
                        window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                window.setNavigationBarColor(Color.TRANSPARENT);
                ClockLogger.debugTagged(TAG, " is Full Screen");
            } else {
                window.setNavigationBarColor(Color.TRANSPARENT);
                ClockLogger.debugTagged(TAG, " is Virtual Key");
            }
        }
        // setNavigationBarContrastEnforced exists from API 29, so the call is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 关闭导航栏对比度保护
            window.setNavigationBarContrastEnforced(false);
        }
    }

    public static boolean isSmartEngineVersion130() {
        String version = DeviceUtils.getVersionByPackage("com.oplus.smartengine");
        // Same check as isSmartEngineVersion117 with a higher threshold; isSmartEngineVersion141
        // below follows the same pattern.
        if (!TextUtils.isEmpty(version)) {
            return DeviceUtils.isVersionAtLeast(version, "12.0.130");
        }

        return false;
    }


    public static boolean isSmartEngineVersion141() {
        String version = DeviceUtils.getVersionByPackage("com.oplus.smartengine");
        if (!TextUtils.isEmpty(version)) {
            return DeviceUtils.isVersionAtLeast(version, "12.0.141");
        }

        return false;
    }


    /**
     * attrs列表属性查询接口
     * @param context
     * @param attrs
     * @param attr
     * @return
     */
    public static int getIntegerAttribute(Context context, AttributeSet attrs, int attr, int defaultValue) {
        // With no attribute set there is nothing to read, so the default is returned without
        // touching resources.
        if (attrs == null) {
            return defaultValue;
        }



        int[] attrIds=new int[]{attr};
        // obtainAttributes takes an array of attribute ids, so the single id is wrapped and read
        // back at index 0; the default is returned when the set does not define it.
        TypedArray t = context.getResources().obtainAttributes(attrs, attrIds);
        int value = t.getInteger(0, defaultValue);
        // The TypedArray is recycled straight after the read so its storage can be reused; it must
        // not be used after this line.
        t.recycle();

        return value;
    }


    public static boolean isSpeechAiAvailable(Context context) {
        // Dual-system mode and a current user of 9 both rule the assistant out before any package
        // lookup is made.
        if (AlarmSettings.isDualSystemEnabled(context)) {
            ClockLogger.errorTagged(TAG, "isSpeechAiAvailable  isCustomSafeVersion false");
            return false;
        }
        if (9 == UserUtil.getUserCurrent()) {
            ClockLogger.errorTagged(TAG, "isSpeechAiAvailable USER_CURRENT = 9 false");
            return false;
        }

        // True if either assistant package is installed.
        return DeviceUtils.isPackageInstalled("com.oplus.ai.assistant", context)
                || DeviceUtils.isPackageInstalled("com.heytap.speechassist", context);
    }

    public static void lockHomeKey(Activity activity) {
        try {
            // Exceptions thrown by WindowUtil are caught and only logged; unlockHomeKey below
            // handles failures the same way.
            WindowUtil.disableStatusBar(activity.getWindow());
        } catch (Exception e) {
            ClockLogger.error("setHomeKeyLocked e:" + e);
        }
    }

    public static void unlockHomeKey(Activity activity) {
        try {
            WindowUtil.setDefaultStatusBar(activity.getWindow());
        } catch (Exception e) {
            ClockLogger.error("setHomeKeyUnlocked e:" + e);
        }
    }


    public static boolean isTouchInsideView(MotionEvent ev, View view) {
        if (ev == null || view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("WrongConstant")
    public static Context getContextFromPkg(Context context, String packageName) {
        Context otherPkgContext = null;
        try {
            // Only NameNotFoundException is caught, so a missing package gives null while any
            // other exception propagates to the caller.
            otherPkgContext = context.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_RESTRICTED);
        } catch (PackageManager.NameNotFoundException e) {
            ClockLogger.errorTagged(TAG, "getContextFromPkg Exception:" + e.getMessage());
        }
        return otherPkgContext;
    }

    public static boolean isPantanalVersion146() {
        boolean result = false;
        String version = DeviceUtils.getVersionByPackage("com.oplus.pantanal.ums");
        if (!TextUtils.isEmpty(version)) {
            // Same pattern as the smart-engine checks, for a different package and threshold.
            result = DeviceUtils.isVersionAtLeast(version, "15.0.146");
        }
        return result;
    }


    /**
     * 创建系统时间设置界面
     *
     * @return Intent
     */
    public static Intent createDateSettingsIntent() {
        // setPackage limits resolution to the settings package, so only that app can answer the
        // date-settings action.
        Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
        intent.setPackage("com.android.settings");
        // setFlags replaces any flags already on the intent with these two.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static int getDefaultDisplayDensity(int displayId) {
        return WindowUtil.getInitialDisplayDensity2(displayId, 480);
    }

    public static void resetDisplayDensity(Context context) {
        // From Android 11 this does nothing; below it, the app's density is reset to a fixed
        // value.
        if (isAndroid11OrLater()) {
            return;
        }

        Resources res = context.getResources();
        Configuration origConfig = res.getConfiguration();
        DisplayMetrics displayMetric = res.getDisplayMetrics();
        ClockLogger.debugTagged(TAG, "origConfig: " + origConfig.densityDpi + ", density: " + displayMetric.density);
        ClockLogger.debugTagged(TAG, "width: " + displayMetric.widthPixels + " height: " + displayMetric.heightPixels +
                " widthDpi: " + origConfig.screenWidthDp + " heightDpi:" + origConfig.screenHeightDp);
        // A persisted density property wins when set, -1 meaning unset; otherwise the display's
        // initial density is used. If that lookup throws, densityDpi keeps its current value.
        int perDensity = SystemPropertiesUtil.getInt("persist.sys.display.density", -1);
        if (perDensity != -1) {
            origConfig.densityDpi = perDensity;
        } else {
            try {
                origConfig.densityDpi = getDefaultDisplayDensity(Display.DEFAULT_DISPLAY);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "setDefaultDisplay getDefaultDisplayDensity,e:" + e);
            }
        }
        // densityDpi was changed on the configuration object from getConfiguration, and
        // updateConfiguration writes it back, which also updates the display metrics logged below.
        res.updateConfiguration(origConfig, res.getDisplayMetrics());
        DisplayMetrics displayMetric2 = res.getDisplayMetrics();
        ClockLogger.debugTagged(TAG, "defaultConfig: " + origConfig.densityDpi + ", density: " + displayMetric2.density);
    }

    public static boolean isTypefaceMissing(Typeface tf) {
        // A null typeface only counts as missing under an English or Chinese locale; in other
        // locales getSystemTypeface returns the null it received.
        return (tf == null) && isEnglishOrChinese();
    }

    /**
     * 按字重获取SysSans可变字体，带缓存
     */
    public static Typeface getSysSansTypeface(Context context, Boolean defaultSystemTypeface, int wght) {
        // Bits 12 to 15 of font_variation_settings hold a compatibility status, and above 3 the
        // system typeface is used. An unset setting reads 550, which is 0x226, so the status is 0
        // and the SysSans path runs.
        if ((Settings.System.getInt(context.getContentResolver(), "font_variation_settings", 550) & 0xf000) >> 12 > 3) {
            return getSystemTypeface(defaultSystemTypeface);
        }
        String key = "SysSans:" + wght;
        // Builds a variable-font typeface with the requested 'wght' axis value; Locale.US keeps
        // the digits ASCII. Example: wght 500 gives the setting "'wght' 500" and the cache key
        // "SysSans:500".
        if (!typefaceCache.containsKey(key)) {
            String const1 = String.format(Locale.US, "'wght' %d", wght);
            try {
                Typeface typeface = new Typeface.Builder("/system/fonts/SysSans-En-Regular.ttf")
                        .setFontVariationSettings(const1)
                        .build();
                ClockLogger.debugTagged("Utils","Create Typeface from /system/fonts/SysSans-En-Regular.ttf wght:"+wght+" success!");
                // Only a successful build is cached; when it throws, a SysFont typeface is built
                // and returned without caching, so the next call tries SysSans again.
                typefaceCache.put(key,typeface);
                return typeface;
            } catch (Exception e) {
                ClockLogger.errorTagged("Utils","Create Typeface wght:"+wght+" failed!");
                return new Typeface.Builder("/system/fonts/SysFont-Regular.ttf")
                        .setFontVariationSettings(const1)
                        .build();
            }
        }
        ClockLogger.debugTagged("Utils","get typeface from cache key:"+key);
        return typefaceCache.get(key);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static Typeface getVariableTypeface(Context context, Boolean defaultSystemTypeface, int wght) {
        String key;
        // Same status bits as getSysSansTypeface: 0 picks Roboto, 3 picks OPSans, 1 and 2 pick
        // SysSans, and above 3 the system typeface. Example: a setting of 0x3226 gives status 3
        // and, for wght 400, the key "OPSans:400".
        int compatStatus=(Settings.System.getInt(context.getContentResolver(),
                "font_variation_settings", 550) & 0xf000) >> 12;
        if(compatStatus>3){//大于3的时候使用系统默认字体
            Typeface systemTypeface = getSystemTypeface(defaultSystemTypeface);
            return systemTypeface;
        }

        if(compatStatus==0){
            key="Roboto:"+wght;
        }else if(compatStatus==3){
            key="OPSans:"+wght;
        }else {
            key="SysSans:"+wght;
        }

        // The key holds both family and weight, so a SysSans key is shared with getSysSansTypeface
        // and one entry serves both methods.
        if(!typefaceCache.containsKey(key)){//缓存中没有则创建
            String const1 = String.format(Locale.US, "'wght' %d", wght);
            Typeface typeface;
            try {
                if(compatStatus==0){
                    typeface = new Typeface.Builder("/system/fonts/Roboto-Regular.ttf")
                            .setFontVariationSettings(const1)
                            .build();
                    ClockLogger.debugTagged("Utils","Create Typeface from /system/fonts/Roboto-Regular.ttf wght:"+wght+" success!");
                }else if(compatStatus==3){
                    typeface = new Typeface.Builder("/system/fonts/OPSans-En-Regular.ttf")
                            .setFontVariationSettings(const1)
                            .build();
                    ClockLogger.debugTagged("Utils","Create Typeface from /system/fonts/OPSans-En-Regular.ttf wght:"+wght+" success!");
                }else {
                    typeface = new Typeface.Builder("/system/fonts/SysSans-En-Regular.ttf")
                            .setFontVariationSettings(const1)
                            .build();
                    ClockLogger.debugTagged("Utils","Create Typeface from /system/fonts/SysSans-En-Regular.ttf wght:"+wght+" success!");
                }
                typefaceCache.put(key,typeface);//创建的新的字体加入到缓存
                return typeface;
            } catch (Exception e) {
                ClockLogger.errorTagged("Utils","Create Typeface wght:"+wght+" failed!");
                // The fallback is returned but not cached, so a later call for the same key tries
                // the build again.
                typeface = new Typeface.Builder("/system/fonts/SysFont-Regular.ttf")//创建过程中遇异常则使用默认字体
                        .setFontVariationSettings(const1)
                        .build();
                return typeface;
            }
        }else{
            ClockLogger.debugTagged("Utils","get typeface from cache key:"+key);//缓存中有样式则直接取缓存
            return typefaceCache.get(key);
        }
    }

    public static Typeface getSystemTypeface(boolean isBold) {
        // TypefaceCache supplies the bold or regular typeface first; only when that is null under
        // an English or Chinese locale is the sys-sans-en family created, falling back to the
        // default typeface of the same weight if creation throws.
        if (isBold) {
            Typeface tf = TypefaceCache.INSTANCE.getTypeface(true);
            if (isTypefaceMissing(tf)) {
                try {
                    tf = Typeface.create("sys-sans-en", Typeface.BOLD);
                    ClockLogger.debugTagged(TAG, "SysSans-En-Medium");
                } catch (Exception e) {
                    ClockLogger.warnTagged(TAG, "Create Typeface from /system/fonts/SysSans-En-Medium.otf failed!");
                    tf = Typeface.DEFAULT_BOLD;
                }
            }
            return tf;
        } else {
            Typeface tf = TypefaceCache.INSTANCE.getTypeface(false);
            if (isTypefaceMissing(tf)) {
                try {
                    tf = Typeface.create("sys-sans-en", Typeface.NORMAL);
                    ClockLogger.debugTagged(TAG, "SysSans-En-Regular");
                } catch (Exception e) {
                    ClockLogger.warnTagged(TAG, "Create Typeface from /system/fonts/SysSans-En-Regular.otf failed!");
                    tf = Typeface.DEFAULT;
                }
            }
            return tf;
        }
    }
    public static void applyHomeKeyPolicy(Activity activity, int lockStatus, int disableStatusBarFlag) {
        // Only lockStatus 1 locks the home key; every other value unlocks it.
        if (lockStatus == 1) {
            DeviceUtils.lockHomeKey(activity);
        } else {
            DeviceUtils.unlockHomeKey(activity);
        }
        // Values 2, 1 and 0 each pass their own flags to disableStatusBar, and 0 passes none,
        // which restores the status bar. Any other value leaves the status bar as it is.
        if (disableStatusBarFlag == 2) {
            DeviceUtils.disableStatusBar(activity, 8388608);
        } else if (disableStatusBarFlag == 1) {
            //禁止下拉状态栏
            DeviceUtils.disableStatusBar(activity, 65536);
        } else if (disableStatusBarFlag == 0) {
            //恢复状态栏
            DeviceUtils.disableStatusBar(activity, 0);
        }
    }

    public static void setStatusBarTransparent(Activity activity) {
        boolean isStatusWhite = activity.getResources().getBoolean(BooleanIds.is_status_white);
        Window window = activity.getWindow();
        // This call replaces every earlier visibility bit with LAYOUT_FULLSCREEN alone, so it has
        // to run before the bits added below and in applyNavigationBarToActivity.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The window must draw system bar backgrounds for the transparent status bar color to be
        // used.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // is_status_white comes from resources, so the choice can vary with resource qualifiers;
        // true adds the light-status-bar bit on top of LAYOUT_FULLSCREEN.
        if (isStatusWhite) {
            View decorView = window.getDecorView();
            int oldFlag = decorView.getSystemUiVisibility();
            oldFlag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(oldFlag);
        }
        // Called last because it ORs its bits onto the flags set above; run first, its bits would
        // be wiped by the replacing call at the top.
        applyNavigationBarToActivity(activity);
    }

    public static void setDialogStatusBar(Context context, Dialog dialog) {
        boolean isStatusWhite = context.getResources().getBoolean(BooleanIds.is_status_white);
        final Window window = dialog.getWindow();
        // Same sequence as setStatusBarTransparent but on the dialog's window and without
        // navigation bar styling; the dialog must already have a window.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (isStatusWhite) {
            View decorView = window.getDecorView();
            int oldFlag = decorView.getSystemUiVisibility();
            oldFlag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(oldFlag);
        }
    }

    /**
     * 添加半透明状态栏标志
     */
    public static int withTranslucentStatusFlag(int flags) {
        // Only ORs the flag into the given value; the caller applies the result to a window.
        return flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }

    public static void sendLocalBroadcastIntent(Context context,Intent intent) {
        // LocalBroadcastManager delivers only to receivers registered with it inside this process,
        // not to system-wide receivers.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendLocalBroadcastAction(Context context,String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    public static boolean isUserLocked(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // A missing UserManager counts as unlocked; true means the user's credential-encrypted
        // storage is not available yet.
        return userManager != null ? !userManager.isUserUnlocked() : false;
    }

    public static Context getDeviceProtectedContext(Context context) {
        if (context == null) {
            return null;
        }
        // Storage opened through this context can be read before the user first unlocks the
        // device; a null context gives null.
        return context.getApplicationContext().createDeviceProtectedStorageContext();
    }

    public static boolean isSystemUser(Context context) {
        boolean flag = false;
        UserManager userManager = (UserManager) context.getApplicationContext().getSystemService(Context.USER_SERVICE);
        if (null != userManager) {
            // A missing UserManager gives false.
            flag = userManager.isSystemUser();
        }
        return flag;
    }

    public static boolean isTouchExplorationEnabled() {
        AccessibilityManager am = (AccessibilityManager) AlarmClockApplication.getInstance().
                getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing AccessibilityManager gives false; otherwise true while touch exploration is
        // on.
        return am != null ? am.isTouchExplorationEnabled() : false;
    }

    /**
     * 获取表盘版本，默认12
     */
    public static int getDialVersion() {
        Context context = getContextFromPkg(AlarmClockApplication.getInstance().getApplicationContext(),
                "com.oplus.smartengine");
        // The default 12 stays when the package is missing, its version is empty or the lookup
        // throws. Thresholds are tried from highest down. Example: "12.0.110" fails 12.0.130 but
        // passes 12.0.105, giving 15; "12.0.20" passes none and keeps 12.
        int dialVersion = 12;
        if (context != null) {
            ClockLogger.debugTagged(TAG, "getDialVersion:context != null");
            try {
                // An exception from isVersionAtLeast, such as a part that is not a number, lands
                // in the same catch and leaves dialVersion at the default.
                String version = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).versionName;
                ClockLogger.debugTagged(TAG, "getDialVersion:version = " + version);
                if (!TextUtils.isEmpty(version)) {
                    if (isVersionAtLeast(version, "12.0.130")) {
                        dialVersion = 16;
                    } else if (isVersionAtLeast(version, "12.0.105")) {
                        dialVersion = 15;
                    } else if (isVersionAtLeast(version, "12.0.85")) {
                        dialVersion = 14;
                    } else if (isVersionAtLeast(version, "12.0.31")) {
                        dialVersion = 13;
                    }
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "getDialVersion error:" + e.getMessage());
            }
        }
        ClockLogger.debugTagged(TAG, "getDialVersion:" + dialVersion);
        return dialVersion;
    }

    public static String getAlarmNextTimeString(long scheduleTime) {
        Context context = AlarmClockApplication.getInstance();
        // Only a difference of 0 or 1 day takes a word from the array (entry 1 for 0 days, entry 0
        // for 1 day); any other difference, negative included, is shown as an abbreviated date.
        int dayDiff = getDayDiff(scheduleTime);
        String[] mDayOffset = context.getResources().getStringArray(ArrayResIds.global_timezone_day_offset);
        ClockLogger.infoTagged(TAG, "getAlarmNextTimeString dayDiff = " + dayDiff);
        String string = "";
        if (dayDiff == 0) {
            string = mDayOffset[1];
        } else if (dayDiff == 1) {
            string = mDayOffset[0];
        } else {
            string = formatAbbrevDate(context, scheduleTime);
            ClockLogger.infoTagged(TAG, "getAlarmNextTimeString dateTimeString = " + string);
        }
        return string;
    }

    public static String formatDateTime(Context context, long millis, int flags) {
        // A context with the current default locale is created on each call, so the format follows
        // Locale.getDefault() even when the passed context's configuration holds another locale.
        return DateUtils.formatDateTime(createLocalizedContext(context, Locale.getDefault()), millis, flags);
    }

    public static String formatAbbrevDate(final Context context, final long time) {
        return formatDateTime(context, time, DateUtils.FORMAT_ABBREV_ALL);
    }

    public static Context createLocalizedContext(final Context context, final Locale locale) {

        final Configuration config = context.getResources().getConfiguration();
        // The configuration is copied before setLocale so the passed context's own configuration
        // stays unchanged.
        final Configuration newConfig = new Configuration(config);
        newConfig.setLocale(locale);
        return context.createConfigurationContext(newConfig);
    }

    public static String formatDateWithYear(Context context, final long time) {
        return formatDateTime(context, time, DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String getDialogDayDiffString(long scheduleTime) {
        Context context = AlarmClockApplication.getInstance();
        // Same day-difference choice as getAlarmNextTimeString, but 0 and 1 map to whole sentences
        // and other days put the abbreviated date into a template.
        int dayDiff = getDayDiff(scheduleTime);
        String string;
        ClockLogger.infoTagged(TAG, "getDialogDayDiffString dayDiff = " + dayDiff);
        if (dayDiff == 0) {
            string = context.getString(StringIds.close_this_repeat_alarm_only_today);
        } else if (dayDiff == 1) {
            string = context.getString(StringIds.close_this_repeat_alarm_only_tomorrow);
        } else {
            String formatAbbrevDate = formatAbbrevDate(context, scheduleTime);
            ClockLogger.infoTagged(TAG, "getDialogDayDiffString dateTimeString = " + formatAbbrevDate);
            string = context.getString(StringIds.close_this_repeat_alarm_only_time_day, formatAbbrevDate);
        }
        return string;
    }

    /**
     * Whole-day distance from today to the schedule's calendar day, ignoring time of day. Same
     * year: plain day-of-year subtraction. Different year: days left in the current year plus the
     * schedule's day of year, so 31 Dec to 2 Jan gives 365 - 365 + 2 = 2 in a 365-day year.
     * That branch assumes the schedule is in the next year; a date two or more years ahead, or in
     * the past, is not counted correctly.
     */
    public static int getDayDiff(long scheduleTime) {
        ClockLogger.infoTagged(TAG, "getDayDiff scheduleTime = " + TimeFormatter.formatDateTime(scheduleTime));
        Calendar c = Calendar.getInstance();
        // Only the schedule's calendar year and day of year are kept, in the default time zone, so
        // schedules at 00:01 and at 23:59 of one day give the same difference.
        c.setTimeInMillis(scheduleTime);
        int yearFuture = c.get(Calendar.YEAR);

        int dayFuture = c.get(Calendar.DAY_OF_YEAR);

        // LocalDate.now() also uses the system default zone, matching the Calendar reading above.
        LocalDate localCurrent = LocalDate.now();
        ClockLogger.infoTagged(TAG, "getDayDiff LocalDate = " + localCurrent.getYear() + "   "
                + localCurrent.getMonth() + "    " + localCurrent.getDayOfYear());

        LocalDate localSchedule = LocalDate.ofYearDay(yearFuture, dayFuture);
        ClockLogger.infoTagged(TAG, "getDayDiff localSchedule = " + localSchedule.getYear() + "   "
                + localSchedule.getMonth() + "    " + localSchedule.getDayOfYear());

        int diff = 0;
        if (localCurrent.getYear() == localSchedule.getYear()) {
            diff = localSchedule.getDayOfYear() - localCurrent.getDayOfYear();
        } else {
            ClockLogger.infoTagged(TAG, "dayMax = " + dayFuture + " dayCurrent = " + dayFuture);

            // A new Calendar holds the current time, so dayMax is the length of the current year
            // (366 in a leap year) and dayCurrent is today's day of year.
            Calendar calendar = Calendar.getInstance();

            int dayMax = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            int dayCurrent = calendar.get(Calendar.DAY_OF_YEAR);

            // Example: on 30 Dec (day 364 of 365) with a schedule on 1 Jan, diff = 365 - 364 +
            // 1 = 2.
            diff = dayMax - dayCurrent + dayFuture;
            ClockLogger.infoTagged(TAG, "dayMax = " + dayMax + "  dayCurrent = " + dayCurrent + " deff = " + diff);
        }

        return diff;
    }

    // 当前语言是否为从右到左布局
    public static boolean isRtlLayout(){
        return (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Width thresholds in dp for the screen-size checks below; the layout bands near the end of
     * the class keep their own constants with the same values.
     */
    private static final int LARGE_SCREEN_MIN_SMALLEST_WIDTH_DP = 600;
    private static final int COMPACT_MAX_WIDTH_DP = 600;
    private static final int EXPANDED_MIN_WIDTH_DP = 840;
    private static final int SMALL_SCREEN_MAX_WIDTH_DP = 360;

    /** A tablet-sized or unfolded screen: at least 600 dp at its narrowest. */
    public static boolean isLargeScreen(Context context) {
        // A null context falls back to the application, so callers without a context get the
        // process-wide configuration.
        Context ctx = context != null ? context : AlarmClockApplication.getInstance();
        return ctx.getResources().getConfiguration().smallestScreenWidthDp >= LARGE_SCREEN_MIN_SMALLEST_WIDTH_DP;
    }

    public static boolean isLargeScreen() {
        return isLargeScreen(AlarmClockApplication.getInstance());
    }

    /** A narrow window, under 360 dp wide, that needs the small layouts. */
    public static boolean isSmallScreen(Context context) {
        // Uses the current window width rather than the smallest width, so the result can change
        // with rotation or window resizing.
        return context.getResources().getConfiguration().screenWidthDp < SMALL_SCREEN_MAX_WIDTH_DP;
    }

    /** The window width class of the app: compact under 600 dp (always in a split window). */
    public static boolean isCompactLayout(boolean isInMultiWindow) {
        // A split window always counts as compact whatever its width; otherwise the width in the
        // application's configuration is tested, not that of any single activity.
        return isInMultiWindow || AlarmClockApplication.getInstance().getResources()
                .getConfiguration().screenWidthDp < COMPACT_MAX_WIDTH_DP;
    }

    /** The window width class of the given context's window: compact under 600 dp. */
    public static boolean isCompactLayout(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < COMPACT_MAX_WIDTH_DP;
    }

    /** A window of its own (no split or floating window) takes the bottom insets itself. */
    public static boolean shouldSkipWindowInsets(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    /** The window width class of the app: expanded from 840 dp. */
    public static boolean isExpandedLayout() {
        // Reads the application's configuration, not a particular activity's window.
        return AlarmClockApplication.getInstance().getResources()
                .getConfiguration().screenWidthDp >= EXPANDED_MIN_WIDTH_DP;
    }

    public static boolean isPhoneDevice() {
        return !AlarmSettings.isTablet(AlarmClockApplication.getInstance());
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive is true while the device is awake for the user; a missing PowerManager
        // gives false.
        return pm != null && pm.isInteractive();
    }

    public static boolean isLowEndDevice() {
        ActivityManager am = (ActivityManager) AlarmClockApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** Animations are off when the user has set the animator duration scale to 0. */
    public static boolean isAnimationDisabled(Context context) {
        // An unset scale reads as the default 1, so only an explicit 0 counts as disabled; slower
        // or faster scales still count as enabled.
        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }

    /** A foldable device keeps its folding state in this global setting; others have none. */
    public static boolean isFoldingModeSupported() {
        return Settings.Global.getInt(AlarmClockApplication.getInstance().getContentResolver(),
                FOLDING_MODE_SETTING, -1) != -1;
    }

    /** A foldable device that is open now (its setting reads 1; 0 is folded). */
    public static boolean isFoldDeviceOpen() {
        // The setting is read twice, once inside isFoldingModeSupported and once here; a device
        // without it reads -1 and returns false.
        return isFoldingModeSupported() && Settings.Global.getInt(
                AlarmClockApplication.getInstance().getContentResolver(), FOLDING_MODE_SETTING, -1) == 1;
    }

    /**
     * Settings.Global key read by the fold checks above; as a constant String its position after
     * those methods has no effect.
     */
    private static final String FOLDING_MODE_SETTING = "oplus_system_folding_mode";

    /** The device's resources ask for the normal layouts instead of the small ones. */
    public static boolean shouldUseNormalLayout(Context context) {
        return context.getResources().getBoolean(BooleanIds.is_normal_layout);
    }

    /**
     * Which screen model shows the app: a foldable's folding state (0 folded, 1 open); 0 on a
     * device with one screen.
     */
    public static int getScreenDisplayModel() {
        // Defaults to 0 here, unlike the -1 used by isFoldingModeSupported, so a device without
        // the setting returns 0, the same value as folded.
        return Settings.Global.getInt(AlarmClockApplication.getInstance().getContentResolver(),
                FOLDING_MODE_SETTING, 0);
    }

    /** Shows or hides the status bar of the activity's window (content keeps its own insets). */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        Window window = activity.getWindow();
        // getInsetsController needs API 30; a missing window or controller makes the call do
        // nothing.
        if (window == null || window.getInsetsController() == null) {
            return;
        }
        if (visible) {
            window.getInsetsController().show(android.view.WindowInsets.Type.statusBars());
        } else {
            window.getInsetsController().hide(android.view.WindowInsets.Type.statusBars());
        }
    }

    /** On the flip phone's small outer screen: a fold device without display remapping, folded now. */
    public static boolean isDragonflySmall(Context context) {
        return ValmeBexUtils.isDragonfly() && new FoldingModeObserver().isFolded(context);
    }

    /** Whether the soft keyboard is taking text for a view of the app now. */
    public static boolean isSoftInputShowing() {
        InputMethodManager imm = (InputMethodManager) AlarmClockApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing InputMethodManager gives false.
        return imm != null && imm.isAcceptingText();
    }

    public static void setNotifyPrefBoolean(String key, boolean value) {
        Context context = AlarmClockApplication.getInstance().getApplicationContext();
        // Both helpers use the same preference file, and reading a key that was never written
        // returns false.
        PrefUtils.putBoolean(context, "alarm_notify_pref_file_name", key, value);
    }

    public static boolean getNotifyPrefBoolean(String key) {
        Context context = AlarmClockApplication.getInstance().getApplicationContext();
        return PrefUtils.getBoolean(context, "alarm_notify_pref_file_name", key, false);
    }

    // 属性不存在时读到默认值0，也返回true
    public static boolean isScreenOffReasonZero() {
        return SystemPropertiesUtil.getInt("sys.power.screenoff.reason", 0) == 0;
    }

    // 属性不存在时读到默认值4，也返回true
    public static boolean isScreenOffReasonFour() {
        return SystemPropertiesUtil.getInt("sys.power.screenoff.reason", 4) == 4;
    }

    public static boolean isSettingsRingPermitted(){
        boolean metaData=false;
        ClockLogger.debugTagged(TAG, "getSettingMediaMetaData");
        Context context=AlarmClockApplication.getInstance();
        try {
            // Reads a boolean meta-data entry declared by the system settings app; a missing
            // entry, missing meta-data or a missing app all give false.
            Bundle data = context.getPackageManager().getApplicationInfo("com.android.settings",
                    PackageManager.GET_META_DATA).metaData;
            if (data != null) {
                metaData = data.getBoolean("setting_ring_permission", false);
                ClockLogger.debugTagged(TAG,"metaData:"+metaData);
            }
        } catch (PackageManager.NameNotFoundException e) {
            metaData=false;
        }
        return metaData;
    }

    public static String getNextAlarmTipsString(long nextScheduleTime, long closeAlarmScheduleTime) {
        Context context = AlarmClockApplication.getInstance();
        // dayDiff comes from closeAlarmScheduleTime and decides how that date is shown (today,
        // tomorrow or an abbreviated date); closeDayDiff comes from nextScheduleTime and picks
        // which of three templates is used.
        int dayDiff = getDayDiff(closeAlarmScheduleTime);
        int closeDayDiff = getDayDiff(nextScheduleTime);
        ClockLogger.errorTagged(TAG, "getNextAlarmTipsString dayDiff = " + dayDiff + "=closeDayDiff==" + closeDayDiff);
        String closeDateTimeString = formatAbbrevDate(context, closeAlarmScheduleTime);
        String closeAlarmString = formatAbbrevDate(context, nextScheduleTime);
        ClockLogger.errorTagged(TAG, "getNextAlarmTipsString dateTimeString = " + closeDateTimeString + "=closeDateTimeString==" + closeAlarmString);
        String string;
        if (dayDiff == 0) {
            closeDateTimeString = context.getString(StringIds.today);
        } else if (dayDiff == 1) {
            closeDateTimeString = context.getString(StringIds.tomorrow);
        }

        // With closeDayDiff 0 or 1 only closeDateTimeString goes into the template; otherwise the
        // template takes nextScheduleTime's abbreviated date first and closeDateTimeString second.
        if (closeDayDiff == 0) {
            string = context.getString(StringIds.closed_today_alarm_will_open_next_day, closeDateTimeString);
        } else if (closeDayDiff == 1) {
            string = context.getString(StringIds.closed_tomorrow_alarm_will_open_next_day, closeDateTimeString);
        } else {
            string = context.getString(StringIds.closed_alarm_will_open_next_day, closeAlarmString, closeDateTimeString);
        }
        return string;
    }

    public static long getNextAlarmTime(Context context,Alarm2 alarm) {
        if (alarm == null) {
            return 0;
        }
        long nextTime = 0;
        // A disabled alarm, or one without a first schedule, gives 0.
        if (alarm.isEnabled()) {
            List<AlarmSchedule> schedules = ScheduleUtils.getSchedulesOfAlarmAsync(AlarmClockApplication.getInstance(), alarm);
            if (schedules != null && schedules.size() > 0 && schedules.get(0) != null) {
                AlarmSchedule firstSchedule = schedules.get(0);
                AlarmSchedule alarmSchedule = CurrentAlarmHolder.getCurrentSchedule();
                // When the first schedule is snoozed, or is the schedule CurrentAlarmHolder holds
                // as ringing, AlarmStateManager is asked for the following schedule of the same
                // alarm instead; a null answer gives 0.
                if (firstSchedule.getSnoozeCount() > 0
                        || (null != alarmSchedule && alarmSchedule.getId() == firstSchedule.getId())) {
                    firstSchedule = AlarmStateManager.getNextScheduleForAlarm(context, firstSchedule.getAlarm().getAlarmId());
                }
                if (firstSchedule != null) {
                    nextTime = firstSchedule.getTime();
                }
            }
        }
        return nextTime;
    }

    /** The screen layouts that the screens choose between, by window width and orientation. */
    public enum LayoutType { SMALL, NORMAL, MIDDLE, LARGE_VERTICAL, LARGE_HORIZONTAL }

    private static final int SMALL_MAX_WIDTH_DP = 360;
    private static final int NORMAL_MAX_WIDTH_DP = 600;
    private static final int MIDDLE_MAX_WIDTH_DP = 840;
    /**
     * Cleared each time resolveLayoutType runs and set by setLayoutRefreshFlag; being static, it
     * is shared by every activity in the process.
     */
    private static boolean sLayoutRefresh;

    /** The layout for a window of the given width: large layouts from 840 dp, by orientation. */
    public static LayoutType getLayoutType(Context context, int widthDp) {
        // The bands are half-open: under 360 SMALL, 360 to 599 NORMAL, 600 to 839 MIDDLE, and 840
        // or more a large layout chosen by orientation. Example: 700 gives MIDDLE; 900 gives
        // LARGE_HORIZONTAL in landscape and LARGE_VERTICAL in portrait.
        if (widthDp < SMALL_MAX_WIDTH_DP) {
            return LayoutType.SMALL;
        } else if (widthDp < NORMAL_MAX_WIDTH_DP) {
            return LayoutType.NORMAL;
        } else if (widthDp < MIDDLE_MAX_WIDTH_DP) {
            return LayoutType.MIDDLE;
        }
        // Any orientation other than landscape, including undefined, gives LARGE_VERTICAL.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? LayoutType.LARGE_HORIZONTAL : LayoutType.LARGE_VERTICAL;
    }

    /** The layout for the current window; a split window never takes a large layout. */
    public static LayoutType getLayoutType(Context context, boolean isInMultiWindow) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        LayoutType type = getLayoutType(context, widthDp);
        // In a split window a large result is capped at MIDDLE, while SMALL, NORMAL and MIDDLE
        // pass through unchanged.
        if (isInMultiWindow && (type == LayoutType.LARGE_HORIZONTAL || type == LayoutType.LARGE_VERTICAL)) {
            return LayoutType.MIDDLE;
        }
        return type;
    }

    public static LayoutType resolveLayoutType(Activity activity, boolean isInMultiWindow) {
        // The refresh flag is cleared before the layout is resolved, so a pending fold change
        // counts as handled once the layout has been chosen again.
        sLayoutRefresh = false;
        return getLayoutType(activity, isInMultiWindow);
    }

    /** Marks that a fold change has come, so that the next layout is resolved again. */
    public static void setLayoutRefreshFlag(Activity activity, boolean refresh) {
        sLayoutRefresh = refresh;
    }

    /** Whether the display runs at its own density, with no display-size scaling applied. */
    public static boolean isFixedScaleDevice() {
        // Compares the system resources' current density with the display's initial density from
        // WindowUtil; a changed display size setting makes them differ, giving false.
        return Resources.getSystem().getDisplayMetrics().densityDpi == getDefaultDisplayDensity(Display.DEFAULT_DISPLAY);
    }
}
