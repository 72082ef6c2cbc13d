/*
 * Common base activity that, in onCreate, sets an immersive layout with transparent bars and picks
 * the navigation bar style from isStatusBarFitted. It can also register with ActivityRegistry and
 * create a status-bar click helper. Subclasses steer each step by overriding the three boolean
 * hooks. These hooks are read during super.onCreate, so their answers must not depend on state the
 * subclass sets later.
 */
package com.oplus.clock.common.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oplus.clock.common.utils.ColorStatusBarResponseUtil
import registry.ActivityRegistry
import app.log.ClockLogger
import app.log.WindowUtils

abstract class BaseCompatActivity : AppCompatActivity(), ColorStatusBarResponseUtil.ClickTopListener {

    var statusBarUtil: ColorStatusBarResponseUtil? = null

    open fun isStatusBarFitted(): Boolean {
        return true
    }

    open fun needsStatusBarResponse(): Boolean {
        return false
    }

    open fun shouldRegisterUiMonitor(): Boolean {
        return true
    }

    override fun onClickTop() {
        ClockLogger.debugTagged(
            "BaseActivity",
            "status bar clicked"
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        statusBarUtil?.unregisterReceiver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 全面屏设置
        WindowUtils.setImmersiveLayout(this)
        WindowUtils.setTransparentBars(this)
        if (isStatusBarFitted()) {
            WindowUtils.setNavigationBar(this)
        } else {
            WindowUtils.setNavigationBar(this, false)
        }

        if (shouldRegisterUiMonitor()) {
            ActivityRegistry.getInstance().register(this)
        }

        if (needsStatusBarResponse()) {
            // The helper is created at most once. Its listener is this activity, so status-bar
            // taps reach onClickTop, and onDestroy unregisters it.
            if (statusBarUtil == null) {
                ColorStatusBarResponseUtil(this).apply {
                    statusBarUtil = this
                    setListener(this@BaseCompatActivity)
                }.reregister()
            }
        }
    }
}
