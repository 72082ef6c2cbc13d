/*
 * Adds screen-configuration handling. After the base setup in onCreate, the activity attaches
 * itself to the UIConfigMonitor singleton and sets its UI orientation. System configuration
 * changes are forwarded to that monitor, and onConfigChanged reapplies the orientation for
 * ValmeBexConfig entries.
 */
package com.oplus.clock.common.mvvm.base

import android.content.res.Configuration
import android.os.Bundle
import com.oplus.clock.common.uiconfig.UIConfigMonitor
import app.fragment.ConfigChange
import app.fragment.ValmeBexConfig
import app.log.ValmeBexUtils

abstract class BaseScreenActivity : BaseCompatActivity(), UIConfigMonitor.ConfigListener {

    fun registerConfigMonitor() {
        UIConfigMonitor.getInstance().attachActivity(this)
        // Orientation is applied once at creation, then again on each ValmeBexConfig change.
        ValmeBexUtils.updateUiOrientation(this)
    }

    override fun onConfigChanged(configList: Collection<ConfigChange>) {
        // Only ValmeBexConfig entries are handled; other changes in the list are ignored.
        configList.forEach { config ->
            when (config) {
                is ValmeBexConfig -> {
                    ValmeBexUtils.updateUiOrientation(this)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The monitor receives the new configuration before the layout branch is chosen.
        UIConfigMonitor.getInstance().updateConfiguration(newConfig)

        updateScreenLayout()
    }

    /**
     * Non-tablets return early. On tablets the landscape-fold check runs first, so a device
     * matching both fold checks takes the landscape branch, and one matching neither takes the
     * portrait branch.
     */
    private fun updateScreenLayout() {
        if (!ValmeBexUtils.isTablet(this)) {
            return
        }

        if (ValmeBexUtils.isLandscapeFold(this)) {
            applyLandscapeLayout()
        } else if (ValmeBexUtils.isPortraitFold(this)) {
            applyFoldLayout()
        } else {
            applyPortraitLayout()
        }
    }

    fun applyLandscapeLayout() {

    }

    fun applyPortraitLayout() {

    }

    fun applyFoldLayout() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerConfigMonitor()
    }
}
