/*
 * Builds the timer cards of a RecyclerView: each holder binds a TimerSchedule's remaining time,
 * start/pause button, checkbox and click handlers, and reports taps to an ItemClickListener using
 * the holder's position at tap time. Switching select mode locks a ButtonCheckBoxAnimator, and
 * every row refreshed while it is locked either animates between its button layout and its
 * checkbox or skips the animation when it is marked for removal. Each of those rows then reports
 * to onAnimationEnd, which counts completions in pendingCount and, once the target is reached,
 * unlocks the animator and clears the removal selection. beginRemoval has to run before that
 * refresh so that selectedIds already holds the ids of the checked rows. Each full bind also
 * registers a one-shot global layout listener that shrinks or restores the timer text so it fits
 * beside the buttons.
 */
package app.timer.list

import alarm.stats.hideMainButtonShadow
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.animation.ButtonCheckBoxAnimator
import color.ColorUtil
import app.log.ClockLogger
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.StringIds
import app.timer2.LayoutTypeAware
import app.timer2.TimerSchedule
import app.timer2.TimerState
import utils.DeviceUtils
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.oplus.alarmclock.databinding.TimertaskItemLayoutBinding
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.view.CardListSelectedItemBorderLayout
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

class TimerListAdapter(
    private val adapterContext: Context,
    private val listener: ItemClickListener,
    private var callback: DeviceUtils.LayoutType?,
    private var dragEnabled: Boolean
) : TimerBaseAdapter<TimertaskItemLayoutBinding>(adapterContext, callback), LayoutTypeAware {

    /**
     * Number of completions onAnimationEnd waits for: the smaller of itemCount and
     * attachedHolders.size, recomputed on every call made while the animator is locked.
     */
    private var lastItemCount = 0

    /**
     * Its lock marks a mode change in progress: while locked, row taps are ignored and
     * updateCheckbox animates instead of switching state at once.
     */
    private val checkboxAnimator = ButtonCheckBoxAnimator(adapterContext)

    //动画计数器
    private val pendingCount = AtomicInteger(0)

    /**
     * True while rows show checkboxes: the delete button, the long press and the start button
     * listener do nothing, and checkbox taps report onItemClick.
     */
    private var selectMode = false

    /**
     * Set by beginRemoval and cleared by clearSelection; a row skips its animation only when this
     * flag is set and its id is also in selectedIds.
     */
    private var removalMode = false //标记现在否在编辑删除

    /**
     * Ids of the rows that were checked when beginRemoval ran; ids are read from scheduleId via
     * toLong, so items without a scheduleId are never collected.
     */
    private val selectedIds = mutableSetOf<Long>()

    private val holders = mutableSetOf<TimerViewHolder>()

    /**
     * Kept current by the attach and detach callbacks below; its size caps how many completions
     * onAnimationEnd waits for.
     */
    private val attachedHolders = mutableSetOf<BaseTimerViewHolder<TimertaskItemLayoutBinding>>()

    override fun onViewAttachedToWindow(holder: BaseTimerViewHolder<TimertaskItemLayoutBinding>) {
        super.onViewAttachedToWindow(holder)
        attachedHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseTimerViewHolder<TimertaskItemLayoutBinding>) {
        super.onViewDetachedFromWindow(holder)
        attachedHolders.remove(holder)
    }


    /**
     * Adds the scheduleId of each item whose isCheckBox is set, without clearing the set first, so
     * repeated calls before clearSelection add up.
     */
    fun collectSelectedIds() {
        itemList.forEach { item ->
            if (item.isCheckBox) {
                item.scheduleId?.toLong()?.let { selectedIds.add(it) }
            }
        }
    }

    /**
     * Every row uses the same layout, so viewType is not read; the view is inflated with
     * attachToParent false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseTimerViewHolder<TimertaskItemLayoutBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TimertaskItemLayoutBinding.inflate(inflater, parent, false)
        return TimerViewHolder(binding)
    }

    /**
     * The card color and the view transforms are reset before the base bind, so a recycled view
     * does not keep the scale, alpha, elevation or reduced text size of an earlier row.
     */
    override fun onBindViewHolder(holder: BaseTimerViewHolder<TimertaskItemLayoutBinding>, position: Int) {
        holder.binding.contentLayout.setCardColor(adapterContext.getColor(ColorIds.timer_list_card_color))
        //重置item视图
        resetItemView(holder)
        super.onBindViewHolder(holder, position)
    }

    /**
     * A payload bind reapplies only the card color; transforms and text size are kept, so a
     * partial update does not undo the current text scaling.
     */
    override fun onBindViewHolder(
        holder: BaseTimerViewHolder<TimertaskItemLayoutBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.binding.contentLayout.setCardColor(adapterContext.getColor(ColorIds.timer_list_card_color))
        super.onBindViewHolder(holder, position, payloads)
    }

    // 重置item视图
    fun resetItemView(holder: BaseTimerViewHolder<TimertaskItemLayoutBinding>) {
        //重置控件
        holder.binding.contentLayout.translationZ = 0f
        holder.binding.contentLayout.alpha = 1f
        holder.binding.contentLayout.scaleX = 1f
        holder.binding.contentLayout.scaleY = 1f
        holder.binding.timerTextView.scaleX = 1f
        holder.binding.timerTextView.scaleY = 1f
        holder.binding.timerTextView.resetTextSize()
    }

    /**
     * Locks the animator and zeroes the counter before the rows are refreshed, so the
     * updateCheckbox calls that follow animate and their completions are counted from zero; only
     * onAnimationEnd lifts the lock.
     */
    fun setSelectMode(enabled: Boolean) {
        selectMode = enabled
        checkboxAnimator.setLocked(true)
        pendingCount.set(0)
    }

    /**
     * Call before the refresh that removes rows: it records the checked ids so those rows skip the
     * animation and report completion straight away.
     */
    fun beginRemoval() {
        removalMode = true
        collectSelectedIds()
    }

    /**
     * Called from onAnimationEnd once the completion count is reached; selectMode is left
     * unchanged.
     */
    fun clearSelection() {
        removalMode = false
        holders.clear()
        selectedIds.clear()
    }

    fun setDragEnabled(enabled: Boolean) {
        this.dragEnabled = enabled
    }

    /**
     * Replaces only the field held by this adapter.
     */
    override fun setUiMode(uiMode: DeviceUtils.LayoutType?) {
        callback = uiMode
    }

    /**
     * Holder for one timer card; it reads and writes the outer adapter's mode flags, id set and
     * counter, so what it does depends on the adapter's state when it is bound or tapped.
     */
    inner class TimerViewHolder(
        binding: TimertaskItemLayoutBinding
    ) : BaseTimerViewHolder<TimertaskItemLayoutBinding>(binding, context) {

        // 全量bind
        override fun onFullBind(position: Int, item: TimerSchedule) {
            // The old layout listener is removed first so one made for an earlier item cannot
            // resize this row; the new one is added last, after text and buttons are set, so it
            // measures the final content.
            detachLayoutListener()
            super.onFullBind(position, item)
            applySchedule(item)
            updateTime(item)
            bindStartButton(item)
            bindListeners()
            updateCheckbox()
            updateCheckState(item)
            attachLayoutListener()
        }

        // 执行挂起的绑定
        override fun onBindFinished() {
            binding.executePendingBindings()
        }

        /**
         * Payload strings are handled in list order and unknown values are ignored;
         * UPDATE_EDIT_MODE applies both the mode and the checked state, and ADJUST_SW measures the
         * text again on the next layout.
         */
        override fun handlePayloads(position: Int, item: TimerSchedule, payload: List<Any?>) {
            super.handlePayloads(position, item, payload)
            for (any in payload) {
                when (any) {
                    "CHECKBOX_CHANGED" -> updateCheckState(item)      // 选中状态
                    "ANIMATION_CHANGED" -> updateCheckbox()           // 编辑/动画
                    "SYSTEM_TIME_CHANGED" -> updateTime(item)         // 系统时间
                    "UPDATE_EDIT_MODE" -> {
                        updateCheckbox()
                        updateCheckState(item)
                    }

                    "ADJUST_SW" -> attachLayoutListener()
                }
            }
        }

        // payload 状态变更
        override fun onStateChanged(position: Int, item: TimerSchedule) {
            val binding = binding
            binding.run {
                updateStartIcon(item)
                applySchedule(item)
                updateStartDescription(item)
                // Only a started timer has its time text refreshed here; in other states the text
                // stays as it was last bound.
                if (item.state == TimerState.STARTED) {
                    updateTime(item)
                }
            }
        }

        /**全量绑定 **/

        // 全量绑定开始按钮
        fun bindStartButton(item: TimerSchedule) {
            with(binding.buttonStart) {
                // The background uses the couiColorPrimary theme attribute, resolved from the
                // adapter's context on every full bind.
                setMainFloatingButtonBackgroundColor(
                    ColorStateList.valueOf(
                        ColorUtil.getAttrColor(
                            this@TimerListAdapter.context,
                            AttrIds.couiColorPrimary
                        )
                    )
                )
                updateStartIcon(item)
                hideMainButtonShadow()
            }
            binding.buttonDelete.contentDescription = context.resources.getString(StringIds.RePostion)
            updateStartDescription(item)
        }

        // 全量绑定监听器
        fun bindListeners() {
            // A new listener object is created on each full bind, tied to this holder and this
            // adapter.
            binding.buttonStart.setOnChangeListener(CheckboxClickListener(this@TimerListAdapter, this))

            // Each handler reads the position at tap time, because rows can move after binding;
            // for any other adapter type the list is empty, so the position check fails and the
            // tap is only logged.
            binding.buttonDelete.setOnClickListener {
                if (selectMode) return@setOnClickListener
                val position = bindingAdapterPosition
                val adapter = bindingAdapter
                val itemList = when (adapter) {
                    is TimerBaseAdapter<*> -> adapter.itemList
                    else -> emptyList()
                }
                if (!isValidPosition(position, itemList)) {
                    ClockLogger.warnTagged(
                        "TimerListBaseAdapter",
                        "Invalid position $position, itemList size=${itemList.size}"
                    )
                    return@setOnClickListener
                }
                val item = itemList[position]
                listener.onItemUpdated(position, item)
            }

            binding.root.setOnClickListener {
                // Taps are dropped while the mode-change animation runs; once it is unlocked, taps
                // in select mode still reach onItemClick.
                if (checkboxAnimator.isLocked()) return@setOnClickListener
                val position = bindingAdapterPosition
                val adapter = bindingAdapter
                val itemList = when (adapter) {
                    is TimerBaseAdapter<*> -> adapter.itemList
                    else -> emptyList()
                }
                if (!isValidPosition(position, itemList)) {
                    ClockLogger.warnTagged(
                        "TimerListBaseAdapter",
                        "Invalid position $position, itemList size=${itemList.size}"
                    )
                    return@setOnClickListener
                }
                val item = itemList[position]
                listener.onItemClick(item, position)
            }

            // Returns true to consume the long press even when the position is invalid; in select
            // mode it returns false and leaves the event unconsumed.
            binding.root.setOnLongClickListener {
                if (!selectMode) {
                    val position = bindingAdapterPosition
                    val adapter = bindingAdapter
                    val itemList = when (adapter) {
                        is TimerBaseAdapter<*> -> adapter.itemList
                        else -> emptyList()
                    }
                    if (!isValidPosition(position, itemList)) {
                        ClockLogger.warnTagged(
                            "TimerListBaseAdapter",
                            "Invalid position $position, itemList size=${itemList.size}"
                        )
                        return@setOnLongClickListener true
                    }
                    val item = itemList[position]
                    listener.onItemAction(item, position)
                    true
                } else {
                    false
                }
            }

            binding.checkbox.setOnClickListener {
                val position = bindingAdapterPosition
                val adapter = bindingAdapter
                val itemList = when (adapter) {
                    is TimerBaseAdapter<*> -> adapter.itemList
                    else -> emptyList()
                }
                if (!isValidPosition(position, itemList)) {
                    ClockLogger.warnTagged(
                        "TimerListBaseAdapter",
                        "Invalid position $position, itemList size=${itemList.size}"
                    )
                    return@setOnClickListener
                }
                val item = itemList[position]
                // Outside select mode a checkbox tap is checked for a valid position but not
                // reported.
                if (selectMode) {
                    listener.onItemClick(item, position)
                }
            }
        }

        // 动画结束
        fun onAnimationEnd() {
            // Completions count only while the animator is locked; calls that arrive after it is
            // unlocked do nothing.
            if (checkboxAnimator.isLocked()) {
                // For example, with 10 items and 6 attached holders the target is 6, so the sixth
                // completion unlocks; with 3 items and 5 attached holders it is 3.
                lastItemCount = minOf(itemCount, attachedHolders.size) //缓存数量
                // Every bound holder calls this once when its checkbox animation ends, or when its
                // animation is skipped. When the count reaches the number of shown items, the lock
                // and the removal selection are cleared together.
                if (pendingCount.incrementAndGet() >= lastItemCount) {
                    checkboxAnimator.clearLocked()
                    pendingCount.set(0)
                    clearSelection()
                }
            }
        }

        //调整控件文字大小
        fun adjustTimerTextSize(
            contentLayout: CardListSelectedItemBorderLayout,
            timerTextView: TimerTextView,
            buttonLayout: LinearLayout
        ) {
            //剩余宽度 = item宽度 - 文字宽度 - 按钮宽度 - 最小边距
            val textSizeSp32 = context.resources.getDimensionPixelSize(DimenRes.text_size_sp_32)
            val textSizeSp8 = context.resources.getDimensionPixelSize(DimenRes.text_size_sp_8)
            // For example, if the content is 1000 px, the text 700, the buttons 200 and
            // text_size_sp_32 is 96 px, the threshold is 4; if text_size_sp_8 is 24 px, then 4 <=
            // 24 and the shrink branch runs.
            val adjustThreshold = contentLayout.width - timerTextView.width - buttonLayout.width - textSizeSp32

            if (adjustThreshold <= textSizeSp8) {
                // 剩余预留的最大宽度
                val reservedWidth = contentLayout.width - buttonLayout.width - textSizeSp32 - textSizeSp8
                val textWidth = timerTextView.width.toFloat()

                if (reservedWidth > 0 && textWidth > reservedWidth) {
                    // 计算文字需要缩小的比例
                    val scaleRatio =
                        (reservedWidth / textWidth)
                            .coerceAtMost(1.0f)//防止放大
                            .coerceAtLeast(0.6f)//防止缩太小并展示不全，这里设置为0.6
                    // Scales the current size of binding.timerTextView, which is the same view the
                    // layout listener passes in.
                    timerTextView.textSize = binding.timerTextView.textSize * scaleRatio
                }
            } else {
                // There is room to spare: the default size is restored only if the text, scaled up
                // in proportion, still leaves positive space; e.g. a 500 px wide text at size 30
                // with a default of 36 is expected to need 600 px.
                val defaultTextSize = context.resources.getDimension(DimenRes.layout_dp_36)
                val currentTextSize = timerTextView.textSize
                //如果偏差很小就不处理
                if (abs(currentTextSize - defaultTextSize) < 1f) return

                //缩放成比例
                val expectedWidth = timerTextView.width * (defaultTextSize / currentTextSize)

                if (contentLayout.width - expectedWidth.toInt() - buttonLayout.width - textSizeSp32 > 0) {
                    timerTextView.textSize = defaultTextSize
                }
            }
        }

        // 更新start按钮描述
        fun updateStartDescription(item: TimerSchedule) {
            // The description follows the icon: "start" for any state other than STARTED, "pause"
            // while started.
            binding.buttonStart.mainFloatingButton?.contentDescription =
                context.getString(
                    if (item.state != TimerState.STARTED) StringIds.text_timer_btn_start
                    else StringIds.text_timer_btn_pause
                )
        }

        // 更新时间
        fun updateTime(item: TimerSchedule) {
            // The text is left unchanged when remainTime is null.
            item.remainTime?.toLong()?.let {
                binding.timerAlertTime.text = formatScheduleText(item, it)
            }
        }

        // 更新开始按钮icon
        fun updateStartIcon(item: TimerSchedule) {
            binding.buttonStart.setMainFabDrawable(
                getStartDrawable(context, item.state != TimerState.STARTED)
            )
        }

        // 更新选中状态
        fun updateCheckState(item: TimerSchedule) {
            binding.checkbox.isChecked = item.isCheckBox
        }

        // 更新编辑状态
        private fun updateCheckbox() {
            // While locked, rows animate and report completion; otherwise, as in a plain rebind,
            // the end state is applied at once and no completion is counted.
            if (checkboxAnimator.isLocked()) {
                val item = currentItem
                val scheduleId = item?.scheduleId?.toLong()
                val isMarkedForRemoval = scheduleId != null && selectedIds.contains(scheduleId)
                // Rows being removed are not animated but still count one completion, so the
                // target can still be reached.
                if (removalMode && isMarkedForRemoval) {
                    ClockLogger.debugTagged(
                        "TimerListAdapter",
                        "Skipping checkbox animation for item marked for removal: id=${item?.scheduleId}"
                    )
                    onAnimationEnd()
                } else {
                    // The final visibility is set in the completion callback, using selectMode as
                    // it is when the callback runs, not when the animation starts.
                    checkboxAnimator.animateCheckState(binding.buttonLayout, binding.checkbox, selectMode) {
                        onAnimationEnd()
                        if (selectMode) {
                            binding.buttonLayout.visibility = View.INVISIBLE
                            binding.checkbox.visibility = View.VISIBLE
                        } else {
                            binding.buttonLayout.visibility = View.VISIBLE
                            binding.checkbox.visibility = View.INVISIBLE
                        }
                    }
                }
            } else {
                checkboxAnimator.setStateInstant(binding.buttonLayout, binding.checkbox, selectMode)
            }
        }

        // 当前位置对应的item，位置无效时为null
        val currentItem: TimerSchedule?
            get() {
                val position = bindingAdapterPosition
                // itemList here is the outer adapter's list, read at the moment of the call.
                return if (position != RecyclerView.NO_POSITION && position >= 0 && position < itemList.size) {
                    itemList[position]
                } else {
                    null
                }
            }

        // 开始状态图标
        fun getStartDrawable(context: Context, start: Boolean): Drawable? {
            // start is true when the timer is not running, so the start icon is shown; otherwise
            // the pause icon.
            return if (start) context.getDrawable(DrawableIds.item_state_start)
            else context.getDrawable(DrawableIds.item_state_pause)
        }

        /**
         * Set on the start button by bindListeners; s ignores its argument, and f reports the
         * tapped item through onItemRemoved outside select mode, returning false on every path.
         */
        inner class CheckboxClickListener(
            private val adapter: TimerListAdapter,
            private val holder: TimerViewHolder
        ) : COUIFloatingButton.n_2 {
            override fun s(isExpand: Boolean) {}
            override fun f(): Boolean {
                if (adapter.selectMode) return false
                val position = holder.bindingAdapterPosition
                val bindingAdapter = holder.bindingAdapter
                val itemList = when (bindingAdapter) {
                    is TimerBaseAdapter<*> -> bindingAdapter.itemList
                    else -> emptyList()
                }
                if (!holder.isValidPosition(position, itemList)) {
                    ClockLogger.warnTagged(
                        "TimerListBaseAdapter",
                        "Invalid position $position, itemList size=${itemList.size}"
                    )
                    return false
                }
                val item = itemList[position]
                adapter.listener.onItemRemoved(position, item)
                return false
            }
        }

        // 调整文字大小
        private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        fun attachLayoutListener() {
            val layout = binding.contentLayout
            val timerTextView = binding.timerTextView
            val buttonLayout = binding.buttonLayout

            // Any earlier listener is removed first, so repeated attach calls do not stack
            // listeners on this holder.
            layoutListener?.let {
                runCatching {
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
            }
            layoutListener = TextSizeLayoutListener(layout, timerTextView, buttonLayout, this)

            //用runCatching 避免崩溃
            runCatching {
                layout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }.onFailure { e ->
                ClockLogger.debugTagged("TimerListAdapter", "checkAndAdjustTextSize: failed to add listener, ${e.message}")
            }
        }

        fun detachLayoutListener() {
            layoutListener?.let {
                // 用 runCatching 避免崩溃
                runCatching {
                    binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
                    // The reference is cleared only if the removal did not throw.
                    layoutListener = null
                }
            }
        }

        inner class TextSizeLayoutListener(
            private val contentLayout: CardListSelectedItemBorderLayout,
            private val timerTextView: TimerTextView,
            private val buttonLayout: LinearLayout,
            private val holder: TimerViewHolder
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * Runs on each global layout until all three views have a nonzero width, then removes
             * itself and posts the resize to run after the current layout pass, checking the
             * widths again in case they have changed before the posted run.
             */
            override fun onGlobalLayout() {
                if (contentLayout.width != 0 && timerTextView.width != 0 && buttonLayout.width != 0) {
                    runCatching {
                        contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        holder.layoutListener = null
                    }
                    contentLayout.post {
                        if (contentLayout.width != 0 && timerTextView.width != 0 && buttonLayout.width != 0) {
                            holder.adjustTimerTextSize(contentLayout, timerTextView, buttonLayout)
                        }
                    }
                } else {
                    ClockLogger.debugTagged("TimerListAdapter", "checkAndAdjustTextSize: width is 0, waiting for next layout")
                    // width is 0, wait for next layout
                }
            }
        }
    }
}
