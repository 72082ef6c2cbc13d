/*
 * Shows the list of alarm ring records, optionally filtered by a search time passed in the intent.
 * initData observes recordsLive before asking the view model to load, and every emission goes
 * through showRecords. showRecords hides the loading view and switches between the empty state and
 * the adapter. The jump-to-date menu item opens RingRecordDialog, whose onTimeSelected callback
 * writes the chosen time back into the intent, shows the loading view and reloads. The layout
 * callbacks set the list's side padding for each screen size and its top padding to the app bar's
 * measured height.
 */
package com.oplus.alarmclock.alarmclock

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.DimenRes
import app.resources.MenuResources
import app.resources.ViewIds
import app.ui.RingRecordDialog
import alarmmodel.AlarmUtils
import utils.DeviceUtils
import app.util3.EmptyStateHelper
import com.oplus.alarmclock.adapter.RingRecordAdapter
import com.oplus.alarmclock.databinding.ActivityRingRecordBinding
import com.oplus.alarmclock.mvvm.base.BaseVMActivity
import com.oplus.alarmclock.mvvm.ringrecord.RingRecordViewModel
import ring.AlarmRing
import darkmode.DarkModeUtils

/**
 * 响铃记录列表 Activity
 */
class RingRecordActivity : BaseVMActivity<ActivityRingRecordBinding, RingRecordViewModel>(),
    RingRecordDialog.TimeSelectListener {

    /**
     * Created on first access, which happens in initViews when the list is wired up.
     */
    private val adapter by lazy { RingRecordAdapter() }


    /**
     * The top padding equals the app bar's measured height, so the first row starts below the app
     * bar. The side padding comes from the landscape dimension.
     */
    override fun onLargeHorizontalLayout() {
        super.onLargeHorizontalLayout()
        binding.list.setPadding(
            resources.getDimensionPixelSize(
                DimenRes.settings_oslo_land_padding
            ), binding.appBar.measuredHeight, resources.getDimensionPixelSize(
                DimenRes.settings_oslo_land_padding
            ), 0
        )
    }

    override fun onMiddleLayout() {
        super.onMiddleLayout()
        binding.list.setPadding(0, binding.appBar.measuredHeight, 0, 0)
    }

    override fun onLargeVerticalLayout() {
        super.onLargeVerticalLayout()
        binding.list.setPadding(
            resources.getDimensionPixelSize(
                DimenRes.settings_oslo_port_padding
            ), binding.appBar.measuredHeight, resources.getDimensionPixelSize(
                DimenRes.settings_oslo_port_padding
            ), 0
        )
    }

    /**
     * The observer is registered before loading, so the first result reaches showRecords.
     */
    override fun initData() {
        viewModel.recordsLive.observe(this) { records ->
            showRecords(records)
        }
        intent.let {
            val searchTime = it.getLongExtra(SEARCH_TIME, 0)
            // A missing extra reads as 0, which selects the no-argument loadRecords overload. Any
            // other value is passed on as the search time.
            if (searchTime == 0L) {
                viewModel.loadRecords()
            } else {
                viewModel.loadRecords(searchTime)
            }
        }
    }

    override fun initViews() = with(binding) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        list.layoutManager = LinearLayoutManager(this@RingRecordActivity)
        list.adapter = adapter
        // Pushes the app bar content below the status bar by adding its height as top padding.
        appBar.setPadding(0, DeviceUtils.getStatusBarHeight(this@RingRecordActivity), 0, 0)
        // The large-layout branches here set the top padding to 0, while the later layout
        // callbacks set it to the app bar height.
        when (this@RingRecordActivity.layoutType) {
            DeviceUtils.LayoutType.LARGE_HORIZONTAL -> {
                val padding =
                    resources.getDimensionPixelSize(DimenRes.settings_oslo_land_padding)
                binding.list.setPadding(padding, 0, padding, 0)
            }

            DeviceUtils.LayoutType.LARGE_VERTICAL -> {
                val padding =
                    resources.getDimensionPixelSize(DimenRes.settings_oslo_port_padding)
                binding.list.setPadding(padding, 0, padding, 0)
            }

            else -> binding.list.setPadding(0, binding.appBar.measuredHeight, 0, 0)
        }
        DeviceUtils.setupScrollableAppBar(this@RingRecordActivity, appBar, list)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuResources.activity_ring_record_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // The dialog opens with the current SEARCH_TIME extra, or 0 if none was set, and
            // reports back to this activity through onTimeSelected.
            ViewIds.jump_to_date -> intent.let {
                RingRecordDialog(
                    this@RingRecordActivity, it.getLongExtra(SEARCH_TIME, 0)
                ).setListener(this)
            }
        }
        // Every item is reported as handled, including ids not matched above.
        return true
    }

    /**
     * The visibility check keeps repeated empty results from resetting alpha and re-running the
     * empty-state helper.
     */
    private fun showEmptyView() = with(binding) {
        if (noDataCl.visibility != View.VISIBLE) {
            noDataCl.visibility = View.VISIBLE
            list.visibility = View.GONE
            viewEmpty.let {
                it.alpha = 1f
                EmptyStateHelper.showEmptyView(DarkModeUtils.isDarkMode(this@RingRecordActivity), it)
            }
        }
    }


    private fun showRecords(records: List<AlarmRing>) = with(binding) {
        loadingRl.visibility = View.GONE
        // On an empty list the adapter keeps its old rows, but the list itself is hidden.
        if (records.isEmpty()) {
            showEmptyView()
        } else {
            noDataCl.visibility = View.GONE
            list.visibility = View.VISIBLE
            adapter.updateData(records)
        }
    }

    companion object {

        const val SEARCH_TIME = "search_time"
    }

    /**
     * Storing the time in the intent makes the next jump-to-date dialog open on it. The loading
     * view stays visible until recordsLive emits and showRecords hides it.
     */
    override fun onTimeSelected(time: Long) {
        intent.putExtra(SEARCH_TIME, time)
        binding.loadingRl.visibility = View.VISIBLE
        viewModel.loadRecords(time)
    }
}
