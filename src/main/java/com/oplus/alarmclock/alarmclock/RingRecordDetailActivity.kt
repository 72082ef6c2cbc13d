/*
 * Shows one alarm ring record together with the other ring records of the same alarm. start()
 * packs the AlarmRing into the intent under ALARM_RING. initData reads it back, hands it to the
 * view model through updateRing, and loads the related records by alarmId. detailLive drives the
 * header through data binding and the digital clock, and listLive feeds the adapter. Layout
 * callbacks adjust only the side padding of contentCl for each screen size.
 */
package com.oplus.alarmclock.alarmclock

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.DimenRes
import alarmmodel.AlarmUtils
import utils.DeviceUtils
import com.oplus.alarmclock.adapter.RingRecordDetailAdapter
import com.oplus.alarmclock.databinding.ActivityRingRecordDetailBinding
import com.oplus.alarmclock.mvvm.base.BaseVMActivity
import com.oplus.alarmclock.mvvm.ringrecord.RingRecordDetailViewModel
import ring.AlarmRing
import com.oplus.alarmclock.view.DigitalClock
import java.util.Calendar

/**
 * 响铃记录详情
 */
class RingRecordDetailActivity :
    BaseVMActivity<ActivityRingRecordDetailBinding, RingRecordDetailViewModel>() {

    /**
     * Lazily built adapter for the related records, attached to the list in initViews.
     */
    private val adapter by lazy { RingRecordDetailAdapter() }


    override fun onLargeHorizontalLayout() {
        super.onLargeHorizontalLayout()
        binding.contentCl.setPadding(
            resources.getDimensionPixelSize(
                DimenRes.settings_oslo_land_padding
            ), 0, resources.getDimensionPixelSize(
                DimenRes.settings_oslo_land_padding
            ), 0
        )
    }

    override fun onMiddleLayout() {
        super.onMiddleLayout()
        binding.contentCl.setPadding(0, 0, 0, 0)
    }

    override fun onLargeVerticalLayout() {
        super.onLargeVerticalLayout()
        binding.contentCl.setPadding(
            resources.getDimensionPixelSize(
                DimenRes.settings_oslo_port_padding
            ), 0, resources.getDimensionPixelSize(
                DimenRes.settings_oslo_port_padding
            ), 0
        )
    }

    /**
     * Both observers are registered before updateRing and loadRingRecords run, so their first
     * results are delivered.
     */
    override fun initData() = with(viewModel) {
        detailLive.observe(this@RingRecordDetailActivity) {
            showAlarmRing(it)
        }
        listLive.observe(this@RingRecordDetailActivity) {
            adapter.updateData(it)
        }
        // The cast is to a non-null type, so a missing extra throws here. The activity relies on
        // being started through start().
        val alarmRing = intent.getSerializableExtra(ALARM_RING) as AlarmRing
        updateRing(alarmRing)
        loadRingRecords(alarmRing.alarmId)
    }

    override fun initViews() = with(binding) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list.layoutManager = LinearLayoutManager(this@RingRecordDetailActivity)
        list.adapter = adapter

        when (this@RingRecordDetailActivity.layoutType) {
            DeviceUtils.LayoutType.LARGE_HORIZONTAL -> {
                val padding =
                    resources.getDimensionPixelSize(DimenRes.settings_oslo_land_padding)
                contentCl.setPadding(padding, 0, padding, 0)
            }

            DeviceUtils.LayoutType.LARGE_VERTICAL -> {
                val padding =
                    resources.getDimensionPixelSize(DimenRes.settings_oslo_port_padding)
                contentCl.setPadding(padding, 0, padding, 0)
            }

            else -> contentCl.setPadding(0, 0, 0, 0)
        }
        // Adds the status bar height as top padding so the app bar content sits below it.
        appBar.setPadding(0, DeviceUtils.getStatusBarHeight(this@RingRecordDetailActivity), 0, 0)
    }

    /**
     * Home finishes the activity, and every other item is still reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> true
    }

    /**
     * The binding variable fills the bound views, while the time goes through showAlarmTime to the
     * DigitalClock.
     */
    fun showAlarmRing(ring: AlarmRing) {
        binding.alarmRing = ring
        showAlarmTime(binding.timeDc, ring)
    }

    /**
     * ringTime is read as epoch milliseconds into a Calendar in the default time zone and locale.
     */
    fun showAlarmTime(digitalClock: DigitalClock, ring: AlarmRing) {
        val cal: Calendar = Calendar.getInstance()
        cal.setTimeInMillis(ring.ringTime)
        digitalClock.updateTime(cal)
    }

    companion object {

        const val ALARM_RING = "alarm_ring"

        /**
         * @param context 上下文
         */
        fun start(context: Context, alarmRing: AlarmRing) {
            val starter = Intent(context, RingRecordDetailActivity::class.java)
            starter.putExtra(ALARM_RING, alarmRing)
            context.startActivity(starter)
        }
    }
}
