package app.timer.list

import android.content.Context
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.resources.StringIds
import app.ringtone.TimerUtils
import app.timer2.TimerSchedule
import app.util.CommonUtil
import utils.DeviceUtils

/**
 * Base RecyclerView adapter for timer items.
 *
 * This adapter:
 * - Holds data passed in via loadData()
 * - Renders items using ViewBinding
 *
 * Uses TimerDiffHelper to reduce boilerplate for DiffUtil and ListUpdateCallback setup.
 */
abstract class TimerBaseAdapter<B : ViewBinding>(
    protected val context: Context,
    @set:JvmName("assignUiMode") var uiMode: DeviceUtils.LayoutType?
) : RecyclerView.Adapter<TimerBaseAdapter.BaseTimerViewHolder<B>>() {

    // Use AsyncListDiffer with a notifier that keeps adapter in sync
    private val differ: AsyncListDiffer<TimerSchedule> by lazy {
        // Built lazily on first use, which also triggers creation of updateCallback, so the
        // adapter is fully constructed before the differ references it.
        AsyncListDiffer(
            updateCallback,
            AsyncDifferConfig.Builder(TimerDiffHelper.timerItemCallback).build()
        )
    }

    // Use lazy to ensure notifier is initialized only once
    private val updateCallback by lazy {
        TimerDiffHelper.createAdapterObserver(adapter = this)
    }

    /**
     * Returns current list from the differ
     */
    protected val currentList2: List<TimerSchedule>
        get() = differ.currentList

    /**
     * Getter for accessing items from ViewBinders.
     * Provides read-only access to the current list of timer schedules.
     */
    val items: List<TimerSchedule>
        get() = currentList2

    /** A copy of the shown schedules, for handlers that look an item up by position. */
    val itemList: MutableList<TimerSchedule>
        get() = currentList2.toMutableList()

    /** Runs [block] with the holder's position and the shown list, if the position is still valid. */
    protected fun RecyclerView.ViewHolder.withValidPosition(block: (Int, MutableList<TimerSchedule>) -> Unit) {
        val list = itemList
        val pos = bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION && pos in list.indices) {
            block(pos, list)
        }
    }

    /**
     * Returns the number of items
     */
    override fun getItemCount(): Int = currentList2.size

    /**
     * Submit new data to be displayed
     */
    open fun loadData(
        data: List<TimerSchedule>,
        shouldNotify: Boolean = false,
        callback: (() -> Unit)? = null,
    ) {
        // Disable auto-notification if shouldNotify is true (we'll notify manually in callback)
        updateCallback.setNotifyEnabled(!shouldNotify)

        // The completion block runs only after the new list is committed, so currentList2 already
        // holds the new data when callback and notifyDataSetChanged run. A newer submitList can
        // supersede this one before it commits.
        differ.submitList(data) {
            callback?.invoke()
            // Manually notify data set changed if requested
            if (shouldNotify) {
                // Item-level notifications were disabled above, so this single full refresh is the
                // only notification for this submission.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Set UI mode.
     */
    fun updateUiMode(uiMode: DeviceUtils.LayoutType) {
        this.uiMode = uiMode
    }

    /**
     * Bind ViewHolder
     */
    override fun onBindViewHolder(holder: BaseTimerViewHolder<B>, position: Int) {
        // The position is checked against the differ's list because a stale position can arrive
        // while a new list is being committed; out-of-range binds are skipped.
        if (position in currentList2.indices) {
            holder.bind(position, currentList2[position], true, null)
        }
    }

    /**
     * Bind ViewHolder with payloads for efficient updates
     */
    override fun onBindViewHolder(holder: BaseTimerViewHolder<B>, position: Int, payloads: MutableList<Any>) {
        // Payloads come from getChangePayload as a List of tags, possibly several lists merged by
        // RecyclerView; an empty payload means a full rebind.
        if (position in currentList2.indices) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                holder.bind(position, currentList2[position], false, payloads)
            }
        }
    }

    /**
     * Base ViewHolder class for timer items.
     * Uses composition pattern with TimerViewUpdater for timer display.
     */
    abstract class BaseTimerViewHolder<B : ViewBinding>(
        val binding: B,
        protected val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Lazy host from binding.
         */
        protected val host: TimerViewUpdater? by lazy { binding.createItemHost() }

        /**
         * Bind timer data to views.
         *
         * @param isFullBind true for full bind (onBindViewHolder), false for partial bind with payloads
         */
        fun bind(position: Int, item: TimerSchedule, isFullBind: Boolean, payloads: MutableList<Any>?) {
            // onBindFinished runs after either path, so subclasses can put shared finishing work
            // there once.
            if (isFullBind) {
                onFullBind(position, item)
            } else {
                onPartialBind(position, item, payloads)
            }
            onBindFinished()
        }

        protected fun formatScheduleText(item: TimerSchedule, startTime: Long): String {
            val colon = context.getString(StringIds.alarm_list_separate)
            val timeFormat = context.getString(StringIds.day_concat)
            val scheduleName = TimerUtils.getDisplayName(context, item)
            // Parts are joined as duration, separator, colon, separator, name, and the whole
            // string is wrapped so it reads correctly in RTL locales.
            return CommonUtil.wrapTextForRtl(context, TimerUtils.formatDuration(context, startTime) + timeFormat + colon + timeFormat + scheduleName)
        }

        /**
         * Partial bind behavior; subclasses may override
         */
        protected open fun onPartialBind(position: Int, item: TimerSchedule, payloads: List<Any?>?) {
            // If host exists, refresh its data and apply selection/checkbox state
            updateHost(item, position)
            // Each payload is itself a tag list; entries that are not lists are ignored.
            payloads?.forEach { payload ->
                if (payload is List<*>) { handlePayloads(position, item, payload) }
            }
        }

        /**
         * Full bind behavior; subclasses may override
         */
        protected open fun onFullBind(position: Int, item: TimerSchedule) {
            updateHost(item, position)
        }

        /**
         * Processes a payload list; subclasses may override
         */
        protected open fun handlePayloads(position: Int, item: TimerSchedule, payload: List<*>) {
            for (rawData in payload) {
                // Tags are matched by string value; TIME_CHANGED and CHECKBOX_CHANGED need no
                // extra work here beyond updateHost.
                when (rawData.toString()) {
                    "STATE_CHANGED" -> {
                        onStateChanged(position, item)
                    }
                }
            }
        }

        /**
         * To be implemented by subclasses for final bind behavior
         */
        protected abstract fun onBindFinished()

        /**
         * To be implemented by subclasses for state change
         */
        protected abstract fun onStateChanged(position: Int, timerData: TimerSchedule)

        protected fun isValidPosition(position: Int, itemList: List<TimerSchedule>): Boolean {
            // NO_POSITION is checked explicitly since adapter positions become -1 once a holder is
            // detached from the data.
            return position != RecyclerView.NO_POSITION && position in itemList.indices
        }

        /**
         * Update host with new data and selection state.
         */
        protected fun updateHost(schedule: TimerSchedule, position: Int) {
            // With no host for this binding type, schedule and selection updates are skipped
            // entirely.
            host?.apply {
                updateSchedule(schedule)
                onSelectionChanged(position)
            }
        }

        /**
         * Apply a TimerSchedule to the host view.
         * For partial updates without position change.
         */
        open fun applySchedule(schedule: TimerSchedule) {
            host?.refreshSchedule(schedule)
        }
    }

    companion object
}
