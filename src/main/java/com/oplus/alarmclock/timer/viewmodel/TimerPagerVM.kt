/*
 * Turns repository updates into the positions whose timers switched between running and paused. It
 * registers its listener on construction. Each update is compared position by position with the
 * states from the previous update, and the changed indices are posted through changes together
 * with the list after checkbox merging. On clear, it calls switchModeByUser(true) before the base
 * cleanup.
 */
package com.oplus.alarmclock.timer.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.timer2.DialStyle
import app.timer2.TimerSchedule
import app.timer2.TimerState

class TimerPagerVM(application: Application) : TimerBaseAVM(application) {
    private val changeLiveData = MutableLiveData<Pair<List<Int>, List<TimerSchedule>>>()
    val changes: LiveData<Pair<List<Int>, List<TimerSchedule>>> = changeLiveData

    /**
     * Holds one state per list position from the last update, indexed by position rather than id.
     */
    private val states: ArrayList<TimerState> = arrayListOf()

    init {
        registerListener()
    }

    override fun onSchedulesUpdated(
        uiState: DialStyle,
        schedules: List<TimerSchedule>
    ) {
        super.onSchedulesUpdated(uiState, schedules)
        // 与上次状态比对，记录在开始与暂停之间切换的位置
        while (states.size < schedules.size) {
            states.add(TimerState.EXPIRED)
        }
        while (states.size > schedules.size) {
            states.removeAt(states.size - 1)
        }
        val changedIndices = ArrayList<Int>()
        for (i in 0 until schedules.size) {
            val oldState = states[i]
            val newState = schedules[i].state
            val startToFlush =
                oldState == TimerState.STARTED && newState == TimerState.PAUSED
            val pauseToFlush =
                oldState == TimerState.PAUSED && newState == TimerState.STARTED
            val needFlushTime = startToFlush || pauseToFlush
            // Example: previous states [STARTED, PAUSED] and new states [PAUSED, PAUSED] give
            // changedIndices [0].
            val changed = oldState != newState && needFlushTime
            if (changed) {
                changedIndices.add(i)
            }
            states[i] = newState
        }
        val updateSchedules = mergeEnabledState(schedules)
        // postValue allows the callback to arrive on any thread.
        changeLiveData.postValue(Pair(changedIndices, updateSchedules))
    }

    override fun onCleared() {
        timerManager.switchModeByUser(true)
        super.onCleared()
    }
}
