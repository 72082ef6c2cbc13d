/*
 * Keeps a timer list screen in step with the timer repository. A single listener lambda is stored
 * in a field, so registerListener and unregisterListener add and remove the same reference under
 * the NORMAL tag. Each repository callback goes to onSchedulesUpdated, which subclasses override.
 * Other methods forward delete, start/pause and position changes to the repository. onCleared
 * removes the listener when the ViewModel is destroyed.
 */
package com.oplus.alarmclock.timer.viewmodel

import android.app.Application
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oplus.clock.common.mvvm.vm.BaseAVM
import app.log.ClockLogger
import app.resources.StringIds
import app.timer.schedule.TimerScheduleRepository
import app.timer2.DialStyle
import app.timer2.ListenerTag
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.util3.ConsentChecker

/**
 * 计时器基类视图模型，为计时器 UI 相关逻辑提供共享的 AndroidX ViewModel 基类。
 */
open class TimerBaseAVM(application: Application) : BaseAVM(application) {

    companion object {
        private const val TAG = "TimerBaseAVM"
    }

    /** UI状态变更回调（抽取为属性，便于注册/反注册） */
    private val schedulesListener: (DialStyle, List<TimerSchedule>) -> Unit =
        { uiState, schedules ->
            onSchedulesUpdated(uiState, schedules)
        }

    /**
     * mergeEnabledState treats the second element of the last value stored here as the list
     * currently on screen.
     */
    val uiStateLiveData = MutableLiveData<Pair<DialStyle, List<TimerSchedule>>>()
    val uiStateData: LiveData<Pair<DialStyle, List<TimerSchedule>>> = uiStateLiveData
    /**
     * Falls back to DialStyle.DEFAULT whenever the repository reports a null mode.
     */
    val currentState: DialStyle
        get() = timerManager.currentMode ?: DialStyle.DEFAULT
    /**
     * Obtained through getInstance with the application, so it does not hold an Activity context.
     */
    val timerManager = TimerScheduleRepository.getInstance(application)
    private val scheduleStore = ConsentChecker()

    val scheduleStoreValue: ConsentChecker
        get() = scheduleStore

    /**
     * Re-read from getSortedSchedules on every access; it is not cached.
     */
    val schedules: List<TimerSchedule>
        get() = timerManager.getSortedSchedules()

    /**
     * 合并新的调度列表，沿用当前列表中的勾选状态。
     */
    fun mergeEnabledState(newSchedules: List<TimerSchedule>): List<TimerSchedule> {
        // 新列表只有一个时不合并
        if (newSchedules.size == 1) {
            // With exactly one item, no checkbox state is carried over from the current list.
            return newSchedules
        }
        // Example: the current list holds id 7 checked, and the new list holds ids 7 and 9, both
        // unchecked. The result is id 7 checked and id 9 unchecked. With no stored value, every
        // item keeps its own flag.
        val currentList = uiStateLiveData.value?.second ?: emptyList()
        // 沿用当前列表中同一计时器的勾选状态
        return newSchedules.map { update ->
            val matched = currentList.firstOrNull { it.scheduleId == update.scheduleId }
            // The match is the first current item with an equal scheduleId, and two null ids count
            // as equal. Every field except isCheckBox comes from the new item.
            update.copy(
                isCheckBox = matched?.isCheckBox ?: update.isCheckBox
            )
        }

    }


    /**
     * 删除指定timer
     */
    fun deleteSchedule(timerSchedule: TimerSchedule) {
        // A schedule without an id is ignored; otherwise it is wrapped in a one-element list for
        // deleteSchedules.
        val scheduleId = timerSchedule.scheduleId ?: return
        val ids = ArrayList<Long>()
        ids.add(scheduleId)
        timerManager.deleteSchedules(ids)
    }


    /**
     * 根据计时器当前状态切换计时（运行中或暂停）。
     *
     * @param timerSchedule 待切换的计时器调度实体
     */
    fun toggleTimer(timerSchedule: TimerSchedule) {
        val timerId = timerSchedule.scheduleId ?: return

        // STARTED timers go to cancelTimerAlarm and PAUSED timers to resumeTimer. Every other
        // state does nothing.
        when (timerSchedule.state) {
            TimerState.STARTED -> {
                timerManager.cancelTimerAlarm(timerId)
            }

            TimerState.PAUSED -> {
                timerManager.resumeTimer(timerId)
            }

            else -> {}
        }
    }

    /**
     * 根据计时器状态设置按钮的描述文本。
     */
    fun updateButtonDescription(
        timerState: TimerState,
        view: ImageView?,
    ) {
        // A null view makes this a no-op.
        view ?: return
        // A STARTED timer gets the pause label; every other state gets the start label.
        val contentDescription =
            if (timerState == TimerState.STARTED) {
                getApplication<Application>().getString(StringIds.text_timer_btn_pause)
            } else {
                getApplication<Application>().getString(StringIds.text_timer_btn_start)
            }
        view.contentDescription = contentDescription
    }

    /**
     * Reads the same state property that setCurrentPosition writes.
     */
    fun getTimerCount() = timerManager.state

    fun refresh() {
        registerListener()
    }

    /**
     * 列表更新回调，组件可覆写实现自身 UI 调整。
     */
    @Suppress("UNUSED_PARAMETER")
    open fun onSchedulesUpdated(
        uiState: DialStyle,
        schedules: List<TimerSchedule>,
    ) {
        // 子类按需覆写
    }

    /**
     * 注销计时器事件监听器。
     */
    fun unregisterListener() {
        timerManager.removeListener(ListenerTag.NORMAL, schedulesListener)
    }

    /**
     * 注册计时器事件监听器。
     */
    fun registerListener() {
        timerManager.addListener(ListenerTag.NORMAL, schedulesListener)
    }

    /**
     * 在 ViewModel 销毁时移除计时器监听器。
     */
    override fun onCleared() {
        // Unregistering here stops the repository from calling back into a cleared ViewModel.
        super.onCleared()
        unregisterListener()
        ClockLogger.debugTagged(
            TAG,
            "onCleared: Removed listener for ${this::class.simpleName}"
        )
    }

    fun setCurrentPosition(currentPosition: Int) {
        timerManager.state = currentPosition
    }


}
