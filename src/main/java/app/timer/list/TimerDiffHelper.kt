/*
 * Compares timer entries for DiffUtil and forwards the resulting list changes to a RecyclerView
 * adapter. Identity is decided by an id field and content by equals; when contents differ,
 * getChangePayload returns a list of string tags naming the changed fields, or null. The observer
 * from createAdapterObserver first runs any caller hooks, then calls the adapter's matching notify
 * method only while its flag is enabled. setNotifyEnabled can flip that flag at any time, so a
 * caller can suppress per-item notifications and refresh the whole list afterwards, as loadData
 * does.
 */
package app.timer.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.timer2.TimerData
import app.timer2.TimerSchedule

/**
 * Utility class to reduce boilerplate code in Adapters using DiffUtil
 */
object TimerDiffHelper {

    /**
     * Common DiffUtil.ItemCallback for TimerSchedule entries.
     * Provides standardized diffing logic for timer items across different adapters.
     */
    val timerItemCallback: DiffUtil.ItemCallback<TimerSchedule> =
        object : DiffUtil.ItemCallback<TimerSchedule>() {
            // Identity is by scheduleId only, so an entry whose other fields change is reported as
            // changed rather than as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: TimerSchedule, newItem: TimerSchedule): Boolean {
                return oldItem.scheduleId == newItem.scheduleId
            }

            override fun areContentsTheSame(oldItem: TimerSchedule, newItem: TimerSchedule): Boolean {
                return oldItem == newItem
            }

            // DiffUtil calls this only for pairs that are the same item but not equal; tags are
            // added in a fixed order, so a schedule whose remainTime and state both differ yields
            // ["TIME_CHANGED", "STATE_CHANGED"].
            override fun getChangePayload(oldItem: TimerSchedule, newItem: TimerSchedule): Any? {
                val payloads = mutableListOf<Any>()

                if (oldItem.remainTime != newItem.remainTime) {
                    payloads.add("TIME_CHANGED")
                }

                if (oldItem.state != newItem.state) {
                    payloads.add("STATE_CHANGED")
                }

                if (oldItem.isCheckBox != newItem.isCheckBox) {
                    payloads.add("CHECKBOX_CHANGED")
                }
                // Null when none of the three compared fields differ even though equals found
                // another difference; RecyclerView then binds with an empty payload list, which
                // the adapter treats as a full bind.
                return if (payloads.isEmpty()) null else payloads
            }
        }

    /**
     * Common DiffUtil.ItemCallback for TimerData entries with selection/checkbox states.
     */
    val selectableItemCallback: DiffUtil.ItemCallback<TimerData> =
        object : DiffUtil.ItemCallback<TimerData>() {
            override fun areItemsTheSame(oldItem: TimerData, newItem: TimerData): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TimerData, newItem: TimerData): Boolean {
                return oldItem == newItem
            }

            // Same scheme for TimerData, comparing only selected and checked.
            override fun getChangePayload(oldItem: TimerData, newItem: TimerData): Any? {
                val payloads = mutableListOf<Any>()
                if (oldItem.selected != newItem.selected) {
                    payloads.add("SELECT_CHANGED")
                }
                if (oldItem.checked != newItem.checked) {
                    payloads.add("CHECKBOX_CHANGED")
                }
                return if (payloads.isEmpty()) null else payloads
            }
        }

    interface ToggleableListUpdateCallback : ListUpdateCallback {
        fun setNotifyEnabled(enabled: Boolean)
    }

    /**
     * Create a ListUpdateCallback that notifies the given RecyclerView.Adapter for position changes.
     */
    @JvmStatic
    fun createAdapterObserver(
        adapter: RecyclerView.Adapter<*>,
        enabled: Boolean = true,
        insertedAction: ((Int, Int) -> Unit)? = null,
        removedAction: ((Int, Int) -> Unit)? = null,
        movedAction: ((Int, Int) -> Unit)? = null,
        changedAction: ((Int, Int, Any?) -> Unit)? = null
    ): ToggleableListUpdateCallback {

        val adapterName = adapter::class.java.simpleName

        return object : ToggleableListUpdateCallback {

            /**
             * The flag is read when each callback runs, so a change also affects callbacks from a
             * diff that is already under way.
             */
            private var notifyEnabled = enabled

            override fun setNotifyEnabled(value: Boolean) {
                notifyEnabled = value
            }

            override fun onInserted(position: Int, count: Int) {
                // Hooks run whether or not notification is enabled, so they see every change even
                // when the adapter is refreshed in bulk.
                insertedAction?.invoke(position, count)

                if (notifyEnabled) {
                    adapter.notifyItemRangeInserted(position, count)
                }
            }

            override fun onRemoved(position: Int, count: Int) {
                removedAction?.invoke(position, count)

                if (notifyEnabled) {
                    adapter.notifyItemRangeRemoved(position, count)
                }
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                movedAction?.invoke(fromPosition, toPosition)

                if (notifyEnabled) {
                    adapter.notifyItemMoved(fromPosition, toPosition)
                }
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                changedAction?.invoke(position, count, payload)

                if (notifyEnabled) {
                    // Passing the payload through is what gives the adapter's payload bind a
                    // non-empty list.
                    adapter.notifyItemRangeChanged(position, count, payload)
                }
            }
        }
    }
}
