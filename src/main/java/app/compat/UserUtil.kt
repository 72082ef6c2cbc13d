/*
 * Resolves user ids for the calling process and for the current user, picking an API by SDK level
 * and Oplus version. Each method catches Throwable around its platform calls. Failures in
 * getCurrentUserId, getUserIdentifier and getMyUserId yield 0, and the first and last of these
 * also log the error under the tag ActivityNativeUtils.
 */
package app.compat

import android.app.OplusActivityManager
import android.os.Process
import app.log.ClockLogger
import app.support.AppFunctionSupport
import com.oplus.compat.app.ActivityManagerNative
import com.oplus.compat.os.UserHandleNative
import com.oplus.wrapper.os.UserHandle

/**
 * ActivityManagerNative 类下为系统隐藏接口，此处主要用于获取当前用户id号。
 */
object UserUtil {
    /**
     * 获取当前用户id号。
     * @return 返回当前用户id号
     */
    @JvmStatic
    fun getCurrentUserId(): Int {
        var currentUserID = 0
        try {
            // There are three paths: API 34+ on Oplus version 34 asks OplusActivityManager, other
            // API 34+ builds call AppFunctionSupport.getCurrentUser(), and earlier releases use
            // ActivityManagerNative.
            currentUserID = if (VersionCompat.isApi34OrLater()) {
                if (VersionCompat.isOplusVersion34()) {
                    OplusActivityManager().currentUser
                } else {
                    AppFunctionSupport.getCurrentUser()
                }

            } else {
                ActivityManagerNative.getCurrentUser()
            }

            ClockLogger.debugTagged(
                "ActivityNativeUtils",
                "getCurrentUser currentUserID: $currentUserID"
            )
        } catch (e: Throwable) {
            // The error is only logged. currentUserID keeps its initial 0, which is what the
            // caller receives.
            ClockLogger.errorTagged(
                "ActivityNativeUtils",
                "getCurrentUser error : ${e.message}"
            )
        }
        return currentUserID
    }

    /**
     * 获取当前用户id号。
     * @return 返回当前用户id号 Used to specify the identity of a particular user.
     */
    @JvmStatic
    fun getUserIdentifier(): Int {
        return try {
            if (VersionCompat.isOplusVersionAtLeast30_6()) {
                UserHandle(
                    Process.myUserHandle()
                ).identifier
            } else {
                UserHandleNative.getIdentifier(Process.myUserHandle())
            }
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * 获取当前用户id号。
     * @return 返回当前用户id号
     */
    @JvmStatic
    fun getUserCurrent(): Int {
        // On API 34+ the wrapper constant is read first. If touching it throws, control falls
        // through to the native constant, which is also the only source on older releases.
        if (VersionCompat.isApi34OrLater()) {
            try {
                return UserHandle.USER_CURRENT
            } catch (e: Throwable) {
            }
        }
        return UserHandleNative.USER_CURRENT
    }

    @JvmStatic
    fun getMyUserId(): Int {
        return try {
            if (VersionCompat.isOplusVersionAtLeast30_6()) {
                UserHandle.myUserId()
            } else {
                UserHandleNative.myUserId()
            }
        } catch (e: Throwable) {
            ClockLogger.errorTagged(
                "ActivityNativeUtils",
                "addViewForWindowManager userID error:" + e.message
            )
            0
        }
    }
}
