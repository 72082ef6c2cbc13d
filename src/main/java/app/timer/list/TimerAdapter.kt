/*
 * Feeds a RecyclerView with timer rows. Lists passed to submitTimers are diffed off the main
 * thread by an AsyncListDiffer, and every bind, click and span lookup reads the differ's current
 * list with a bounds check. Each view holder sets the row title from the preset-name array or from
 * the timer's own text, styles selection, sizes text and margins by layout type, and builds a
 * spoken description. Edit mode, layout type and preview mode are shared adapter state read at
 * bind time, while partial rebinds arrive as payload lists of change tags. Clicks and long clicks
 * go to the ItemClickListener with the position read at click time.
 */
package app.timer.list

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ButtonCheckBoxAnimator
import app.cities.TouchDragHelper
import app.log.ClockLogger
import app.resources.AttrIds
import app.resources.ArrayResIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.StringIds
import app.timer.formatDurationCompact
import app.timer2.AdapterMarker
import app.timer2.TimerData
import color.ColorUtil
import utils.DeviceUtils
import app.util3.TextWeightUtils
import app.util3.TimeFormatter
import app.ringtone.TimerUtils
import com.oplus.alarmclock.databinding.TimerItemLayoutBinding

/**
 * previewMode is fixed for the adapter's lifetime, so preview-only view changes, such as hiding
 * the checkbox, are never undone on recycled rows.
 */
class TimerAdapter(
    private val context: Context,
    private val listener: ItemClickListener,
    private var uiMode: DeviceUtils.LayoutType,
    private val previewMode: Boolean
) : RecyclerView.Adapter<TimerAdapter.TimerViewHolder>(), AdapterMarker {
    /**
     * Toggled by setEditMode. It is read by every bind, by the click handlers and by the
     * accessibility text.
     */
    private var editMode: Boolean = false
    /**
     * Preset timer names, indexed by the number stored in a preset timer's description (see
     * updateTitle).
     */
    private val descriptions = context.resources.getStringArray(ArrayResIds.default_timer_description)
    private val primaryTextColor =
        ColorUtil.resolveAttrColor(context, AttrIds.couiColorPrimaryText)
    private val animationHelper: ButtonCheckBoxAnimator = ButtonCheckBoxAnimator(context)
    private val touchHelper: TouchDragHelper = TouchDragHelper()
    private val resources: Resources = context.resources
    /**
     * Captured once at construction. A font-scale change after the adapter is created only takes
     * effect in a new adapter.
     */
    private val fontScale = resources.configuration.fontScale
    /**
     * The position of the last row bound as selected outside edit mode. It is cleared when the
     * differ reports that row moving away.
     */
    private var pendingPosition: Int = RecyclerView.NO_POSITION

    /**
     * Built lazily on first access, because the observer it creates needs a reference to this
     * adapter.
     */
    private val differ: AsyncListDiffer<TimerData> by lazy {
        createDiffer()
    }

    /**
     * Always the differ's latest committed list. Positions from RecyclerView can be stale against
     * it, which is why callers range-check them.
     */
    private val currentTimers: List<TimerData>
        get() = differ.currentList

    /**
     * Only stores the new type and does not rebind. Visible rows keep their old sizes until they
     * are bound again, but getSpanSize reads uiMode on every call.
     */
    fun setUiMode(layoutType: DeviceUtils.LayoutType) {
        this.uiMode = layoutType
    }

    /**
     * Flips the flag and resets the shared animator but notifies nothing. Rows reflect the change
     * only when rebound, for example with an "UPDATE_EDIT_MODE" payload.
     */
    fun setEditMode(changeToEdit: Boolean) {
        ClockLogger.debugTagged(
            "TimerAdapter",
            "startAnimation changeToEdit: $changeToEdit , preEditMode: ${this.editMode}" +
                " , mIsAnimation: ${animationHelper.isActive()}"
        )
        this.editMode = changeToEdit
        animationHelper.reset()
    }

    override fun getItemCount() = currentTimers.size

    /**
     * Installs the span lookup only if the layout is large when the adapter attaches. Switching to
     * a large type later through setUiMode installs nothing.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.let { layoutManager ->
            if (isLargeLayout()) {
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return try {
                            when {
                                // A stale position falls back to one span and does not throw.
                                position < 0 || position >= currentTimers.size -> {
                                    ClockLogger.warnTagged(
                                        "TimerAdapter",
                                        "getSpanSize: position $position out of bounds," +
                                            " list size: ${currentTimers.size}"
                                    )
                                    1
                                }

                                // A lone timer takes SPAN_SIZE_FULL (2). With three timers in
                                // LARGE_VERTICAL, each takes 1; in LARGE_HORIZONTAL outside
                                // preview, each takes 2.
                                currentTimers.size == 1 -> SPAN_SIZE_FULL
                                uiMode == DeviceUtils.LayoutType.LARGE_HORIZONTAL && !previewMode ->
                                    SPAN_SIZE_FULL

                                else -> 1
                            }
                        } catch (throwable: Throwable) {
                            ClockLogger.errorTagged("TimerAdapter", "getSpanSize:error ${throwable.message}")
                            return 1
                        }
                    }
                }
            }
        }
    }

    fun getTimers(): List<TimerData> = currentTimers

    fun getContext(): Context = context

    fun getPreviewMode(): Boolean = previewMode

    fun isLargeLayout(): Boolean {
        return uiMode == DeviceUtils.LayoutType.LARGE_HORIZONTAL ||
            uiMode == DeviceUtils.LayoutType.LARGE_VERTICAL
    }

    /**
     * The differ computes the diff asynchronously, so getTimers still returns the old list until
     * the commit callback runs.
     */
    fun submitTimers(data: List<TimerData>, commitCallback: (() -> Unit)? = null) {
        differ.submitList(data) { invokeCallback(commitCallback) }
    }

    override fun onBindViewHolder(holder: TimerViewHolder, position: Int) {
        if (position in 0..<currentTimers.size) {
            val item = currentTimers[position]
            holder.bind(holder, position, item)
        } else {
            ClockLogger.errorTagged(
                "TimerAdapter",
                "onBindViewHolder: position $position out of bounds, list size: ${currentTimers.size}"
            )
        }
    }

    /**
     * RecyclerView calls this overload. An empty payload list means a full bind; otherwise only
     * the tagged parts are refreshed.
     */
    override fun onBindViewHolder(
        holder: TimerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (position in 0..<currentTimers.size) {
            val item = currentTimers[position]
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                holder.bindPayloads(position, item, payloads)
            }
        } else {
            ClockLogger.errorTagged(
                "TimerAdapter",
                "onBindViewHolder with payloads: position $position out of bounds, " +
                    "list size: ${currentTimers.size}"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerViewHolder {
        // The duration text is drawn at weight 700 for every row, once at creation rather than on
        // each bind.
        val binding = TimerItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.duration.let {
            TextWeightUtils.setTextWeight(it, 700)
        }
        // Returning false lets the touch helper observe the event without consuming it, so click
        // and long-click listeners still fire.
        binding.root.setOnTouchListener { view, event ->
            touchHelper.handleTouch(view, event, false)
            false
        }
        return TimerViewHolder(binding)
    }

    private fun adapterPendingPosition(position: Int) {
        pendingPosition = position
    }

    /**
     * The move callback keeps pendingPosition from pointing at a slot whose item has moved. If the
     * moved-from index equals it, it resets to NO_POSITION. Item identity and change payloads come
     * from TimerDiffHelper.selectableItemCallback.
     */
    private fun createDiffer(): AsyncListDiffer<TimerData> {
        return AsyncListDiffer(
            TimerDiffHelper.createAdapterObserver(
                this,
                movedAction = { fromPosition, toPosition ->
                    if (fromPosition == pendingPosition) {
                        pendingPosition = RecyclerView.NO_POSITION
                    }
                }
            ),
            AsyncDifferConfig.Builder(TimerDiffHelper.selectableItemCallback).build()
        )
    }

    private fun invokeCallback(commitCallback: (() -> Unit)?) {
        commitCallback?.invoke()
    }

    /**
     * Inner class, so it reads the adapter's editMode, uiMode, previewMode and resources directly.
     */
    inner class TimerViewHolder(
        private val binding: TimerItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The order matters: updateTitle must run before updateContentDescription, because
         * buildDescription reads the title TextView's current text.
         */
        fun bind(vh: TimerViewHolder, position: Int, timerData: TimerData) {
            if (!previewMode) {
                updateSelection(timerData, position)
            }
            // Long press is not consumed in preview or edit mode (returns false). Otherwise it is
            // consumed and forwarded.
            binding.root.setOnLongClickListener { view ->
                if (previewMode || editMode) {
                    return@setOnLongClickListener false
                }
                // The position is read at click time because items may have been inserted or
                // removed since this row was bound. timerData, however, is the item captured at
                // bind.
                val clickPosition = vh.bindingAdapterPosition
                if (clickPosition in 0..<currentTimers.size) {
                    listener.onItemAction(timerData, clickPosition)
                } else {
                    ClockLogger.errorTagged(
                        "TimerAdapter",
                        "onLongClick: clickPosition $clickPosition out of bounds, " +
                            "list size: ${currentTimers.size}"
                    )
                }
                true
            }
            binding.root.setOnClickListener { view ->
                val clickPosition = vh.bindingAdapterPosition
                if (clickPosition in 0..<currentTimers.size) {
                    listener.onItemClick(timerData, clickPosition, previewMode)
                } else {
                    ClockLogger.errorTagged(
                        "TimerAdapter",
                        "onClick: clickPosition $clickPosition out of bounds, list size: ${currentTimers.size}"
                    )
                }
            }
            binding.checkbox.isChecked = timerData.checked
            updateLayoutParams()
            updateAnimationState()
            binding.timerTitle.let { tv ->
                updateTitle(timerData, tv)
            }

            updateTextSizes(timerData)
            updateContentDescription(timerData)
            binding.executePendingBindings()
        }

        /**
         * Each payload is expected to be a List of tag strings. Payloads of any other type, and
         * unknown tags, are ignored.
         */
        fun bindPayloads(position: Int, data: TimerData, payloads: List<*>) {
            for (payload in payloads) {
                if (payload is List<*>) {
                    for (filed in payload) {
                        when (filed) {
                            "SELECT_CHANGED" -> {
                                if (!previewMode) {
                                    updateSelection(data, position)
                                }
                            }

                            "CHECKBOX_CHANGED" -> {
                                binding.checkbox.isChecked = data.checked
                                // Only changes the description in edit mode, where it includes the
                                // checkbox state.
                                updateAccessibility(data)
                            }

                            "ANIMATION_CHANGED" -> {
                                updateAnimationState()
                                if (!previewMode) {
                                    updateSelection(data, position)
                                }
                            }

                            "UPDATE_EDIT_MODE" -> {
                                updateAnimationState()
                                if (!previewMode) {
                                    updateSelection(data, position)
                                }
                                binding.checkbox.isChecked = data.checked
                            }
                        }
                    }
                }
            }
        }

        /**
         * Edit mode always shows rows unselected. Outside it, only selected == 1 counts as
         * selected, and that row's position is recorded in pendingPosition.
         */
        private fun updateSelection(data: TimerData, position: Int) {
            if (!editMode) {
                if (data.selected == 1) {
                    adapterPendingPosition(position)
                    showSelected(data)
                } else {
                    showUnselected(data)
                }
            } else {
                showUnselected(data)
            }
        }

        private fun showUnselected(data: TimerData) {
            binding.contentLayout.isSelected = false
            binding.timerTitle.setTextColor(
                context.getColor(ColorIds.list_item_title_text_color)
            )
            binding.duration.setTextColor(
                context.getColor(ColorIds.list_item_title_text_color)
            )
            binding.contentLayout.contentDescription = buildDescription(data, false, false)
        }

        /**
         * A no-op in preview mode. The row keeps whatever styling it already had.
         */
        private fun showSelected(data: TimerData) {
            if (!previewMode) {
                binding.contentLayout.isSelected = true
                binding.timerTitle.setTextColor(primaryTextColor)
                binding.duration.setTextColor(primaryTextColor)
                binding.contentLayout.contentDescription = buildDescription(data, true, false)
            }
        }

        /**
         * Flags other than 0 and 1 leave the title untouched. For flag 0, the row's note, and
         * possibly its ring, are written back into the TimerData.
         */
        private fun updateTitle(data: TimerData, tv: TextView) {
            when (data.flag) {
                // Preset timer: the description holds an index into the preset names
                0 -> {
                    // For example, description "2" with five preset names shows names[2].
                    // Description "abc" makes toInt throw, so index stays -1 and the else branch
                    // runs.
                    var index = -1
                    try {
                        val description = data.description
                        index = description.toInt()
                    } catch (throwable: Throwable) {
                        ClockLogger.debugTagged("TimerAdapter", "setTimerName: onFailure ${throwable.message}")
                    }
                    if (descriptions.isNotEmpty() && index in descriptions.indices) {
                        tv.text = descriptions[index]
                        data.note = descriptions[index]
                        // A preset timer with no ringtone gets the default timer ringtone URI, as
                        // text, in the data object.
                        if (TextUtils.isEmpty(data.ring)) {
                            data.ring = TimerUtils.getDefaultRingtoneUri2(context).toString()
                        }
                    } else {
                        // Only the note falls back to the generic title; the TextView text is not
                        // set here.
                        data.note = context.getString(StringIds.timer_title)
                    }
                }

                // User-named timer: an empty description shows the generic timer title instead.
                1 -> {
                    val description = data.description
                    tv.text = if (TextUtils.isEmpty(description)) {
                        resources.getString(StringIds.timer_title)
                    } else {
                        description
                    }
                }
            }
        }

        /**
         * Preview rows are pinned to the translated state. Otherwise an active animator animates
         * toward the edit or normal position, and an idle one jumps straight to the position for
         * the current editMode.
         */
        private fun updateAnimationState() {
            animationHelper.run {
                if (previewMode) {
                    setTranslationForState(binding.timerLinear, true)
                    return
                }
                if (isActive()) {
                    if (editMode) {
                        animateToCenter(binding.timerLinear)
                    } else {
                        animateSlideOut(binding.timerLinear)
                    }
                } else {
                    setTranslationForState(binding.timerLinear, editMode)
                }
            }
        }

        /**
         * Replaces the description set earlier in bind, now that the title text is current.
         */
        private fun updateContentDescription(data: TimerData) {
            if (editMode) {
                updateAccessibility(data)
            } else {
                binding.contentLayout.contentDescription = buildDescription(data, false, false)
            }
        }

        private fun updateAccessibility(data: TimerData) {
            if (!editMode) {
                return
            }
            binding.contentLayout.contentDescription = buildDescription(data, false, true)
        }

        /**
         * MIDDLE and large layouts outside preview use 20/24 sp resources for title and duration;
         * every other case uses 16/18 sp. Font scaling is capped at MAX_FONT_SIZE_LEVEL.
         */
        private fun updateTextSizes(data: TimerData) {
            val titleSize = if ((uiMode == DeviceUtils.LayoutType.MIDDLE || isLargeLayout()) &&
                !previewMode
            ) {
                resources.getDimensionPixelOffset(DimenRes.text_size_sp_20)
            } else {
                resources.getDimensionPixelOffset(DimenRes.text_size_sp_16)
            }
            val durationTextSize = if ((uiMode == DeviceUtils.LayoutType.MIDDLE || isLargeLayout()) &&
                !previewMode
            ) {
                resources.getDimensionPixelOffset(DimenRes.text_size_sp_24)
            } else {
                resources.getDimensionPixelOffset(DimenRes.text_size_sp_18)
            }
            // data.duration is multiplied by 1000 before formatting, so it is treated as seconds.
            // For example, 90 becomes 90000 ms.
            binding.duration.text = TimeFormatter.formatTimeRounded(
                data.duration * 1000L,
                context
            )
            DeviceUtils.setScaledTextSize(
                binding.duration,
                durationTextSize.toFloat(),
                fontScale,
                MAX_FONT_SIZE_LEVEL
            )
            DeviceUtils.setScaledTextSize(
                binding.timerTitle,
                titleSize.toFloat(),
                fontScale,
                MAX_FONT_SIZE_LEVEL
            )
            binding.timerTitle.let {
                TextWeightUtils.applyDefaultTypeface(it)
            }
        }

        /**
         * Heights and margins are set on each bind because recycled rows keep the layout params of
         * their last use.
         */
        private fun updateLayoutParams() {
            binding.contentLayout.let { contentLayout ->
                if (!previewMode &&
                    uiMode != DeviceUtils.LayoutType.NORMAL &&
                    uiMode != DeviceUtils.LayoutType.SMALL
                ) {
                    // Only non-preview rows in layouts other than NORMAL and SMALL get the fixed
                    // 94 dp content height.
                    val lp = (contentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        height = contentLayout.resources.getDimensionPixelSize(DimenRes.layout_dp_94)
                    }
                    contentLayout.layoutParams = lp
                }
            }

            binding.timerItemLayout.let { timerItemLayout ->
                val lp = timerItemLayout.layoutParams as? ViewGroup.MarginLayoutParams
                when (uiMode) {
                    // NORMAL always uses 17 dp vertical margins. MIDDLE and large layouts only
                    // change margins in preview (22 dp), and other types keep the inflated
                    // margins.
                    DeviceUtils.LayoutType.NORMAL -> {
                        val itemTopBottomMargin =
                            timerItemLayout.resources.getDimensionPixelSize(DimenRes.layout_dp_17)
                        lp?.topMargin = itemTopBottomMargin
                        lp?.bottomMargin = itemTopBottomMargin
                    }

                    DeviceUtils.LayoutType.MIDDLE,
                    DeviceUtils.LayoutType.LARGE_VERTICAL,
                    DeviceUtils.LayoutType.LARGE_HORIZONTAL -> {
                        if (previewMode) {
                            val realTopBottomMargin =
                                timerItemLayout.resources.getDimensionPixelSize(
                                    DimenRes.layout_dp_22
                                )
                            lp?.topMargin = realTopBottomMargin
                            lp?.bottomMargin = realTopBottomMargin
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
                timerItemLayout.layoutParams = lp
                if (previewMode) {
                    binding.checkbox.visibility = View.GONE
                }
            }

            (binding.timerTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.marginEnd = if (previewMode) {
                    binding.timerTitle.resources.getDimensionPixelSize(DimenRes.layout_dp_8)
                } else {
                    binding.timerTitle.resources.getDimensionPixelSize(DimenRes.layout_dp_16)
                }
                binding.timerTitle.layoutParams = lp
            }
        }

        /**
         * Concatenates, without separators: an optional "selected" prefix, the title text, the
         * compact duration, and in edit mode, when requested, the checkbox label with its checked
         * state.
         */
        fun buildDescription(
            data: TimerData,
            isDescription: Boolean,
            needCheckBoxDesc: Boolean
        ): String {
            return buildString {
                if (isDescription) {
                    append(context.getString(StringIds.selected))
                }
                append(binding.timerTitle.text.toString())
                append(
                    formatDurationCompact(
                        context,
                        data.duration * 1000L,
                        isRunning = false
                    )
                )
                if (needCheckBoxDesc && editMode) {
                    append(context.getString(StringIds.talk_back_voice_check_box))
                    append(
                        if (binding.checkbox.isChecked) {
                            context.getString(StringIds.selected)
                        } else {
                            context.getString(StringIds.unselected)
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Passed as the span size for rows that must fill the full width.
         */
        private const val SPAN_SIZE_FULL = 2
        /**
         * The highest font-size level setScaledTextSize may scale the row text to.
         */
        private const val MAX_FONT_SIZE_LEVEL = 2
    }
}
