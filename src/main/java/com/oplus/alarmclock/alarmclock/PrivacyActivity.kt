/*
 * Shows the privacy screen by hosting AlarmPrivacyFragment in a container under a toolbar with an
 * up button. Padding and the scrollable app bar are set on create and again on each layout type
 * change. The status bar style is reapplied on configuration changes. registerActivity on create
 * is paired with removing activityRef from ActivityUtils.activities on destroy.
 */
package com.oplus.alarmclock.alarmclock

import alarm.ui.AlarmPrivacyFragment
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.ActivityUtils
import utils.DeviceUtils
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.alarmclock.BaseActivity

class PrivacyActivity : BaseActivity() {
    private var appBarLayout: AppBarLayout? = null
    private var fragmentContainer: FrameLayout? = null

    override fun onLayoutTypeChanged() {
        super.onLayoutTypeChanged()
        applyContentPadding(fragmentContainer, appBarLayout)
        appBarLayout?.let { DeviceUtils.setupScrollableAppBar(this, it, fragmentContainer) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyStatusBarStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_privacy)
        setSupportActionBar(findViewById<COUIToolbar>(ViewIds.toolbar))
        // The !! throws if no action bar is present after setSupportActionBar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        appBarLayout = findViewById(ViewIds.app_bar)
        fragmentContainer = findViewById(ViewIds.fragment_container)
        applyContentPadding(fragmentContainer, appBarLayout)
        appBarLayout?.let { DeviceUtils.setupScrollableAppBar(this, it, fragmentContainer) }
        // replace swaps out any fragment already in the container.
        supportFragmentManager.beginTransaction().replace(ViewIds.fragment_container,
            AlarmPrivacyFragment()
        ).commit()
        applyStatusBarStyle()
        registerActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtils.activities.remove(activityRef)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so none reaches further handling, but only home finishes
        // the activity.
        return true
    }
}
