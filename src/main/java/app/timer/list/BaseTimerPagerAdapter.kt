/*
 * Drives a ViewPager2 of timer pages from a list of TimerSchedule that an AsyncListDiffer diffs
 * and commits, with its update callback notifying this same adapter. Pages are keyed by
 * scheduleId: getItemId and containsItem report it, and fragmentMap maps each id to the fragment
 * made in createFragment or recovered by syncFragmentMap. submitData first removes fragments whose
 * ids left the new list, then hands the differ a copy. Change notices that carry payloads skip the
 * full bind and go to a subclass listener, and change notices for pages outside the current page
 * plus or minus the offscreen limit are dropped before they reach the adapter.
 */
package app.timer.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.log.ClockLogger
import app.timer2.TimerSchedule

/**
 * 计时器 ViewPager 基础适配器
 */
abstract class BaseTimerPagerAdapter<F : Fragment>(
    private val activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    
    /**
     * Fragment回调接口 - 用于支持增量更新
     */
    interface TimerChangeListener {
        /**
         * applyPayloadUpdates calls these with the schedule now at that position, once for each
         * matching payload entry, so one payload naming several kinds calls several methods.
         */
        fun onTimeChanged(timerSchedule: TimerSchedule)
        fun onStateChanged(timerSchedule: TimerSchedule) 
        fun onSystemTimeChanged(timerSchedule: TimerSchedule)
    }

    /**
     * 适配器更新回调
     */
    private class AdapterUpdateCallback(
        private val adapter: RecyclerView.Adapter<*>,
        private val pagerAdapter: BaseTimerPagerAdapter<*>
    ) : ListUpdateCallback {
        
        private val adapterName = adapter.javaClass.simpleName
        
        /**
         * Change notices outside the window set by shouldUpdatePosition are dropped and never
         * reach onBindViewHolder, while inserts, moves and removals below are always forwarded.
         */
        override fun onChanged(position: Int, count: Int, data: Any?) {
            // 验证更新位置
            if (pagerAdapter.shouldUpdatePosition(position)) {
                adapter.notifyItemRangeChanged(position, count, data)
            }
        }
        
        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }
        
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        }
        
        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }
    }

    // Fragment管理 - 使用ID作为键
    private val fragmentMap = mutableMapOf<Long, F>()

    /**
     * The differ is built on first use because createDiffer hands this adapter over as the update
     * target. Every list read goes through getDiffer, so the first getItemCount call builds it.
     */
    private val differLazy = lazy { createDiffer() }

    /**
     * 创建AsyncListDiffer实例
     */
    private fun createDiffer(): AsyncListDiffer<TimerSchedule> {
        // The adapter notifies itself: the same instance receives the notify calls and supplies
        // the position filter.
        val callback = createUpdateCallback(this)
        val diffCallback = TimerDiffHelper.timerItemCallback
        return AsyncListDiffer(callback, AsyncDifferConfig.Builder(diffCallback).build())
    }

    /**
     * The index of the page shown now, which shouldUpdatePosition uses as the centre of its update
     * window.
     */
    protected abstract fun getCurrentPosition(): Int

    /**
     * 子类实现：创建对应的Fragment
     */
    protected abstract fun createTimerFragment(timerId: Long, position: Int): F

    /**
     * 子类实现：获取Activity实例
     */
    protected abstract fun getActivity(): FragmentActivity


    /**
     * 创建ListUpdateCallback
     */
    private fun createUpdateCallback(adapter: RecyclerView.Adapter<*>): ListUpdateCallback {
        return AdapterUpdateCallback(adapter, this)
    }

    /**
     * 获取当前数据列表
     */
    fun getCurrentItems(): List<TimerSchedule> {
        return getDiffer().currentList
    }

    /**
     * 获取AsyncListDiffer实例
     */
    fun getDiffer(): AsyncListDiffer<TimerSchedule> {
        return differLazy.value
    }

    // ==================== FragmentStateAdapter 必须实现的方法 ====================

    override fun getItemCount(): Int = getCurrentItems().size

    /**
     * Stable ids are schedule ids, which FragmentStateAdapter uses to key fragments and their
     * saved state across list changes. An index past the end or a null id gives NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return getCurrentItems().getOrNull(position)?.scheduleId ?: RecyclerView.NO_ID
    }

    /**
     * This must agree with getItemId so the base class can tell which kept fragments still match a
     * current item. It scans the whole list each call.
     */
    override fun containsItem(itemId: Long): Boolean {
        return getCurrentItems().any { it.scheduleId == itemId }
    }

    /**
     * A position past the list end or a schedule with a null scheduleId yields a plain empty
     * Fragment, which is not put into fragmentMap.
     */
    override fun createFragment(position: Int): Fragment {
        ClockLogger.debugTagged("BaseTimerPagerAdapter", "createFragment: position=$position")

        // 根据位置获取TimerSchedule
        val timerSchedule = getCurrentItems().getOrNull(position) ?: run {
            ClockLogger.warnTagged("BaseTimerPagerAdapter", "No TimerSchedule found at position: $position")
            return Fragment()
        }

        val timerId = timerSchedule.scheduleId ?: run {
            ClockLogger.errorTagged("BaseTimerPagerAdapter", "TimerSchedule at position $position has null ID")
            return Fragment()
        }

        // 创建新的Fragment实例并建立ID映射
        ClockLogger.debugTagged("BaseTimerPagerAdapter", "Creating new fragment for timer ID: $timerId at position: $position")
        val fragment = createTimerFragment(timerId, position)

        // Records the page under its id so getFragmentAt can reach it for payload updates. Any
        // earlier entry for the same id is replaced.
        fragmentMap[timerId] = fragment

        return fragment
    }

    /**
     * 获取指定位置的Fragment
     */
    fun getFragmentAt(position: Int): F? {
        // The lookup goes by the id found at this position rather than by the position itself, so
        // after a move it returns the fragment of the schedule now there. It returns null if no
        // fragment for that id was created or synced.
        val timerSchedule = getCurrentItems().getOrNull(position) ?: return null
        val timerId = timerSchedule.scheduleId ?: return null
        return fragmentMap[timerId]
    }

    /**
     * 获取指定位置的TimerSchedule
     */
    fun getTimerScheduleAt(position: Int): TimerSchedule? {
        return getCurrentItems().getOrNull(position)
    }

    /**
     * 预加载页面数量
     */
    open fun getOffscreenPageLimit(): Int = 1

    /**
     * 应用 payload 中的增量更新
     */
    private fun applyPayloadUpdates(
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The schedule is read from the list the differ has already committed, so listeners
        // receive the new values.
        val timerSchedule = getCurrentItems().getOrNull(position)
        if (timerSchedule == null) return

        getFragmentAt(position)?.let { fragment ->
            // 使用适配器模式支持不同Fragment类型
            val listener = createListener(fragment)

            // Each payload is expected to be a list whose entries are matched by their string
            // form. For example, [TIME_CHANGED, STATE_CHANGED] calls onTimeChanged, then
            // onStateChanged. Non-list payloads and unknown names do nothing, and so does a
            // position whose fragment is not in the map.
            payloads.forEach { payload ->
                (payload as? List<*>)?.forEach { field ->
                    when (field.toString()) {
                        "TIME_CHANGED" ->
                            listener.onTimeChanged(timerSchedule)
                        "SYSTEM_TIME_CHANGED" ->
                            listener.onSystemTimeChanged(timerSchedule)
                        "STATE_CHANGED" ->
                            listener.onStateChanged(timerSchedule)
                    }
                }
            }
        }
    }

    /**
     * 子类实现：创建对应类型的监听器
     */
    protected abstract fun createListener(fragment: F): TimerChangeListener

    /**
     * 清理不再需要的Fragment
     */
    protected fun cleanupRemovedFragments(newItems: List<TimerSchedule>) {
        // 找出被删除的ID
        val newIds = newItems.mapNotNull { it.scheduleId }.toSet()
        // Compares every id in the map against the new list. For example, a map holding 1, 2 and 3
        // against new ids 1 and 3 gives [2], and items with null ids count as absent.
        val removedIds = fragmentMap.keys.filter { it !in newIds }

        // 清理被删除的Fragment
        removedIds.forEach { removedId ->
            val removedFragment = fragmentMap[removedId]
            if (removedFragment != null) {
                val fm = getActivity().supportFragmentManager

                // commitNow removes the fragment synchronously before the differ receives the new
                // list, and the state-loss variant lets the commit run even after the activity has
                // saved its state.
                fm.beginTransaction()
                    .remove(removedFragment)
                    .commitNowAllowingStateLoss()

                ClockLogger.debugTagged("BaseTimerPagerAdapter", "cleanupRemovedFragments: removed timerId=$removedId")
            }
        }
    }

    /**
     * 提交数据更新（使用DiffUtil进行增量更新）
     */
    fun submitData(
        newItems: List<TimerSchedule>,
        commitCallback: (() -> Unit)? = null
    ) {
        // Clean up removed fragments
        cleanupRemovedFragments(newItems)

        // Use AsyncListDiffer for automatic diff calculation
        getDiffer().submitList(newItems.toList()) {
            // This runs once the differ has made the new list its currentList, which may happen
            // after submitData returns. Callers that need the new item count should wait for it.
            invokeCallback(commitCallback)
        }
    }

    /**
     * Execute callback safely if present.
     */
    private fun invokeCallback(callback: (() -> Unit)?) {
        callback?.invoke()
    }

    /**
     * 重写onBindViewHolder以支持payload更新
     */
    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind, through which the base class attaches or
        // creates the page fragment. A non-empty list is a change notice handled only by the
        // listener calls.
        if (payloads.isEmpty()) {
            // 无payload，执行完整绑定
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 有payload，执行增量更新
            applyPayloadUpdates(position, payloads)
        }
    }

    /**
     * 判断是否应该更新位置
     */
    protected open fun shouldUpdatePosition(position: Int): Boolean {
        // Any throwable from the subclass makes the window fall back to page 0, so only the first
        // pages then get change notices.
        val safeCurrentPosition = try {
            getCurrentPosition()
        } catch (e: Throwable) {
            // 获取当前位置失败时的安全降级处理
            ClockLogger.errorTagged("BaseTimerPagerAdapter", "Cannot get current position, defaulting to 0: ${e.message}")
            0
        }
        
        val offscreenLimit = getOffscreenPageLimit()
        // The window includes both ends. With current page 3 and limit 1, positions 2, 3 and 4
        // pass and 5 does not; at page 0 the lower bound is -1, so only 0 and 1 pass.
        val shouldUpdate = position >= safeCurrentPosition - offscreenLimit &&
                position <= safeCurrentPosition + offscreenLimit
        
        // 调试信息
        ClockLogger.debugTagged("BaseTimerPagerAdapter", "shouldUpdatePosition: pos=$position, current=$safeCurrentPosition, offscreen=$offscreenLimit, shouldUpdate=$shouldUpdate")
        
        return shouldUpdate
    }

    /**
     * 从FragmentManager同步Fragment到fragmentMap
     * 供子类调用以保持fragmentMap与FragmentManager的一致性
     */
    fun syncFragmentMap() {
        // Links ids to fragments the manager already holds, which createFragment may never have
        // returned. Only fragments whose arguments contain timer_schedule_id are taken, and the
        // unchecked cast assumes each of them is of type F.
        val fm = getActivity().supportFragmentManager
        fm.fragments.forEach { fragment ->
            val timerId = fragment.arguments
                ?.takeIf { it.containsKey("timer_schedule_id") }
                ?.getLong("timer_schedule_id")
            if (timerId != null) {
                @Suppress("UNCHECKED_CAST")
                updateFragmentMap(timerId, fragment as F)
            }
        }
        ClockLogger.debugTagged("BaseTimerPagerAdapter", "syncFragmentMapFromFragmentManager: fragmentMap size=${fragmentMap.size}")
    }

    /**
     * 更新fragmentMap，供子类调用
     */
    protected fun updateFragmentMap(timerId: Long, fragment: F) {
        fragmentMap[timerId] = fragment
        ClockLogger.debugTagged("BaseTimerPagerAdapter", "updateFragmentMap: updated timerId=$timerId")
    }

    companion object

}
