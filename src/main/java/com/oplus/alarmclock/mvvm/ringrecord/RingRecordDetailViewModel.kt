/*
 * Serves one alarm's ring-step records as display-ready AlarmRing objects through two lazily
 * created LiveData holders. loadRingRecords fills the text fields of each queried step. updateRing
 * fills one ring's header and description. Each hands a block to launchAndPost together with the
 * LiveData meant to receive the block's result.
 */
package com.oplus.alarmclock.mvvm.ringrecord

import androidx.lifecycle.MutableLiveData
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.mvvm.base.BaseViewModel
import ring.AlarmRing
import ring.AlarmRingOperator
import alarm.display.AlarmTimeFormatter
import app.widget2.FontFormatter

class RingRecordDetailViewModel : BaseViewModel() {
    val listLive: MutableLiveData<List<AlarmRing>> by lazy {
        createListLiveData()
    }

    val detailLive: MutableLiveData<AlarmRing> by lazy {
        createDetailLiveData()
    }

    private fun createListLiveData() = MutableLiveData<List<AlarmRing>>()

    private fun createDetailLiveData() = MutableLiveData<AlarmRing>()

    fun loadRingRecords(alarmId: Long) {
        launchAndPost(listLive) {
            // Built once per load and shared by every ring's date formatting.
            val fontFormatter = FontFormatter(AlarmClockApplication.getInstance())
            val list = AlarmRingOperator.queryStepsByAlarm(alarmId)
            for (ring in list) {
                ring.stepText = AlarmRingOperator.getStepText(ring)
                // Only day-type steps get a description; other steps keep whatever description
                // they already carry.
                if (AlarmRingOperator.isDayStep(ring.stepType)) {
                    ring.description = AlarmTimeFormatter.describeRing(ring)
                }
                ring.dayOffsetText = AlarmTimeFormatter.getDayOffsetSuffix(ring.ringTime)
                ring.ringDate = AlarmTimeFormatter.formatRingDate(ring, fontFormatter)
            }
            // The queried list itself, with its items mutated in place, is the posted value.
            list
        }
    }

    fun updateRing(alarmRing: AlarmRing) {
        // The caller's ring is mutated and posted, not copied, so the caller's instance also sees
        // the new header and description.
        launchAndPost(detailLive) {
            alarmRing.headerText = AlarmTimeFormatter.formatRingDate(
                alarmRing,
                FontFormatter(AlarmClockApplication.getInstance())
            )
            alarmRing.description = AlarmTimeFormatter.describeRing(alarmRing)
            alarmRing
        }
    }
}
