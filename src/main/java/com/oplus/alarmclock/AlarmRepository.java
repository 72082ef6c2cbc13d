/*
 * Runs the runtime-permission flow for a host Activity and reports the outcome through
 * PermissionCallback. checkPermissions and requestNotificationPermission ask the platform for
 * permissions. The host then passes the result into onRequestPermissionsResult or
 * handlePermissionsResult. That step either reports a grant or opens one of three dialogs, each of
 * which leads the user to a settings screen. Every dialog shares the single mDialog slot, and
 * mDialogKind and mDialogTimerMode record which one is up so that buildStateBundle and
 * restoreState can rebuild it after the Activity is recreated. mIsCheckingPermissions blocks a
 * second request while one is pending, and release clears the Activity and callback at the end.
 */
package com.oplus.alarmclock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.button.COUIButton;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.timer.mini.OplusTimerMiniActivity;

import java.util.ArrayList;

import app.util3.FlexibleWindowUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;

import app.log.ClockLogger;

import app.statement.StatementDialogUtils;

import app.compat.IntentCompat;

import dialog.AlarmDialogBuilder;

import color.ColorUtil;

import alarmmodel.AlarmUtils;

/**
 * Holds one host Activity and one callback for its whole life. Every dialog and settings launch
 * goes through that Activity, so an instance is tied to a single screen.
 */
public class AlarmRepository {
    private static final String TAG = "RuntimePerssionAlert";
    /**
     * Taken only around the dismiss-and-replace step of showCenterPermissionDialog; the other show
     * methods replace mDialog without it.
     */
    private final Object lock = new Object();
    /**
     * One dialog slot shared by all three show methods. Each method returns early while a dialog
     * in this slot is showing, so the first dialog on screen stays there.
     */
    private AlertDialog mDialog;
    // 0 storage dialog, 1 notification warning dialog, 2 centered notification dialog.
    private int mDialogKind = 0;
    /**
     * The isTimerMode of the last centered dialog, saved by buildStateBundle so restoreState
     * rebuilds it with the same description text.
     */
    private boolean mDialogTimerMode = false;
    /**
     * callback.
     */
    public interface PermissionCallback {
        /**
         * permissions deny.
         */
        void onPermissionsDenied();
        /**
         * permissions granted.
         *
         * @param isNeedOpenAddClockView boolean
         */
        void onPermissionsGranted(boolean isNeedOpenAddClockView);
        /**
         * cancel permissions.
         */
        void onCancelled();

        /**
         * Settings permission dialog box, click outside the permission dialog box
         */
        void onOutsideTouch();
    }
    /**
     * Set true only in checkPermissions, just before the system prompt. Cleared when a grant is
     * reported, by resetCheckingPermissions, and at the start of expCheckPermission. A denied
     * result in handlePermissionsResult returns before the clearing step, so the flag stays true
     * until one of those clears it. While it is true, requestNotificationPermission and
     * recheckPermissions do nothing.
     */
    private boolean mIsCheckingPermissions = false;
    /**
     * Passed unchanged to onPermissionsGranted. Set by recheckPermissions and restoreState,
     * cleared by resetNeedOpenAddClockView, and saved by buildStateBundle.
     */
    private boolean mIsNeedOpenAddClockView = false;
    private PermissionCallback mCallback;
    /**
     * Holds the isTimerMode value of the last expCheckPermission call; the storage dialog's
     * buttons branch on it.
     */
    private boolean expCheck = false;
    /**
     * Set to null by release. After that, the null checks in the request and show methods make
     * them do nothing.
     */
    private Activity mActContext;

    public AlarmRepository(Activity context, PermissionCallback callback) {
        mActContext = context;
        mCallback = callback;
    }

    /**
     * Used for requestNotificationPermission and as the fallback code in checkPermissions when
     * actionCode <= 0. It is one of the codes handlePermissionsResult examines.
     */
    private static final int PERMISSIONS_REQUEST_NOTIFICATION = 1001;

    /**
     * Request code for the settings screens opened from the storage dialog.
     * handlePermissionsResult does not list it, so passing it there goes straight to the grant
     * callback.
     */
    private static final int PERMISSION_APP_STORAGE_REQUEST = 1002;

    /**
     * Request code for the settings screens opened from the notification warning dialog. It is not
     * in the set that handlePermissionsResult examines.
     */
    private static final int PERMISSION_APP_NOTIFY_REQUEST = 1004;

    /**
     * Apply for Notifications permission.
     */

    public void requestNotificationPermission() {
        // Skipped while a checkPermissions request is still pending, so two system prompts never
        // stack.
        if (!mIsCheckingPermissions) {
            ClockLogger.debugTagged(TAG, "requestNotificationPermission");
            if (mActContext != null) {
                ClockLogger.debugTagged(TAG, "Re-apply for Notifications permissions");
                // Uses PERMISSIONS_REQUEST_NOTIFICATION, so the result is checked in the first
                // branch of handlePermissionsResult.
                mActContext.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"
                }, PERMISSIONS_REQUEST_NOTIFICATION);
            }
        }
    }

    /**
     * The handling and operation of the permission request result.
     *
     * @param requestCode : requestCode
     * @param permissions : permissions
     * @param result      : result
     * @param clockOpen   : clockOpen
     */

    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] result, boolean clockOpen) {
        // Always non-timer mode, so a centered dialog shown from this path carries the clock-app
        // description.
        handlePermissionsResult(requestCode, permissions, result, clockOpen, false);
    }

    /**
     * onRequestPermissionsResult.
     *
     * @param requestCode : requestCode
     * @param permissions : permissions
     * @param result      : result
     * @param clockOpen   : clockOpen
     * @param isTimerMode : isTimerMode
     */

    public void handlePermissionsResult(int requestCode, final String[] permissions, final int[] result, boolean clockOpen, boolean isTimerMode) {
        ClockLogger.infoTagged(TAG, "requestPermissionsResult requestCode = " + requestCode);

        // Only codes 1001, 1098, 1099 and 1100 are examined here. Any other request code skips the
        // whole block and falls through to the grant callback at the end.
        if (PERMISSIONS_REQUEST_NOTIFICATION == requestCode || 1098 == requestCode
                || 1099 == requestCode || NOTIFICATION_ALARM_PERMISSION_REQUEST == requestCode) {
            // i pairs each entry of result with the permission at the same index in permissions.
            int i = 0;
            boolean granted = true;
            ArrayList<String> guidePermissions = new ArrayList<>();
            ArrayList<String> requestDeniedPermissions = new ArrayList<>();
            if (result != null) {
                ClockLogger.infoTagged(TAG, "requestPermissionsResult result != null , length = " + result.length);
                for (int r : result) {
                    ClockLogger.infoTagged(TAG, "requestPermissionsResult result = " + r);
                    if (PackageManager.PERMISSION_GRANTED != r) {
                        granted = false;
                        // Bounds check. If result is longer than permissions, the extra denials
                        // still set granted to false but are not named or added to any list.
                        if (permissions != null && i <= permissions.length - 1) {
                            String permission = permissions[i];
                            ClockLogger.infoTagged(TAG, "requestPermissionsResult permission = " + permission);

                            requestDeniedPermissions.add(permission);
                            // After a denial, a false rationale means the system will not show its
                            // prompt again. Such permissions are collected so the user can be sent
                            // to settings instead.
                            if (mActContext != null && !mActContext.shouldShowRequestPermissionRationale(permission)) {
                                guidePermissions.add(permission);
                            }
                        }
                    }
                    i++;
                }
            }
            // Once notifications are denied, next-alarm notices are switched off, whether or not
            // the denial is permanent.
            if (!requestDeniedPermissions.isEmpty() && requestDeniedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                cancelNextAlarmNotices(mActContext);
            }
            // Example: permissions {POST_NOTIFICATIONS}, result {DENIED}, rationale false gives a
            // guide list of that permission and calls showGuideDialog(true, ...). With rationale
            // true the guide list is empty and the else branch runs instead. onPermissionsDenied
            // is not called on this guide path.
            if (!guidePermissions.isEmpty()) {
                ClockLogger.debugTagged(TAG, "guidePermissions is not null");
                showGuideDialog(guidePermissions.contains(Manifest.permission.POST_NOTIFICATIONS), clockOpen, isTimerMode);
            } else {
                ClockLogger.debugTagged(TAG, "guidePermissions is null  granted = " + granted);
                if (!granted) {
                    // The health-app check and item reset run only for denials that do not include
                    // notifications. A notification denial here leads only to onPermissionsDenied.
                    if (mActContext != null && !requestDeniedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
                            showStoragePermissionDialog();
                        } else {
                            if (!mActContext.isDestroyed()) {
                                if (mActContext instanceof AlarmClock) {
                                    ((AlarmClock) mActContext).resetAlarmItemCheck();
                                }
                            }
                        }
                    }
                    if (mCallback != null) {
                        mCallback.onPermissionsDenied();
                    }
                }
            }
            // Stops any denial from reaching the grant callback below. The guide branch also
            // returns here, because granted is false whenever a permission was collected.
            if (!granted) {
                return;
            }
        }

        // Reached when every entry was granted, when the code was not examined, or when result is
        // null or empty, since granted starts true. In each case the host hears
        // onPermissionsGranted.
        if (mCallback != null) {
            ClockLogger.infoTagged(TAG, "requestPermissionsResult  doAfterGranted");
            mCallback.onPermissionsGranted(mIsNeedOpenAddClockView);
            // The pending flag is cleared only when a callback is present, so after release it
            // stays as it was.
            mIsCheckingPermissions = false;
        }
    }

    public void resetCheckingPermissions() {
        mIsCheckingPermissions = false;
    }

    public void resetNeedOpenAddClockView() {
        mIsNeedOpenAddClockView = false;
    }

    /**
     * Builds a custom-action intent that carries a one-element permissionList and the app's
     * package name, with no component. Callers start it inside try/catch, so a device without a
     * handler falls back to the standard settings screen.
     */
    private Intent buildPermissionDetailIntent(String requestedPermission) {
        String packageName = mActContext.getApplicationContext().getPackageName();
        Intent permissionIntent = new Intent("oplus.intent.action.PERMISSION_APP_DETAIL");
        Bundle bundle = new Bundle();
        ArrayList<String> permission = new ArrayList<>();
        permission.add(requestedPermission);
        bundle.putStringArrayList("permissionList", permission);
        bundle.putString("packageName", packageName);
        permissionIntent.putExtras(bundle);
        return permissionIntent;
    }

    /**
     * showGuideDialog.
     *
     * @param notificationDeniedForEver : notificationDeniedForEver
     * @param clockOpen                 : clockOpen
     * @param isTimerMode               : isTimerMode
     */

    public void showGuideDialog(boolean notificationDeniedForEver, boolean clockOpen, boolean isTimerMode) {
        // Routing: a notification permanently denied gets the centered dialog when clockOpen is
        // true, or the warning dialog otherwise. Every other guided permission gets the storage
        // dialog.
        if (notificationDeniedForEver) {
            if (clockOpen) {
                showCenterPermissionDialog(isTimerMode);
            } else {
                showNotificationWarningDialog();
            }
        } else {
            showStoragePermissionDialog();
        }
    }

    @SuppressLint("NewApi")
    private void showNotificationWarningDialog() {
        if (mActContext != null) {
            // dismissDialog only cancels a showing dialog, and this branch runs only when none is
            // showing. The call therefore leaves the old instance alone, and the new one replaces
            // it.
            if (mDialog == null || !mDialog.isShowing()) {
                dismissDialog();
                mDialog = new AlarmDialogBuilder(mActContext)
                        .setTitle(R.string.clock_runtime_warning_notify_title)
                        .setMessage(R.string.clock_runtime_warning_notify_content)
                        .setStyleEnabled(false)
                        .setPositiveButton(R.string.settings, this::openAppDetailSettings)
                        .setNegativeButton(R.string.cancel, this::onDialogCancel)
                        .setCancelable(false).create();
                // Recorded so buildStateBundle can save it and restoreState can bring back this
                // same dialog.
                mDialogKind = 1;
                if (mDialog.getWindow() != null && mDialog.getWindow().getDecorView() != null) {
                    // onDecorTouch always returns false, so the listener only watches touches and
                    // leaves normal dialog handling in place.
                    mDialog.getWindow().getDecorView().setOnTouchListener((view, event) -> onDecorTouch(view,event));
                }
                mDialog.show();
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void showStoragePermissionDialog() {
        if (mActContext != null) {
            if (mDialog == null || !mDialog.isShowing()) {
                dismissDialog();
                mDialog = new AlarmDialogBuilder(mActContext)
                        .setTitle(DeviceUtils.isAboveAndroid12L() ? R.string.enable_audio_file_permissions_v1
                                : R.string.color_runtime_warning_write_title)
                        .setMessage(DeviceUtils.isAboveAndroid12L() ? R.string.audio_file_permissions_introduction
                                : R.string.color_runtime_warning_write_content)
                        .setStyleEnabled(false)
                        .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // In timer mode (expCheck true) the host's own permission dialog
                                // is closed first, before leaving for settings.
                                if (expCheck && !mActContext.isDestroyed() && mActContext instanceof AlarmClock) {
                                    // cancel permission dialog in timer mode when exp check permission
                                    ((AlarmClock) mActContext).dismissPermissionDialog();
                                }
                                // Tries the security-permission detail page for READ_MEDIA_AUDIO
                                // first. The && skips the launch unless the meta-data flag is set,
                                // and a failed launch falls through to the standard app-details
                                // screen.
                                if (isSecurityPermissionAvailable() && (startPermissionDetailActivity(Manifest.permission.READ_MEDIA_AUDIO,
                                        PERMISSION_APP_STORAGE_REQUEST))) {
                                    return;
                                } else {
                                    Intent intent = new Intent();
                                    String packageName = mActContext.getApplicationContext().getPackageName();
                                    try {
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.parse("package:" + packageName));
                                        intent.putExtra("android.intent.extra.PACKAGE_NAME", packageName);
                                        // The result returns to the host under
                                        // PERMISSION_APP_STORAGE_REQUEST. A missing settings
                                        // activity is logged, not thrown.
                                        mActContext.startActivityForResult(intent, PERMISSION_APP_STORAGE_REQUEST);
                                    } catch (Exception e) {
                                        ClockLogger.errorTagged(TAG, "package not found e:" + e);
                                    }
                                }
                            }
                        })

                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // permission dialog is cancel,reset timer item alarm item.
                                if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
                                    // When the health-app setting is true, Cancel reports
                                    // onCancelled and returns the host to its timer view.
                                    // Otherwise only the AlarmClock host is touched: the timer
                                    // view if expCheck is set, an alarm item reset if not.
                                    mCallback.onCancelled();
                                    if (!mActContext.isDestroyed()) {
                                        if (mActContext instanceof AlarmClock) {
                                            ((AlarmClock) mActContext).onTimerShown();
                                        }
                                    }
                                } else {
                                    if (!mActContext.isDestroyed()) {
                                        if (mActContext instanceof AlarmClock) {
                                            if (expCheck) {
                                                ((AlarmClock) mActContext).onTimerShown();
                                            } else {
                                                ((AlarmClock) mActContext).resetAlarmItemCheck();
                                            }
                                        }
                                    }
                                }
                            }
                        })
                        // Click Back to release the dialog.
                        .setCancelable(false)
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Every Back key-down is consumed. The dialog closes only when the
                                // health-app setting is true; otherwise Back does nothing while
                                // this dialog is up.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
                                        dismissDialog();
                                        if (!mActContext.isDestroyed()) {
                                            if (mActContext instanceof AlarmClock) {
                                                ((AlarmClock) mActContext).onTimerShown();
                                            }
                                        }
                                    }
                                    return true;
                                }
                                // Other keys and Back key-up are left to the default handling.
                                return false;
                            }
                        })
                        .create();
                // Kind 0 is also the restore default, so a saved bundle without a kind brings back
                // this dialog.
                mDialogKind = 0;
                mDialog.show();

                // The message view is looked up after show(), once the dialog's content exists, so
                // its text can be centered.
                View textView = mDialog.findViewById(android.R.id.message);
                if (textView instanceof TextView) {
                    ((TextView) textView).setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
        }
    }

    /**
     * Request code 1100 is one of the four that handlePermissionsResult examines.
     */
    private static final int NOTIFICATION_ALARM_PERMISSION_REQUEST = 1100;
    @SuppressLint("NewApi")
    private void showCenterPermissionDialog(boolean isTimerMode) {
        if (mActContext != null) {
            if (mDialog == null || !mDialog.isShowing()) {
                synchronized (lock) {
                    dismissDialog();
                    AlarmDialogBuilder builder = new AlarmDialogBuilder(mActContext, R.style.COUIAlertDialog_Center_Tiny)
                            .setTitle(R.string.clock_runtime_warning_notify_title)
                            .setMessage(R.string.clock_runtime_warning_notify_content)
                            .setPositiveButton(com.oplus.alarmclock.R.string.settings,
                                    (dialog, which) -> onMiniSettingsClick(isTimerMode, dialog, which))
                            .setNegativeButton(R.string.cancel,
                                    (dialog, which) -> onMiniCancelClick(dialog, which));
                    mDialog = builder.setCancelable(false).create();
                    mDialogKind = 2;
                    // Saved together with kind 2 so a recreated Activity rebuilds the dialog with
                    // the same description.
                    mDialogTimerMode = isTimerMode;
                    // Together with setCancelable(false), this means only the two buttons or
                    // dismissDialog can close it.
                    mDialog.setCanceledOnTouchOutside(false);

                    mDialog.show();
                    builder.updateAfterShow();
                    // The buttons exist only after show(), so the positive button is recolored
                    // here; the cast assumes the styled dialog uses that button class.
                    COUIButton btnAllow = (COUIButton) mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (btnAllow != null) {
                        btnAllow.setDrawableColor(ColorUtil.getAttrColor(mActContext, R.attr.couiColorPrimary));
                        btnAllow.setTextColor(ColorUtil.getColor(mActContext, R.color.coui_btn_default_text_normal_color));
                        btnAllow.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Turns notices off only when they are currently on, then asks AlarmStateManager to refresh
     * its notice state.
     */
    private void cancelNextAlarmNotices(Context context) {
        ClockLogger.debugTagged(TAG, "cancelNextAlarmNotices");
        if (AlarmUtils.isOpenNextAlarmNotices(context)) {
            AlarmUtils.setNextAlarmNoticesAsync(context, false);

            AlarmStateManager.updateNextAlarmNotices(context);
        }
    }

    @SuppressLint("NewApi")
    private void checkPermissions(Activity activity, int actionCode) {
        ArrayList<String> requestPermissionList = new ArrayList<>();
        // The empty list is handed to StatementDialogUtils, and whatever that call leaves in it is
        // what gets requested.
        StatementDialogUtils.checkPermissions(activity, requestPermissionList);
        ClockLogger.debugTagged(TAG, "checkPermission  requestPermissionList");

        if (!requestPermissionList.isEmpty()) {
            ClockLogger.infoTagged(TAG, "requestPermissionList is not null  mIsNeedOpenAddClockView = " + mIsNeedOpenAddClockView);
            String[] p = new String[requestPermissionList.size()];
            for (int i = 0; i < requestPermissionList.size(); i++) {
                p[i] = requestPermissionList.get(i);
            }

            if (mActContext != null) {
                // The flag is set before the system call, so a second check made while the prompt
                // is up does nothing.
                if (!mIsCheckingPermissions) {
                    ClockLogger.debugTagged(TAG, "checkPermission p.length = " + p.length);
                    mIsCheckingPermissions = true;
                    // Example: recheckPermissions passes -1, which maps to 1001. A positive
                    // actionCode such as 1100 is used as it is, and both are codes
                    // handlePermissionsResult examines.
                    mActContext.requestPermissions(p, actionCode <= 0 ? PERMISSIONS_REQUEST_NOTIFICATION : actionCode);
                }
            }
        } else {
            ClockLogger.infoTagged(TAG, "requestPermissionList is null,all permission is requested");
            // Nothing left to ask for, so the grant is reported at once, with no system prompt.
            if (mCallback != null) {
                ClockLogger.infoTagged(TAG, "checkPermission  doAfterGranted");
                mCallback.onPermissionsGranted(mIsNeedOpenAddClockView);
                mIsCheckingPermissions = false;
            }
        }
    }

    /**
     * cancel() runs only on a showing dialog. The field keeps the old instance, and the next show
     * method overwrites it.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    /**
     * expCheckPermission.
     *
     * @param activity    : activity
     * @param actionCode  : actionCode
     * @param isTimerMode : isTimerMode
     */

    public void expCheckPermission(Activity activity, int actionCode, boolean isTimerMode) {
        ClockLogger.debugTagged(TAG, "ExpCheckPermission  requestPermissionList");
        // Clearing the flag first makes this check go through even if an earlier request never
        // cleared it.
        mIsCheckingPermissions = false;
        expCheck = isTimerMode;
        checkPermissions(activity, actionCode);
    }

    /**
     * saveState.
     *
     * @return : bundle
     */

    public Bundle buildStateBundle() {
        // Returns null when there is nothing to save. Example: no add-view flag and a showing
        // centered timer dialog give key_show_permission_dialog true, kind 2, timer true, plus
        // key_have_permission_data true.
        Bundle savedInstanceState = null;
        if (mIsNeedOpenAddClockView) {
            savedInstanceState = new Bundle();
            savedInstanceState.putBoolean("key_need_open_add_alarm", true);
        }
        if (null != mDialog && mDialog.isShowing()) {
            if (savedInstanceState == null) {
                savedInstanceState = new Bundle();
            }
            savedInstanceState.putBoolean("key_show_permission_dialog", true);
            savedInstanceState.putInt("key_permission_dialog_kind", mDialogKind);
            savedInstanceState.putBoolean("key_permission_dialog_timer", mDialogTimerMode);
        }
        if (savedInstanceState != null) {
            savedInstanceState.putBoolean("key_have_permission_data", true);
        }
        return savedInstanceState;
    }

    /**
     * recheckPermissions.
     *
     * @param isNeedOpenAddClockView : isNeedOpenAddClockView
     */
    public void recheckPermissions(boolean isNeedOpenAddClockView) {
        ClockLogger.infoTagged(TAG, "getCheckRuntimePermissions mIsNeedOpenAddClockView = "
                + isNeedOpenAddClockView + "  [mIsCheckingPermissions]==" + mIsCheckingPermissions);
        // Stored even when a check is already pending, so that pending result reports the new
        // value through onPermissionsGranted.
        mIsNeedOpenAddClockView = isNeedOpenAddClockView;
        if (!mIsCheckingPermissions) {
            ClockLogger.debugTagged(TAG, "Re-apply for storage permissions ");
            if (mActContext != null) {
                // -1 makes checkPermissions use PERMISSIONS_REQUEST_NOTIFICATION.
                checkPermissions(mActContext, -1);
            }
        }
    }

    public boolean isCheckingPermissions() {
        return mIsCheckingPermissions;
    }

    public boolean hasNotificationPermission() {
        boolean hasPermission = false;
        if (mActContext != null) {
            ClockLogger.debugTagged(TAG, "hasNotificationPermission");
            // Only the current grant state is read; no prompt is shown. The method returns false
            // after release.
            hasPermission = mActContext.checkSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }

    //security permission dialog interception point
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean isSecurityPermissionAvailable() {
        // Returns true only when the security-permission package is installed and its meta-data
        // sets navigateToAppPermissions to true. A missing package is logged and gives false.
        ApplicationInfo info = null;
        boolean isHandledBySecurityPermission = false;
        try {
            info = mActContext.getPackageManager().getApplicationInfo("com.oplus.securitypermission",
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            ClockLogger.errorTagged(TAG, "security permission not found");
        }
        if (info != null) {
            isHandledBySecurityPermission = info.metaData
                    .getBoolean("navigateToAppPermissions", false);
        }
        return isHandledBySecurityPermission;
    }

    // open permission dialog interception point
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public Boolean startPermissionDetailActivity(String permissionName, int requestCode) {
        // Returns true only if starting the activity did not throw. For example, no handler for
        // the action gives false, so callers fall back to app-details settings.
        Intent permissionIntent = buildPermissionDetailIntent(permissionName);
        try {
            mActContext.startActivityForResult(permissionIntent, requestCode);
            return true;
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "oplus.intent.action.PERMISSION_APP_DETAIL permission error" + e);
        }
        return false;
    }

    /**
     * Same two-step fallback as the storage dialog, but for POST_NOTIFICATIONS, with the result
     * returned under PERMISSION_APP_NOTIFY_REQUEST.
     */
    private void openAppDetailSettings(DialogInterface dialog, int can) {
        String packageName;
        if (isSecurityPermissionAvailable() && (startPermissionDetailActivity(Manifest.permission.POST_NOTIFICATIONS, PERMISSION_APP_NOTIFY_REQUEST))) {
            return;
        } else {
            packageName = mActContext.getApplicationContext().getPackageName();
            Intent intent = new Intent();
            try {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + packageName));
                intent.putExtra("android.intent.extra.PACKAGE_NAME", packageName);
                mActContext.startActivityForResult(intent, PERMISSION_APP_NOTIFY_REQUEST);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "package not found e:" + e);
            }
        }
    }

    private void onDialogCancel(DialogInterface dialog, int which) {
        mCallback.onCancelled();
    }

    private boolean onDecorTouch(View view, MotionEvent event) {
        // Reports onOutsideTouch only when the touch falls outside the window and the
        // flexible-window feature is enabled.
        if (DeviceUtils.isTouchOutsideWindow(mActContext, event) && FlexibleWindowUtils.isEnabled()) {
            mCallback.onOutsideTouch();
        }
        return false;
    }

    /**
     * Unlike openAppDetailSettings, this starts settings without a result, in a new cleared task.
     * A timer or clock description is attached, and a mini timer host has auto-launch disabled
     * before it is left.
     */
    private void onMiniSettingsClick(boolean isTimerMode, DialogInterface dialog, int i) {
        String packageName;
        if (isSecurityPermissionAvailable() && (startMiniPermissionDetail(Manifest.permission.POST_NOTIFICATIONS, isTimerMode))) {
            return;
        } else {
            packageName = mActContext.getApplicationContext().getPackageName();
            Intent intent = new Intent();
            try {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + packageName));
                intent.putExtra("android.intent.extra.PACKAGE_NAME", packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                if (isTimerMode) {
                    intent.putExtra("oplus.intent.extra.DESCRIPTION",
                            mActContext.getResources().getString(R.string.authorization_continue_description,
                                    mActContext.getResources().getString(R.string.hour_meter)));
                } else {
                    intent.putExtra("oplus.intent.extra.DESCRIPTION",
                            mActContext.getResources().getString(R.string.authorization_continue_description,
                                    mActContext.getResources().getString(R.string.Alarm_Clock_app_label)));
                }
                IntentCompat.setOplusFlags(intent, 805306368);
                if (mActContext instanceof OplusTimerMiniActivity) {
                    ((OplusTimerMiniActivity) mActContext).disableAutoLaunch();
                }
                mActContext.startActivity(intent);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "package not found e:" + e);
            }
        }
    }

    private void onMiniCancelClick(DialogInterface dialog, int i) {
        mCallback.onCancelled();
    }

    /**
     * Mirrors startPermissionDetailActivity with the new-task flags, the description extra and the
     * same mini-host handling. Because it uses startActivity, no result comes back, and a failed
     * launch returns false so the fallback runs.
     */
    private Boolean startMiniPermissionDetail(String permissionName, boolean isTimerMode) {
        Intent permissionIntent = buildPermissionDetailIntent(permissionName);
        try {
            permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (isTimerMode) {
                permissionIntent.putExtra("oplus.intent.extra.DESCRIPTION",
                        mActContext.getResources().getString(R.string.authorization_continue_description,
                                mActContext.getResources().getString(R.string.hour_meter)));
            } else {
                permissionIntent.putExtra("oplus.intent.extra.DESCRIPTION",
                        mActContext.getResources().getString(R.string.authorization_continue_description,
                                mActContext.getResources().getString(R.string.Alarm_Clock_app_label)));
            }
            IntentCompat.setOplusFlags(permissionIntent, 805306368);
            if (mActContext instanceof OplusTimerMiniActivity) {
                ((OplusTimerMiniActivity) mActContext).disableAutoLaunch();
            }
            mActContext.startActivity(permissionIntent);
            return true;
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "oplus.intent.action.PERMISSION_APP_DETAILmini permission error" + e);
        }
        return false;
    }

    /**
     * restoreState.
     *
     * @param savedInstanceState :savedInstanceState
     */

    public void restoreState(@Nullable Bundle savedInstanceState) {
        // savedInstanceState is dereferenced despite @Nullable, so callers must pass a non-null
        // bundle. A saved dialog is restored as the same kind of dialog that was showing.
        if (savedInstanceState.getBoolean("key_show_permission_dialog")) {
            // An absent kind reads as 0 and restores the storage dialog. Example: kind 2 with
            // timer true calls showCenterPermissionDialog(true).
            int kind = savedInstanceState.getInt("key_permission_dialog_kind", 0);
            if (kind == 1) {
                showNotificationWarningDialog();
            } else if (kind == 2) {
                showCenterPermissionDialog(savedInstanceState.getBoolean("key_permission_dialog_timer"));
            } else {
                showStoragePermissionDialog();
            }
        }

        // Only sets the flag; a false or absent value leaves any current true value in place.
        if (savedInstanceState.getBoolean("key_need_open_add_alarm")) {
            mIsNeedOpenAddClockView = true;
        }
    }

    /**
     * uninit.
     */
    public void release() {
        // The dialog is dismissed before the links are cleared. Afterwards, request, show and
        // grant paths that check for null do nothing.
        dismissDialog();
        mCallback = null;
        mActContext = null;
    }
}
