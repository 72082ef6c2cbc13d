/*
 * Checks whether the package named by a DisabledPackageInfo is enabled, disabled or absent, and
 * leads the user to re-enable it. showIfDisabled runs the status check and, only on a disabled
 * result, starts TransparentDialogActivity with the info's type. showDisableDialog then builds the
 * confirmation dialog. Its positive button goes through handlePositiveClick, which either turns on
 * the weather service (type 4) or opens the package's system settings page. All state lives in the
 * package manager; the object itself holds none.
 */
package alarm.pkgstate

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.oplus.alarmclock.dialog.DisabledPackageInfo
import com.oplus.alarmclock.dialog.TransparentDialogActivity

import kotlin.jvm.JvmStatic

import app.resources.StringIds

import app.widget2.BaseWidgetViewHelper
import app.widget2.ClockWidgetManager

import dialog.AlarmDialogBuilder

object PackageDisabledManager {
    private const val TAG = "PackageDisabledManager"

    @JvmStatic
    fun isPackageDisabled(context: Context, pkgInfo: DisabledPackageInfo): Boolean {
        // Only status 1 counts as disabled; a package that cannot be found (status 2) returns
        // false here, so no dialog is shown for it.
        val applicationEnableState = getPackageStatus(context, pkgInfo)
        Log.d(TAG, "pkg ${pkgInfo.packageName}  status  is $applicationEnableState")
        return (applicationEnableState == 1)
    }

    @JvmStatic
    fun showTransparentDialog(context: Context, pkgInfo: DisabledPackageInfo) {
        val isFromActivity = context is Activity
        val intent = Intent(context, TransparentDialogActivity::class.java).apply {
            putExtra("key_dialog_type", pkgInfo.type)
            // The dialog activity is told whether it was started from outside an Activity.
            putExtra("key_show_in_launcher", !isFromActivity)
            if (!isFromActivity) { //context不是Activity启动要加该标志
                // Paired with NEW_TASK, CLEAR_TASK clears any existing task for the dialog
                // activity before it starts, so an older dialog is not left underneath the new
                // one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        context.startActivity(intent)
    }

    /**
     * 禁用弹窗确认按钮的点击处理
     */
    fun handlePositiveClick(pkgInfo: DisabledPackageInfo, activity: Activity, dialog: DialogInterface, which: Int) {
        // Type 4 is the value WeatherServiceInfo reports. For it the weather service is opened and
        // the widget weather refreshed, instead of sending the user to the app settings.
        if (pkgInfo.type == 4) {
            BaseWidgetViewHelper.getInstance().openWeatherService()
            ClockWidgetManager.getInstance().refreshWeather(false, true)
        } else {
            openAppSettings(activity, pkgInfo)
        }
    }

    /**
     * 若组件被禁用则展示透明弹窗,否则什么都不做
     *
     * @param context
     * @param pkgInfo
     * @return Whether show dialog(when it return true, don't do any bad thing for component)
     */
    fun showIfDisabled(context: Context, pkgInfo: DisabledPackageInfo): Boolean {
        // apply hands back the same Boolean, so the caller gets the disabled check itself and
        // showing the dialog is only a side effect.
        return (isPackageDisabled(context, pkgInfo)).apply {
            if (this) {
                showTransparentDialog(context, pkgInfo)
            }
        }
    }

    /**
     * according to the [ApplicationInfo] for the specified package name
     *
     * @param packageName which you want to get applicationInfo
     * @return get applicationInfo of the app for [packageName]
     */
    fun getApplicationInfo(context: Context, packageName: String): ApplicationInfo? {
        return try {
            // MATCH_DISABLED_COMPONENTS asks for disabled entries to be included, so a disabled
            // package can come back with enabled = false instead of failing the lookup.
            context.packageManager.getApplicationInfo(packageName, PackageManager.MATCH_DISABLED_COMPONENTS)
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package becomes null, which getPackageStatus maps to 2.
            null
        }
    }

    /**
     * 获取组件的状态
     *
     * @return ENABLE == 0
     * DISABLE == 1
     * UNAVAILABLE == 2
     */
    fun getPackageStatus(context: Context, pkgInfo: DisabledPackageInfo): Int {
        val info = getApplicationInfo(context, pkgInfo.packageName)
        return if (info != null) {
            // For example, an installed package with enabled = false returns 1, so
            // isPackageDisabled is true.
            if (info.enabled) 0 else 1
        } else {
            2
        }
    }

    /**
     * 跳转到指定apk的设置页面
     *
     * @param activity Context
     * @param pkgInfo  组件信息
     */
    fun openAppSettings(activity: Activity, pkgInfo: DisabledPackageInfo) {
        val intent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package:<name>" URI selects which app's details screen the settings action
            // opens.
            data = Uri.fromParts("package", pkgInfo.packageName, null)
        }
        activity.startActivity(intent)
    }

    /**
     * AlarmDialogBuilder禁用弹窗
     */
    fun showDisableDialog(
        activity: Activity,
        pkgInfo: DisabledPackageInfo
    ): AlertDialog {
        // The dialog is shown inside create().apply before it is returned. The title comes from
        // enableResId and the positive label from titleResId.
        val dialog = AlarmDialogBuilder(activity)
            .setTitle(pkgInfo.enableResId)
            .setMessage(pkgInfo.getDescription(activity))
            .setPositiveButton(pkgInfo.titleResId) { dialog, which ->
                handlePositiveClick(pkgInfo, activity, dialog, which)
            }
            .setNegativeButton(StringIds.cancel, null)
            .create().apply { show() }

        // This runs after show(), once the message TextView exists. Without a link movement
        // method, the clickable privacy span in the weather description would not receive taps.
        if (pkgInfo is WeatherServiceInfo) {
            pkgInfo.enableLinkMovement(dialog)
        }

        return dialog
    }
}
