/*
 * Hosts the dial clock settings screen as a bottom sheet panel over the activity. onCreate builds
 * CyroTiaSettingFragment from the launching intent's extras and passes it to showPanel. showPanel
 * places it in an AddCityBottomSheetFragment and shows that sheet once, and onDestroy dismisses
 * the sheet.
 */
package com.coloros.refusedesktop

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.oplus.alarmclock.BaseActivity
import app.log.ClockLogger
import app.worldclock.AddCityBottomSheetFragment
import cyrotia.settings.CyroTiaSettingFragment

class CyroTiaSettingActivity : BaseActivity() {

    companion object {
        private const val TAG = "CyroTiaSettingActivity"
        private const val FRAGMENT_CONTAINER = "CyroTiaSettingFragment"
    }

    /**
     * Kept so that onDestroy can dismiss the sheet.
     */
    private var bottomSheet: COUIBottomSheetDialogFragment? = null

    @RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        setSupportActionBar(null)
        super.onCreate(savedInstanceState)
        this.window.navigationBarColor = Color.parseColor("#FAFAFA")
        ClockLogger.debugTagged(TAG, "onCreate")
        showPanel(CyroTiaSettingFragment().apply { arguments = intent.extras })
    }

    override fun onDestroy() {
        super.onDestroy()
        ClockLogger.debugTagged(TAG, "onDestroy")
        bottomSheet?.dismiss()
    }

    fun showPanel(fragment: COUIPanelFragment) {
        val element = supportFragmentManager.findFragmentByTag(FRAGMENT_CONTAINER)
        // A sheet already registered under the tag, such as one restored after recreation, is
        // reused instead of adding a second one.
        bottomSheet = if (element is AddCityBottomSheetFragment) {
            element
        } else {
            AddCityBottomSheetFragment().apply {
                val args = Bundle()
                // Flags the add-city sheet as opened from the dial clock settings.
                args.putBoolean("from_dial_clock_setting", true)
                arguments = args
            }
        }
        bottomSheet?.setMainPanelFragment(fragment)
        // Showing only when not yet added avoids adding the same fragment twice.
        if (bottomSheet?.isAdded != true) {
            bottomSheet?.show(supportFragmentManager, FRAGMENT_CONTAINER)
        }
    }
}
