/*
 * Shows the open source license text inside a scroll view whose padding depends on the window and
 * device type. The text is read from an HTML asset on a background task and set into a TextView.
 * onCreate picks the padding, starts LicenseLoadTask and registers the activity.
 * onConfigurationChanged recomputes the padding with the app bar height added on top, and
 * onDestroy cancels the task and unregisters. The task holds the activity weakly and writes to
 * contentText only if the activity still exists.
 */
package com.oplus.alarmclock.alarmclock

import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.ActivityUtils
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.FlexibleWindowUtils
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.alarmclock.BaseActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference

class OpenSourceActivity : BaseActivity() {
    private var scrollView: NestedScrollView? = null

    private var appBarLayout: AppBarLayout? = null

    private var contentText: TextView? = null
    /**
     * Kept so onDestroy can cancel the load.
     */
    private var licenseTask: LicenseLoadTask? = null

    private fun loadLicense() {
        licenseTask = LicenseLoadTask(this).also {
            it.execute()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Stays 0 when there is no app bar, so the top padding is then only the 20dp dimension.
        var appBarInitHeight = 0
        if (appBarLayout != null) {
            appBarInitHeight = appBarLayout!!.measuredHeight
        }
        // Tablets outside a flexible window get wider side padding, and every other case uses 24dp
        // sides. For example, a tablet rotated to landscape uses open_source_oslo_land_padding,
        // while portrait uses layout_dp_84.
        if (AlarmSettings.isTablet(this) && !FlexibleWindowUtils.canUseFlexible(resources.configuration)) {
            val padding: Int
            if (AlarmSettings.isScreenRotatedLandscape()) {
                padding = getResources().getDimensionPixelSize(DimenRes.open_source_oslo_land_padding)
            } else {
                padding = getResources().getDimensionPixelSize(DimenRes.layout_dp_84)
            }
            // Top padding is the app bar's measured height plus 20dp, unlike onCreate, which uses
            // 20dp alone.
            scrollView?.setPadding(
                padding,
                appBarInitHeight + getResources().getDimensionPixelSize(DimenRes.layout_dp_20),
                padding,
                0
            )
        } else {
            val padding = getResources().getDimensionPixelSize(DimenRes.layout_dp_24)
            scrollView?.setPadding(
                padding,
                appBarInitHeight + getResources().getDimensionPixelSize(DimenRes.layout_dp_20),
                padding,
                0
            )
        }
        appBarLayout?.let { DeviceUtils.setupScrollableAppBar(this, it, scrollView) }
        applyStatusBarStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_open_source)
        val toolbar = findViewById<COUIToolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener { view: View? ->
                finish()
            }
        }
        appBarLayout = findViewById(ViewIds.app_bar)
        contentText = findViewById(ViewIds.text_content)
        scrollView = findViewById(ViewIds.scrollView)
        val config = getResources().configuration
        val padding: Int
        // The flexible window check comes first, so a tablet in a flexible window gets the 24dp
        // padding rather than the tablet padding.
        if (FlexibleWindowUtils.canUseFlexible(config)) {
            padding = getResources().getDimensionPixelSize(DimenRes.layout_dp_24)
            scrollView?.setPadding(
                padding,
                getResources().getDimensionPixelSize(DimenRes.layout_dp_20),
                padding,
                0
            )
        } else if (AlarmSettings.isTablet(this)) {
            if (AlarmSettings.isScreenRotatedLandscape()) {
                padding = getResources().getDimensionPixelSize(DimenRes.open_source_oslo_land_padding)
            } else {
                padding = getResources().getDimensionPixelSize(DimenRes.layout_dp_84)
            }
            scrollView?.setPadding(
                padding,
                getResources().getDimensionPixelSize(DimenRes.layout_dp_20),
                padding,
                0
            )
        } else {
            // Large screens that are neither flexible nor tablets get 84dp sides and no top
            // padding.
            if (DeviceUtils.isLargeScreen(this)) {
                scrollView?.setPadding(
                    getResources().getDimensionPixelSize(DimenRes.layout_dp_84), 0,
                    getResources().getDimensionPixelSize(DimenRes.layout_dp_84), 0
                )
            } else {
                val padding = getResources().getDimensionPixelSize(DimenRes.layout_dp_24)
                scrollView?.setPadding(
                    padding,
                    getResources().getDimensionPixelSize(DimenRes.layout_dp_20),
                    padding,
                    0
                )
            }
        }
        appBarLayout?.let { DeviceUtils.setupScrollableAppBar(this, it, scrollView) }
        loadLicense()
        applyStatusBarStyle()
        registerActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true lets the running background read be interrupted. A cancelled AsyncTask does
        // not call onPostExecute, so no text is set afterwards.
        licenseTask?.cancel(true)
        ActivityUtils.activities.remove(activityRef)
    }

    class LicenseLoadTask(activity: OpenSourceActivity) : AsyncTask<Void?, Void?, String?>() {
        /**
         * Held weakly so the pending task does not keep a destroyed activity from being collected.
         */
        private val activityRef: WeakReference<OpenSourceActivity>

        init {
            activityRef = WeakReference<OpenSourceActivity>(activity)
        }

        override fun doInBackground(vararg params: Void?): String? {
            val openSourceActivity = activityRef.get()
            val inputStream = openSourceActivity?.assets?.open("clock_source_license.html")
            // use closes the reader even if reading or parsing throws. The HTML is parsed in
            // compact mode, and toString drops the markup, leaving plain text.
            BufferedReader(InputStreamReader(inputStream)).use { `in` ->
                return Html.fromHtml(`in`.readText(), Html.FROM_HTML_MODE_COMPACT).toString()
            }
        }

        /**
         * Runs on the main thread after doInBackground; if the activity has been collected, the
         * result is dropped.
         */
        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            val activity = activityRef.get()
            if (activity != null) {
                val textView = activity.contentText
                textView?.text = s
            }
        }
    }
}
