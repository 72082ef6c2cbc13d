/*
 * Reads the installed version code of a smart-home package, falling back to a second package name,
 * and compares it against a minimum to decide support. Alarm changes go out as an explicit,
 * permission-guarded broadcast, and notifyAlarmChange only forwards to sendAlarmBroadcast.
 */
package app.iot

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

object IotUtils {
	/**
	 * 获取IOT设备上支持的iot版本号
	 */
	@JvmStatic
	fun getIotVersion(context: Context): Int {
		var versionCode = getPackageVersion(context, "com.heytap.smarthome")
		// -1 is the not-installed result from getPackageVersion, so the second package is tried
		// only when the first is absent; if both are absent the result stays -1.
		if (versionCode == -1) {
			versionCode = getPackageVersion(context, "com.oppo.ohome")
		}
		return versionCode
	}

	/**
	 * 获取包版本号
	 */
	@JvmStatic
	fun getPackageVersion(context: Context?, pkgName: String): Int {
		// The !! makes a null context throw before any lookup.
		val pkgManager = context!!.packageManager
		try {
			val info = pkgManager.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS)
			return info.versionCode
		} catch (e: PackageManager.NameNotFoundException) {
			Log.d("IotUtils", "getVersion $pkgName e: $e")
			return -1
		}
	}

	/**
	 * 是否支持最新版本的iot
	 */
	@JvmStatic
	fun isIotVersionSupported(context: Context): Boolean {
		val version = getIotVersion(context)
		Log.d("IotUtils", "version: $version")
		// A missing package yields -1, which is below 20400, so absence reads as unsupported.
		return version >= 20400
	}

	/**
	 *通知联动闹钟信息修改
	 */
	@JvmStatic
	fun notifyAlarmChange(context: Context, type: Int, enable: Int, id: Long) {
		sendAlarmBroadcast(context, type, enable, id)
	}

	/**
	 * 发送广播给智能家居应用的闹钟接收器
	 */
	@JvmStatic
	fun sendAlarmBroadcast(context: Context, type: Int, enable: Int, id: Long) {
		val intent = Intent()
		val packName: String
		// The target package is chosen by OS level, not by which package is installed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			packName = "com.heytap.smarthome"
		} else {
			packName = "com.oppo.ohome"
		}
		val name =
			ComponentName(packName, "com.heytap.smarthome.scene.ui.condition.timing.clock.SystemClockAppReceiver")
		intent.setComponent(name)
		intent.putExtra("clock.intent.key.id", id)
		intent.putExtra("clock.intent.key.type", type)
		intent.putExtra("clock.intent.key.enable", enable)
		context.sendBroadcast(intent, "com.oppo.permission.safe.IOT")
	}
}
