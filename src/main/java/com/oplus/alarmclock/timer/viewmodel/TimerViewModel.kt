/*
 * Backs the timer screen, which works in one of two modes: a list of saved TimerData presets
 * ("timer mode", used while no schedule is shown) or a list of live TimerSchedule entries. Presets
 * are read through timerManager into timerListState, and schedule updates arrive through
 * onSchedulesUpdated into uiStateLiveData. Clicks, long clicks and check-all flip the checked or
 * isCheckBox flags on the objects already held in that state, then report the change through the
 * event LiveData fields. The editMode flag decides whether a click toggles a checkbox or selects
 * an item. Deletion runs through the content resolver for presets and through timerManager for
 * schedules.
 */
package com.oplus.alarmclock.timer.viewmodel

import android.app.Application
import android.view.View
import android.widget.Toast
import alarmclock.data.AlarmContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.log.ClockLogger
import app.resources.StringResources
import app.ringtone.TimerUtils
import app.timer2.DialStyle
import app.timer2.TimerAction
import app.timer2.TimerData
import app.timer2.TimerDataHelper
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.timer2.TimerUiState
import app.util3.ClockStatisticsUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils
import kotlinx.coroutines.launch

class TimerViewModel(application: Application) : TimerBaseAVM(application) {

    companion object {
        /**
         * Value of TimerData.selected that marks the active preset; onItemClick writes 0 to all
         * other presets.
         */
        private const val SELECTED_STATUS = 1
    }
    /**
     * Carries the clicked view's id to the screen once onAddClick passes its checks.
     */
    private val addClickEvent: MutableLiveData<Int> = MutableLiveData()
    val addClickLiveData: LiveData<Int> get() = addClickEvent
    private val specialClickEvent: MutableLiveData<Int> = MutableLiveData()
    val specialClickLiveData: LiveData<Int> get() = specialClickEvent
    private val timerListState = MutableLiveData<TimerUiState>()
    val timerListLiveData: LiveData<TimerUiState> = timerListState
    /**
     * The first value is true when a preset checkbox changed and false when a schedule checkbox
     * changed; the second is the item passed in by the caller.
     */
    private val checkChangeEvent = MutableLiveData<Pair<Boolean?, Any?>>()
    val checkChangeLiveData: LiveData<Pair<Boolean?, Any?>> get() = checkChangeEvent
    private val itemClickEvent = MutableLiveData<Pair<Int, Any?>>()
    val itemClickLiveData: LiveData<Pair<Int, Any?>> get() = itemClickEvent
    /**
     * Null until loadTimers reads the preference; resolveTimerCountLevel then falls back to 5.
     */
    private var maxTimerCount: Int? = null

    /** Fires when checked timers were deleted, so the screen leaves edit mode. */
    val editModeEvent = MutableLiveData<Boolean>()
    /**
     * Shared by every click handler: while true, clicks toggle checkboxes instead of selecting an
     * item or opening it.
     */
    private var editMode = false
    /**
     * 900, placed as defaultDuration in every TimerUiState this class builds.
     */
    private val defaultDuration = 15 * 60L

    private fun countSchedules(it: Pair<DialStyle, List<TimerSchedule>>) = it.second.size

    /**
     * Maps a schedule count to 0 for none, 1 at or above the limit and 2 otherwise; with a limit
     * of 5, a count of 3 gives 2 and 5 gives 1.
     */
    private fun resolveTimerCountLevel(it: Int): Int {
        return when {
            it == 0 -> 0
            it >= (maxTimerCount ?: 5) -> 1
            else -> 2
        }
    }
    /**
     * distinctUntilChanged sits before the level mapping, so a later setTimerCount has no effect
     * here until the schedule count itself changes.
     */
    val timerCountLevel: LiveData<Int> =
        uiStateData.map(::countSchedules).distinctUntilChanged().map { resolveTimerCountLevel(it) }

    init {
        loadTimers()
        registerListener()
    }

    /**
     * Java callers see this property as getValidTimerCount().
     */
    @get:JvmName("getValidTimerCount")
    val timerCount: Int get() = timerManager.getValidSchedules().size

    /**
     * Returns the list object held inside the current state, not a copy, so changes to its
     * elements are also changes to the posted state; with no state yet it returns a new empty
     * list.
     */
    fun getTimerList(): ArrayList<TimerData> = timerListState.value?.timers ?: ArrayList()

    fun getTimerListSize(): Int = getTimerList().size

    fun getDefaultTimerState(): TimerUiState {
        // The !! throws if the query returns null.
        val timerList = TimerDataHelper.queryTimers(getApplication())!!
        val activeTimer = timerList.firstOrNull { it.selected == SELECTED_STATUS }
        return TimerUiState(
            action = TimerAction.DEFAULT,
            timers = ArrayList(timerList),
            selectedTimer = activeTimer,
            defaultDuration = defaultDuration
        )
    }

    fun isEditModel() = editMode
    fun getActiveTimer() = getTimerList().firstOrNull { it.selected == SELECTED_STATUS }
    fun getCheckedTimer() = getTimerList().firstOrNull { it.checked == true }
    val activeCount: Int
        get() = timerManager.getActiveCount()

    /**
     * Acts only when exactly one schedule is active (see getCurrentSchedule): a started schedule
     * goes to cancelTimerAlarm and a paused one to resumeTimer; expired or other states are left
     * alone.
     */
    fun toggleSwitchStatus() {
        getCurrentSchedule()?.let { schedule ->
            if (schedule.state == TimerState.EXPIRED) return
            if (schedule.state == TimerState.STARTED) {
                schedule.scheduleId?.let { timerManager.cancelTimerAlarm(it) }
            } else if (schedule.state == TimerState.PAUSED) {
                schedule.scheduleId?.let { timerManager.resumeTimer(it) }
            }
        }
    }

    /**
     * Toggles the item at position in whichever list is current and then enters edit mode;
     * editMode is set even when position is out of range.
     */
    fun setCheckBoxStatus(it: Any?, position: Int) {
        if (isTimerModel()) {
            val timers = getTimerList()
            if (position in timers.indices) {
                // The flag changes on the element in place; no new TimerUiState is posted, so
                // observers learn of it only through checkChangeEvent.
                timers[position].checked = !timers[position].checked
                checkChangeEvent.postValue(Pair(true, it))
            }
        } else {
            // toMutableList copies the list, not its elements, so toggling isCheckBox still
            // mutates the schedule objects held in uiStateLiveData.
            val schedules = uiStateLiveData.value?.second?.toMutableList()
            val activeCount = schedules?.filter { it.state == TimerState.PAUSED }?.size ?: 0
            if (schedules != null && position in schedules.indices) {
                schedules[position].isCheckBox = !schedules[position].isCheckBox
                checkChangeEvent.postValue(Pair(false, it))
            }
        }
        editMode = true
    }

    fun isTimeAvailable() = scheduleStoreValue.isAllowed()

    fun deleteSchedule() {
        getCurrentSchedule()?.scheduleId?.let {
            timerManager.deleteSchedules(arrayListOf(it))
        }
    }
    /**
     * Looks at the first displayed schedule, and only when timerManager reports exactly one active
     * timer.
     */
    fun getCurrentSchedule(): TimerSchedule? =
        if (activeCount == 1) uiStateData.value?.second?.firstOrNull() else null

    /**
     * Copies each field into a new TimerData, so onItemClick can change the selection on copies
     * without touching the objects in the posted list.
     */
    fun copyTimerData(onTimer: TimerData): TimerData = TimerData().apply {
        id = onTimer.id
        description = onTimer.description
        duration = onTimer.duration
        ring = onTimer.ring
        ringName = onTimer.ringName
        flag = onTimer.flag
        selected = onTimer.selected
        checked = onTimer.checked
    }

    fun copyTimerDataList(onTimers: List<TimerData>): List<TimerData> = onTimers.map { copyTimerData(it) }

    fun getTimerSchedules(): List<TimerSchedule> = filterDisplaySchedules(timerManager.getSortedSchedules())

    /** The schedules that the list shows: those neither expired nor unknown. */
    private fun filterDisplaySchedules(schedules: List<TimerSchedule>): List<TimerSchedule> =
        schedules.filter { it.state != TimerState.EXPIRED && it.state != TimerState.UNKNOWN }

    fun getAllTimerSchedules(): List<TimerSchedule> = timerManager.getSortedSchedules()
    fun deleteSelectTimers(){
        // Stops at once when nothing is checked.
        val checkedTimerList = getTimerList().filter { it.checked }.takeIf { it.isNotEmpty() } ?: return
        val queryBuilder = StringBuilder().apply {
            append("_id in (")
            // With ids 3 and 7 this builds "_id in (3 , 7 , "; dropping the last two characters
            // and adding ")" gives "_id in (3 , 7 )".
            checkedTimerList.forEach { append(it.id).append(" , ") }
        }.toString()
        val deleteWhere = if (queryBuilder.length >= 2) {
            "${queryBuilder.substring(0, queryBuilder.length - 2)})"
        } else {
            ClockLogger.errorTagged("TimerViewModel", "deleteSelectTimers: whereClause too short: $queryBuilder")
            return
        }
        // The list and edit mode are updated only when the provider reports exactly one deleted
        // row per checked timer; otherwise the list stays as it was.
        if (deleteByWhereClause(deleteWhere) == checkedTimerList.size) {
            val remaining = getTimerList().filterNot { it.checked }
            // The active preset survives only if it was not among the deleted ones; otherwise
            // selectedTimer becomes null.
            val newActive = remaining.firstOrNull { it.selected == SELECTED_STATUS }
            timerListState.postValue(
                TimerUiState(
                    action = TimerAction.DELETE,
                    timers = ArrayList(remaining),
                    selectedTimer = newActive,
                    defaultDuration = defaultDuration
                )
            )
            editModeEvent.postValue(false)
        }
    }

    fun deleteAllSchedules() {
        // Gathers the ids of checked schedules, skipping those without an id; if there is no
        // schedule list, deleteSchedules gets an empty list.
        val toDelete = uiStateLiveData.value?.second?.toMutableList()?.filter {
            it.isCheckBox
        }?.mapNotNull { it.scheduleId }
        timerManager.deleteSchedules(ArrayList(toDelete ?: emptyList()))
        editModeEvent.postValue(false)
    }

    /**
     * Returns the provider's deleted-row count; a result of -1 is logged and returned to the
     * caller unchanged.
     */
    fun deleteByWhereClause(whereClause: String): Int {
        val rowsDeleted = getApplication<Application>().contentResolver.delete(
            AlarmContract.timersUri, whereClause, null
        )
        if (rowsDeleted == -1) {
            ClockLogger.debugTagged("TimerViewModel", "Delete the timer failure")
        }
        return rowsDeleted
    }

    /**
     * Ignored when scheduleStoreValue forbids the action. In edit mode (either list) a long press
     * acts like a click; otherwise it checks the item and, through setCheckBoxStatus, turns edit
     * mode on.
     */
    fun onItemOnLongClick(itemData: Any, position: Int) {
        if (!isTimeAvailable()) return
        ClockLogger.debugTagged("TimerViewModel", "onItemOnLongClick: timerModel=${isTimerModel()}, editModel=$editMode")
        when {
            isTimerModel() && isEditModel() -> onItemClick(itemData, position)
            !isTimerModel() && isEditModel() -> onItemClick(itemData, position)
            else -> setCheckBoxStatus(itemData, position)
        }
    }

    fun loadTimers() {
        // Initializes timerManager before the first load; any Throwable thrown inside is logged
        // and the state is left as it was.
        viewModelScope.launch {
            try {
                timerManager.initialize()
                val listData = timerManager.loadTimers()
                ClockStatisticsUtils.statisticsTimerCount(getApplication(), timerListState.value?.timers?.size ?: 0)
                val activeTime = listData.firstOrNull { it.selected == SELECTED_STATUS }
                timerListState.postValue(
                    TimerUiState(
                        action = TimerAction.DEFAULT,
                        timers = ArrayList(listData),
                        selectedTimer = activeTime,
                        defaultDuration = defaultDuration
                    )
                )
                // Reads the limit from preferences only after the list is posted, falling back to
                // 5 when no value is stored.
                setTimerCount(PrefUtils.getInt(getApplication(),"shared_prefs_alarm_app", "timer_task_max_num", 5))
            } catch (e: Throwable) {
                ClockLogger.errorTagged("TimerViewModel", "Error loading timers: ${e.message}")
            }
        }
    }

    fun onSpecialClick(view: View) {
        // Needs both the store permission check and multi-timer support from AlarmSettings before
        // the click is passed on.
        if (isTimeAvailable() && AlarmSettings.isMultiTimerSupportedSelf(getApplication())) {
            specialClickEvent.postValue(view.id)
        }
    }

    fun saveTimerDetails(dateTime: Long, timerData: TimerData?) {
        // TimerUtils.createTimer builds the schedule from the time and optional preset, and
        // saveTimerSchedule skips it if the result is null.
        saveTimerSchedule(TimerUtils.createTimer(getApplication(), dateTime, timerData))
    }

    // Timer mode is shown while there are no schedules to display
    fun isTimerModel() = uiStateLiveData.value?.second.isNullOrEmpty()

    /**
     * Counts checked presets in timer mode and checked schedules otherwise, giving 0 when there is
     * no schedule list.
     */
    fun getCheckedCount(): Int = if (isTimerModel()) getTimerList().count { it.checked } else uiStateData.value?.second?.count { it.isCheckBox } ?: 0

    fun onAddClick(view: View) {
        if (isTimeAvailable()) {
            val timerCount = getTimerListSize()
            // A fixed cap of 12 presets, separate from maxTimerCount; at 12 or more a toast is
            // shown in place of the add event.
            if (timerCount >= 12) {
                val maxNum = 12
                Toast.makeText(
                    getApplication(),
                    getApplication<Application>().resources.getQuantityString(
                        StringResources.max_timer, maxNum, maxNum
                    ),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                addClickEvent.postValue(view.id)
            }
        }
    }

    fun saveTimerSchedule(schedule: TimerSchedule?) {
        viewModelScope.launch {
            schedule?.let { timerManager.insertSchedule(it) }
        }
    }

    /**
     * False for an empty preset list and for a missing schedule list; true as soon as one
     * unchecked entry is found.
     */
    fun hasUncheckedItem() : Boolean{
        if (isTimerModel()){
            if (getTimerList().isNotEmpty()){
                getTimerList().forEach {
                    if (!it.checked) return true
                }
                return false
            }
        } else {
            return uiStateLiveData.value?.second?.let {
                it.any { schedule -> !schedule.isCheckBox }}?:false
        }
        return false
    }

    /**
     * If anything is unchecked, everything becomes checked, and if all are checked, all are
     * cleared: with two of three checked all three end up checked, and with three of three all are
     * cleared.
     */
    fun onCheckAll() {
        val shouldCheckAll = hasUncheckedItem()
        if (isTimerModel()) {
            // Changes the live list in place and then posts it again in a new TimerUiState, so
            // observers of timerListLiveData redraw.
            val updatedList = getTimerList().also { timers ->
                timers.forEach { it.checked = shouldCheckAll }
            }
            timerListState.postValue(
                TimerUiState(
                    action = TimerAction.DEFAULT,
                    timers = updatedList,
                    selectedTimer = getActiveTimer(),
                    defaultDuration = defaultDuration
                )
            )
        } else {
            // Changes the schedule objects themselves through the copied list; uiStateLiveData is not
            // re-posted.
            uiStateLiveData.value?.second?.toMutableList()?.forEach {
                it.isCheckBox = shouldCheckAll
            }
        }
    }

    /**
     * Sets only the flag; no checkbox changes and no event.
     */
    fun setEditModel(edit: Boolean) {
        editMode = edit
    }

    /**
     * Leaves edit mode and sets every checkbox in the current list to the given value, without
     * posting new state.
     */
    fun exitEditMode(checked: Boolean) {
        editMode = false
        if (isTimerModel()) {
            getTimerList().forEach { it.checked = checked }
        } else {
            uiStateData.value?.second?.toMutableList()?.forEach {
                it.isCheckBox = checked
            }
        }
    }

    /**
     * The base class gets the unfiltered list first; only the filtered list, after
     * mergeEnabledState, is posted here.
     */
    override fun onSchedulesUpdated(uiState: DialStyle, schedules: List<TimerSchedule>) {
        super.onSchedulesUpdated(uiState, schedules)
        // Only schedules passing filterDisplaySchedules reach uiStateLiveData, so positions used by
        // the click handlers index the filtered list.
        val filtered = filterDisplaySchedules(schedules)
        uiStateLiveData.postValue(Pair(uiState, mergeEnabledState(filtered)))
    }

    /**
     * Outside edit mode this does nothing for an in-range position; in edit mode it toggles the
     * schedule's checkbox and reports the position and the schedule.
     */
    fun handleTimerScheduleClick(position: Int) {
        val schedules = uiStateLiveData.value?.second?.toMutableList() ?: return
        if (position in schedules.indices) {
            try {
                if (isEditModel()) {
                    schedules[position].isCheckBox = !schedules[position].isCheckBox
                    itemClickEvent.postValue(Pair(position, schedules[position]))
                }
            } catch (e: Throwable) {
                ClockLogger.errorTagged("TimerViewModel", "handleTimerScheduleClick: onFailure ${e.message}")
            }
        } else {
            ClockLogger.errorTagged("TimerViewModel", "handleTimerScheduleClick: position $position out of bounds, list size: ${schedules.size}")
        }
    }

    /**
     * isAddModel posts the click at once; in schedule mode handleTimerScheduleClick handles it and
     * posts its own event; in timer mode a click toggles the checkbox in edit mode, or otherwise
     * makes that preset the only selected one.
     */
    fun onItemClick(item: Any, position: Int, isAddModel: Boolean = false) {
        ClockLogger.debugTagged(
            "TimerViewModel",
            "onItemClick: isAddModel=$isAddModel, isTimerModel=${isTimerModel()},editModel=$editMode,position=$position"
        )
        val isTimerModel = isTimerModel()
        when {
            isAddModel -> {
                itemClickEvent.postValue(Pair(position, item))
                return
            }
            !isTimerModel -> {
                handleTimerScheduleClick(position)
                return
            }
            else -> {
                // Timer-mode clicks with any item type other than TimerData are dropped without an
                // event.
                if (item !is TimerData) return
                if (isEditModel()) {
                    handleEditModeClick(position)
                } else {
                    val updatedList = copyTimerDataList(getTimerList())
                    ClockLogger.debugTagged("TimerViewModel", "onItemClick: ${updatedList.size}")
                    if (position in updatedList.indices) {
                        // Exactly one copy ends up selected: if index 0 was selected and position
                        // is 2, all copies get 0 and then index 2 gets SELECTED_STATUS.
                        updatedList.forEach { it.selected = 0 }
                        updatedList[position].selected = SELECTED_STATUS
                        val newActive = updatedList.firstOrNull { it.selected == SELECTED_STATUS }
                        timerListState.postValue(
                            TimerUiState(
                                action = TimerAction.DEFAULT,
                                timers = ArrayList(updatedList),
                                selectedTimer = newActive,
                                defaultDuration = defaultDuration
                            )
                        )
                    } else {
                        ClockLogger.errorTagged("TimerViewModel", "onItemClick: position $position out of bounds, list size: ${updatedList.size}")
                    }
                }
                // Posted after both the edit-mode toggle and the selection change, including when
                // the position was out of range.
                itemClickEvent.postValue(Pair(position, item))
            }
        }
    }

    /**
     * Finds the preset with the same id in the live list; if it is the selected one, clears its
     * selection in place and returns its index, otherwise returns -1.
     */
    fun checkRunningTimersForSync(updatedTimer: TimerData): Int {
        val timer = getTimerList()
        val index = timer.indexOfFirst { it.id == updatedTimer.id }
        if (index != -1 && index >= 0 && index < timer.size) {
            if (timer[index].selected == SELECTED_STATUS) {
                timer[index].selected = 0
                return index
            } else {
                return -1
            }
        }
        return -1
    }

    fun updateTimerActiveState() {
        viewModelScope.launch {
            // Passes a shallow copy of the current list, so its elements are the same objects as
            // in the posted state.
            timerManager.saveTimers(getApplication(), ArrayList(getTimerList()))
        }
    }

    fun handleEditModeClick(position: Int) {
        val timers = getTimerList()
        if (position !in timers.indices) {
            ClockLogger.errorTagged("TimerViewModel", "handleEditModeClick: position $position out of bounds, list size: ${timers.size}")
            return
        }
        try {
            // Toggles in place on the live list without posting state or an event; onItemClick
            // posts the event afterwards.
            timers[position].apply { checked = !checked }
        } catch (e: Throwable) {
            ClockLogger.errorTagged("TimerViewModel", "handleEditModeClick: onFailure ${e.message}")
        }
    }

    /**
     * Loads like loadTimers but tags the state as EDIT and does not call initialize first.
     */
    fun loadAllTimersForEditing() {
        viewModelScope.launch {
            val listData = timerManager.loadTimers()
            val activeTime = listData.firstOrNull { it.selected == SELECTED_STATUS }
            timerListState.postValue(
                TimerUiState(
                    action = TimerAction.EDIT,
                    timers = ArrayList(listData),
                    selectedTimer = activeTime,
                    defaultDuration = defaultDuration
                )
            )
        }
    }

    fun prepareAddTimer() {
        viewModelScope.launch {
            val listData = timerManager.loadTimers()
            // Unlike the other loaders, the last loaded preset becomes selectedTimer, whatever its
            // selected flag.
            val activeTime = listData.lastOrNull()
            timerListState.postValue(
                TimerUiState(
                    action = TimerAction.ADD,
                    timers = ArrayList(listData),
                    selectedTimer = activeTime,
                    defaultDuration = defaultDuration
                )
            )
        }
    }

    fun getMaxTimerCount(): Int? = maxTimerCount

    /** The hover button's reset (its label is the reset text): cancels the timer on the dial. */
    fun resetPosition() = deleteSchedule()

    /**
     * Changes only the limit read by resolveTimerCountLevel; the value is stored as given, null
     * included.
     */
    fun setTimerCount(value: Int?) {
        maxTimerCount = value
    }

    // Sets the value without notifying observers; posts it instead if reflection fails
    fun syncSchedules(uiState: DialStyle, schedules: List<TimerSchedule>) {
        try {
            // mData is declared on LiveData, the superclass of the MutableLiveData class, so
            // getDeclaredField is called on that superclass.
            val field = uiStateLiveData.javaClass.superclass.getDeclaredField("mData")
            field.isAccessible = true
            field.set(uiStateLiveData, Pair(uiState, schedules))
        } catch (e: Throwable) {
            uiStateLiveData.postValue(Pair(uiState, schedules))
            ClockLogger.debugTagged("TimerViewModel", "syncSchedules: onFailure ${e.message}")
        }
    }
}
