/*
 * Builds the ring history list with date-time group headers. Records come either from all ring
 * steps or from one alarm's steps of the day. loadRecords walks them in query order, threading the
 * previous header string and the open group through addRecordEntry. A record starts a new group
 * when its header differs from the previous one. When a group closes, or at the last record, its
 * first record's headerText becomes the header plus a plural rung count.
 */
package com.oplus.alarmclock.mvvm.ringrecord

import androidx.lifecycle.MutableLiveData
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.mvvm.base.BaseViewModel
import ring.AlarmRing
import ring.AlarmRingOperator
import alarm.display.AlarmTimeFormatter
import app.resources.StringResources
import app.widget2.FontFormatter

class RingRecordViewModel : BaseViewModel() {
    private fun createRecordsLiveData(): MutableLiveData<List<AlarmRing>> = MutableLiveData()

    val recordsLive: MutableLiveData<List<AlarmRing>> by lazy {
        createRecordsLiveData()
    }

    private fun formatRecordHeader(ring: AlarmRing, fontFormatter: FontFormatter): String {
        return "${AlarmTimeFormatter.formatRingDate(ring, fontFormatter)}${AlarmTimeFormatter.formatRingTime(ring.ringTime)} | "
    }

    private fun isDifferent(str1: String, str2: String?): Boolean {
        return str1 != str2
    }

    /**
     * Needs a non-empty group; the group size serves as both the plural quantity and the format
     * argument.
     */
    private fun appendRungCount(lastGroup: MutableList<AlarmRing>, header: String?) {
        lastGroup[0].headerText = header +
            AlarmClockApplication.getInstance().resources.getQuantityString(
                StringResources.have_rung_alarm,
                lastGroup.size,
                lastGroup.size
            )
    }

    private fun addRecordEntry(
        ring: AlarmRing,
        lastGroup: MutableList<AlarmRing>,
        lastDate: String?,
        fontFormatter: FontFormatter,
        isLast: Boolean
    ): String {
        val currentDate = formatRecordHeader(ring, fontFormatter)
        // lastDate is null for the first record, so that record always shows a header.
        ring.headerVisible = isDifferent(currentDate, lastDate)
        // A new header closes the previous group, which then gets its rung count
        if (ring.headerVisible && lastGroup.isNotEmpty()) {
            appendRungCount(lastGroup, lastDate)
            lastGroup.clear()
        }

        lastGroup.add(ring)
        // Example: headers A, A, B. When B arrives, r0 gets A with a count of 2. Here r2 then gets
        // B with a count of 1, because no later header will close the last group.
        if (isLast) {
            appendRungCount(lastGroup, currentDate)
        }

        return currentDate
    }

    /**
     * -1 is the default and selects all ring steps instead of one alarm's.
     */
    fun loadRecords(alarmId: Long = -1L) {
        launchAndPost(recordsLive) {
            val list = if (alarmId == -1L) {
                AlarmRingOperator.queryRingSteps()
            } else {
                AlarmRingOperator.queryStepsOfDay(alarmId)
            }
            val fontFormatter = FontFormatter(AlarmClockApplication.getInstance())
            var lastDate: String? = null
            val lastGroup = arrayListOf<AlarmRing>()
            // On an empty list the loop body never runs, so no header or count is written.
            for (index in list.indices) {
                val ring = list[index]
                lastDate = addRecordEntry(
                    ring,
                    lastGroup,
                    lastDate,
                    fontFormatter,
                    index == list.indices.last
                )
                ring.description = AlarmTimeFormatter.describeRing(ring)
            }
            list
        }
    }
}
