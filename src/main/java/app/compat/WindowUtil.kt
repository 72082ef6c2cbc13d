/*
 * Reads a display's initial density and sets the home/menu key state of a window. It switches
 * between the Oplus wrapper APIs on version 30.6+ and the older native compat classes. The three
 * public setters only pick a state value and hand it to setHomeMenuKeyState, which applies it.
 * Every platform call is wrapped in runCatching, so a missing class or a rejected call is
 * swallowed instead of thrown.
 */
package app.compat

import android.view.Window
import androidx.annotation.RequiresPermission
import com.oplus.compat.view.WindowManagerNative
import com.oplus.view.OplusWindowAttributesManager
import com.oplus.wrapper.os.ServiceManager
import com.oplus.wrapper.view.IWindowManager

/**
 * 窗口工具类
 */
object WindowUtil {
    @JvmStatic
    fun getInitialDisplayDensity2(displayId: Int, defaultValue: Int = 480): Int {
        return runCatching {
            if (VersionCompat.isOplusVersionAtLeast30_6()) {
                // Looks up the window service binder by name, wraps it as IWindowManager and
                // queries the density for displayId. Any exception here or in the native path
                // returns defaultValue.
                IWindowManager.Stub.asInterface(ServiceManager.getService("window"))
                    .getInitialDisplayDensity(displayId)
            } else {
                WindowManagerNative.getInitialDisplayDensity(displayId)
            }
        }.getOrDefault(defaultValue)
    }

    /**
     * 设置系统栏(home键和menu键)可见。
     */
    @JvmStatic
    @RequiresPermission("com.oplus.permission.safe.WINDOW")
    fun setDefaultStatusBar(window: Window) {
        val defState = runCatching {
            // On 30.6+ a literal state is passed instead of the native constant, and the same
            // literal is used if reading the constant throws.
            if (VersionCompat.isOplusVersionAtLeast30_6()) 0 else WindowManagerNative.LayoutParamsNative.DEFAULT_STATUS_BAR
        }.getOrElse { 0 }

        setHomeMenuKeyState(window, defState)
    }


    /**
     * 隐藏系统栏(home键和menu键)。
     */
    @JvmStatic
    @RequiresPermission("com.oplus.permission.safe.WINDOW")
    fun disableStatusBar(window: Window) {
        val disableState = runCatching {
            if (VersionCompat.isOplusVersionAtLeast30_6()) 1 else WindowManagerNative.LayoutParamsNative.DISABLE_STATUS_BAR
        }.getOrElse { 1 }

        setHomeMenuKeyState(window, disableState)
    }

    /**
     * 忽略home键和menu键。
     */
    @JvmStatic
    @RequiresPermission("com.oplus.permission.safe.WINDOW")
    fun ignoreHomeMenuKey(window: Window) {
        val disableState = runCatching {
            if (VersionCompat.isOplusVersionAtLeast30_6()) 1 else WindowManagerNative.LayoutParamsNative.IGNORE_HOME_MENU_KEY
        }.getOrElse { 1 }

        setHomeMenuKeyState(window, disableState)
    }

    /**
     * 设置系统栏(home键和menu键)状态。
     */
    @JvmStatic
    @RequiresPermission("com.oplus.permission.safe.WINDOW")
    fun setHomeMenuKeyState(window: Window, state: Int) {
        runCatching {
            if (VersionCompat.isOplusVersionAtLeast30_6()) {
                OplusWindowAttributesManager.setIgnoreHomeMenuKeyState(window, state)
            } else {
                // Older versions write the state into the object returned by window.attributes
                // through the native helper, rather than making a window-level manager call.
                WindowManagerNative.LayoutParamsNative.setHomeAndMenuKeyState(
                    window.attributes,
                    state
                )
            }
        }
    }
}
