/*
 * Shows a countdown as HH:MM:SS, giving each digit and colon its own TextView inside this
 * LinearLayout; the row of views is inflated lazily on the first display call. Callers pass a
 * TimerSchedule through setTimerTextData, and applySchedule then picks a mode: a 100 ms coroutine
 * polling loop while STARTED, a flashing frozen value while PAUSED, or a static value otherwise.
 * Every path ends in setDisplayTime, which posts itself until the view is attached, rounds up to
 * whole seconds, skips unchanged text and lets refreshDisplay split the time into digits. Digit
 * cells get a fixed width taken from the widest localized digit, so the text does not jitter as
 * values change.
 */
package com.oplus.alarmclock.timer

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.AnimatorFactory
import color.ColorUtil
import app.log.ClockLogger
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.StyleableRes
import app.timer.formatDurationCompact
import app.timer2.DialStyle
import app.timer2.NotifyKey
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.ui.ColonHelper
import utils.DeviceUtils
import app.util3.TextWeightUtils
import app.util3.TimeFormatter
import com.oplus.alarmclock.databinding.StopWatchLongBinding
import java.lang.ref.WeakReference
import java.text.NumberFormat
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // region Text dimensions / style
    /**
     * Text size in pixels.
     * Setter re-measures the digits via [measureDigits] and applies the size to the views.
     */
    var textSize: Float
        get() = textSizeValue
        set(value) {
            textSizeValue = value
            // Before inflation only the size is kept; ensureInflated measures (scales) and applies
            // it later, so measuring here as well would scale it twice.
            if (::viewBinding.isInitialized) {
                // measureDigits replaces textSizeValue with its possibly scaled size, so the
                // getter can later return a different value than the one assigned here.
                measureDigits(value)
                setTextSize(viewBinding)
            }
        }
    /**
     * Cached on the first measurement and never cleared, so every later measurement measures only
     * this digit string, at whatever size is current.
     */
    private var widestDigit: String? = null
    /**
     * Pixel width given to every digit cell, so a narrow digit such as 1 takes the same space as a
     * wide one.
     */
    private var digitWidth = 0f
    private var textSizeValue = 0f
    /**
     * Set either in inflateBinding or in measureDigits, whichever runs first.
     */
    private lateinit var numberFormat: NumberFormat
    /**
     * Used for the hour digits and the middle colon; minuteColor covers the minute digits, the end
     * colon and the seconds.
     */
    private var hourColor = context.getColor(ColorIds.text_black_alpha_100)
    private var minuteColor = 0
    /**
     * -1 means no explicit weight, so setTypeface and measureDigits fall back to the bold or
     * default typeface.
     */
    private var fontWeight = -1
    // endregion

    // region View binding
    private lateinit var viewBinding: StopWatchLongBinding
    // endregion

    // region Timer state
    var time: Long = 0L
        /**
         * Holds the displayed milliseconds, already rounded up by 999 ms unless the input was zero
         * or negative.
         */
        private set
    /** Last rendered hour component; used to detect hour-visibility transitions. */
    private var lastHours: Long = 0L
    /** Latest remaining time value pulled from the most recent schedule update. */
    private var startRemainTime: Long = 0L
    private var verticalOffset = 0
    /**
     * The pending pair keeps only the latest detached request; earlier ones are overwritten and
     * their runnable removed.
     */
    private var pendingTime: Long = 0
    private var pendingFlag: Boolean = false
    private var displayText: String? = null
    /**
     * Key of the last rendered text and started flag; an equal key makes setDisplayTime return
     * without redrawing.
     */
    private var displayState: NotifyKey? = null
    /**
     * Job and scope belong to one update loop; startUpdateLoop creates a new scope each time and
     * stopUpdateLoop cancels both.
     */
    private var timerJob: Job? = null
    private var timerScope: CoroutineScope? = null
    /**
     * Replays the most recent deferred request; View.post on a detached view queues it until
     * attachment, and if the view is still detached it posts itself again.
     */
    private val refreshRunnable: Runnable = Runnable {
        setDisplayTime(pendingTime, pendingFlag)
    }
    /**
     * The colon string comes from ColonHelper.getFontFamily(), resolved once on first use.
     */
    private val colonTextLazy: Lazy<String> = lazy { ColonHelper.getFontFamily() }
    private val colonText: String get() = colonTextLazy.value
    /**
     * Localized zero that pads single-digit values; it stays empty until inflateBinding sets it.
     */
    private var zeroText: String = ""
    /**
     * Built once by startFlashing and reused; it is dropped only by stopFlashing(true) or on
     * detach.
     */
    private var flashAnimator: AnimatorSet? = null
    private val animatorManagerLazy: Lazy<AnimatorFactory> = lazy { AnimatorFactory() }
    private val timerAnimatorManager: AnimatorFactory get() = animatorManagerLazy.value
    /**
     * While true, the animator's end callback restarts it, so the flash repeats.
     */
    private var flashing: Boolean = false
    /**
     * When true, the next setTimerTextData takes a full copy of the schedule; stopUpdateLoop(reset
     * = true) sets it again.
     */
    private var firstSet: Boolean = true
    private var timerInfo: DialStyle? = null
    /**
     * Private copy of the caller's schedule; after the first call only some of its fields are
     * updated, and the update loop reads it.
     */
    private var timerSchedule: TimerSchedule? = null
    // endregion

    // region Attributes
    private var custom: Float = -1f
    /**
     * -1 means unset; a set mini size also turns off font scaling in measureDigits.
     */
    private var mini: Float = -1f
    private var enableFlashing: Boolean = false
    //endregion

    init {
        // Only stores values here; nothing is measured or applied until the binding is inflated.
        readAttributes(context, attrs)
        firstSet = true
    }
    /**
     * Update displayed remaining time, deferring until the view is attached.
     * @param time remaining time in milliseconds
     * @param showMs true to also refresh the cached formatted text and state
     */
    fun setDisplayTime(time: Long, showMs: Boolean) {
        // While detached, only the latest request is kept; removing the old runnable first means
        // one replay, not one per call.
        if (!isAttachedToWindow) {
            pendingTime = time
            pendingFlag = showMs
            removeCallbacks(refreshRunnable)
            post(refreshRunnable)
            return
        }
        // Inflates on the first attached call, so refreshDisplay can use viewBinding safely.
        ensureInflated()
        if (!showMs) {
            // Adding 999 rounds up to whole seconds: 1500 ms becomes 2499 and shows 2 s, 1 ms
            // becomes 1000 and shows 1 s, so zero appears only when the input is 0 or less.
            this.time = if (time <= 0) 0L else time + 999
            // Reaching zero stops with the default reset, which also re-arms firstSet.
            if (time <= 0) stopUpdateLoop()
        } else {
            // displayState and displayText are read and written under the view's monitor.
            synchronized(this) {
                val time1 = if (time <= 0) 0L else time
                this.time = if (time <= 0) 0L else time + 999
                val currentText = TimeFormatter.formatTimeRounded(time1, context)
                val isStarted = timerSchedule?.state == TimerState.STARTED
                val newState = NotifyKey(currentText, isStarted, 0L)
                // The 100 ms loop calls this ten times per second; this check redraws only when
                // the formatted text or started flag changes, although this.time is already
                // updated.
                if (displayState == newState) {
                    return
                }
                displayState = newState
                displayText = currentText
            }
        }
        refreshDisplay()
    }

    private fun refreshDisplay() {
        val binding = viewBinding
        updateContentDescription(time)
        // Hours wrap at 24, so 25 hours shows as 01.
        val hours = (time / (60 * 60 * 1000)) % 24
        val diffH = hours - lastHours
        // Hours are hidden when the value reaches 0 from any earlier value, with lastHours set to
        // -1; they are shown when the value rises above lastHours. Counting down from 2 to 1 hits
        // neither branch, so lastHours stays 2 and the digits stay visible until 0.
        if (diffH <= 0 && hours == 0L) {
            setHourHidden(true)
            lastHours = -1
        } else if (diffH > 0 && hours != 0L) {
            setHourHidden(false)
            lastHours = hours
        }
        val minutes = (time / (60 * 1000)) % 60
        val second = ((time / 1000) % 60)
        // Hour digits are written only when visible; at zero they keep stale text while hidden.
        if (hours != 0L) {
            setTwoDigitText(binding.hourStartTv, binding.hourEndTv, hours)
        }
        setTwoDigitText(binding.minuteStartTv, binding.minuteEndTv, minutes)
        setTwoDigitText(binding.secondStartTv, binding.secondEndTv, second)
        // Colon text is set again on every refresh, not only at inflation.
        binding.colonMiddleTv.text = colonText
        binding.colonEndTv.text = colonText
    }

    fun resetTextSize() {
        // Goes through the textSize setter, so it is re-measured and applied only if the binding
        // already exists.
        this.textSize = this.resources.getDimension(DimenRes.layout_dp_36)
    }
    /**
     * Toggle visibility of the hour digits and their colon.
     */
    private fun setHourHidden(hide: Boolean) {
        val binding = viewBinding
        if (!hide) {
            binding.hourStartTv.visibility = VISIBLE
            binding.hourEndTv.visibility = VISIBLE
            binding.colonMiddleTv.visibility = VISIBLE
        } else {
            binding.hourStartTv.visibility = GONE
            binding.hourEndTv.visibility = GONE
            binding.colonMiddleTv.visibility = GONE
        }
    }
    /**
     * Apply schedule state to local display state.
     * Handles flashing, update loop, and remaining time.
     * @param schedule timer schedule
     */
    fun applySchedule(schedule: TimerSchedule) {
        // A null pauseRemainTime keeps the previous value, which the PAUSED and other branches
        // display.
        startRemainTime = schedule.pauseRemainTime ?: startRemainTime
        when (schedule.state) {
            TimerState.STARTED -> {
                // stopFlashing(false) keeps the animator for reuse; the loop is started only when
                // none is active, so repeated STARTED updates do not restart it.
                stopFlashing(false)
                setDisplayTime(schedule.getRemainingTime(), true)
                if (timerJob?.isActive != true) {
                    startUpdateLoop()
                }
            }

            TimerState.PAUSED -> {
                startFlashing()
                setDisplayTime(startRemainTime, true)
                // The loop stops but flashing and firstSet are kept, so the paused value keeps
                // pulsing.
                stopUpdateLoop(reset = false, stopFlash = false)
            }

            else -> {
                // The animator is dropped only for EXPIRED; other states cancel it but keep it for
                // reuse.
                stopFlashing(schedule.state == TimerState.EXPIRED)
                setDisplayTime(startRemainTime, true)
                stopUpdateLoop(reset = false)
            }
        }
    }


    // region Attribute resolution
    /**
     * Resolve custom attributes into internal fields.
     * Applies defaults from [DimenRes.text_size_sp_36] when unset.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Set even when attrs is null, so the minute color always comes from the theme unless
        // setTextColors overrides it.
        minuteColor = ColorUtil.resolveColor(context, AttrIds.couiColorPrimaryText)
        fontWeight = DeviceUtils.getIntegerAttribute(context, attrs, AttrIds.text_font_weight, -1)
        if (attrs != null) {
            val dimen = context.resources.getDimension(DimenRes.text_size_sp_36)
            val typedArray =
                context.resources.obtainAttributes(attrs, StyleableRes.TimerTextView)
            val multiple = typedArray.getFloat(StyleableRes.TimerTextView_timer_multiple, 1f)
            mini = typedArray.getDimension(StyleableRes.TimerTextView_text_size_mini, -1f)
            custom = typedArray.getDimension(StyleableRes.TimerTextView_text_size_custom, -1f)
            // Priority is mini, then custom, then the 36sp default, each times multiple; for
            // example, mini unset, custom 40px and multiple 1.5 give 60px, which measureDigits may
            // scale later.
            this.textSizeValue =
                if (mini == -1f) {
                    if (custom == -1f) dimen * multiple else custom * multiple
                } else mini * multiple
            this.hourColor = typedArray.getColor(StyleableRes.TimerTextView_default_text_color, context.getColor(ColorIds.text_black_alpha_100))
            this.enableFlashing = typedArray.getBoolean(StyleableRes.TimerTextView_enable_flashing, false)
            // The TypedArray is released right after its last read.
            typedArray.recycle()
        }
    }


    //endregion

    /**
     * Apply color, typeface, text size and colon placement to the binding.
     */
    private fun applyStyles() {
        // Measuring first sets digitWidth and the final textSizeValue before setTextSize uses
        // them.
        measureDigits(textSizeValue)
        val binding = viewBinding
        setTextColor(binding)
        setTypeface(binding)
        setTextSize(binding)
        setColon(binding)
    }

    private fun inflateBinding(context: Context) {
        // attachToParent is true, so the digit and colon views become children of this layout.
        viewBinding =
            StopWatchLongBinding.inflate(LayoutInflater.from(context), this, true)
        numberFormat = NumberFormat.getInstance()
        // Both use the default locale, so digits can be non-Latin numerals.
        zeroText = numberFormat.format(0L)
        // Forced LTR keeps hours, minutes and seconds in the same order in right-to-left locales.
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    /**
     * Lazily inflate the binding when setDisplayTime is called.
     */
    private fun ensureInflated() {
        // Runs only once; later calls find viewBinding initialized and skip inflation and styling.
        if (!::viewBinding.isInitialized) {
            inflateBinding(context)
            applyStyles()
        }
    }

    private fun setTextSize(binding: StopWatchLongBinding) {
        // The fraction is truncated; only digit cells get the fixed width, and the colons keep
        // their layout width.
        val intrinsicWidth = digitWidth.toInt()
        val size = textSizeValue
        applyDigitSize(binding.hourStartTv, intrinsicWidth, size)
        applyDigitSize(binding.hourEndTv, intrinsicWidth, size)
        applyDigitSize(binding.minuteStartTv, intrinsicWidth, size)
        applyDigitSize(binding.minuteEndTv, intrinsicWidth, size)
        applyDigitSize(binding.secondStartTv, intrinsicWidth, size)
        applyDigitSize(binding.secondEndTv, intrinsicWidth, size)
        binding.colonMiddleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        binding.colonEndTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Fix the digit cell width and apply the pixel text size.
     */
    private fun applyDigitSize(view: TextView, width: Int, size: Float) {
        // Changes the layout params object in place; the text size change that follows triggers
        // the new layout.
        view.layoutParams.width = width
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
    /**
     * Apply the colon text and its offset to both colon views.
     */
    private fun setColon(binding: StopWatchLongBinding) {
        // Both colons get the same text and the offset dimension resource.
        ColonHelper.setColon(
            binding.colonMiddleTv,
            colonText,
            DimenRes.timer_dial_colon_offset
        )
        ColonHelper.setColon(
            binding.colonEndTv,
            colonText,
            DimenRes.timer_dial_colon_offset
        )
    }

    fun setTextColors(hour: Int, minute: Int) {
        this.hourColor = hour
        this.minuteColor = minute
        // Before inflation the colors are only stored; applyStyles applies them later.
        if (::viewBinding.isInitialized) {
            setTextColor(viewBinding)
        }
    }

    private fun setTextColor(binding: StopWatchLongBinding) {
        binding.hourStartTv.setTextColor(hourColor)
        binding.hourEndTv.setTextColor(hourColor)
        binding.colonMiddleTv.setTextColor(hourColor)
        binding.minuteStartTv.setTextColor(minuteColor)
        binding.minuteEndTv.setTextColor(minuteColor)
        binding.colonEndTv.setTextColor(minuteColor)
        binding.secondStartTv.setTextColor(minuteColor)
        binding.secondEndTv.setTextColor(minuteColor)
    }

    private fun setTypeface(binding: StopWatchLongBinding) {
        // An explicit weight wins; otherwise the typeface depends on
        // DeviceUtils.isAboveAndroid11().
        if (fontWeight != -1) {
            TextWeightUtils.setTextWeight(binding.hourStartTv, fontWeight)
            TextWeightUtils.setTextWeight(binding.hourEndTv, fontWeight)
            TextWeightUtils.setTextWeight(binding.minuteStartTv, fontWeight)
            TextWeightUtils.setTextWeight(binding.minuteEndTv, fontWeight)
            TextWeightUtils.setTextWeight(binding.secondStartTv, fontWeight)
            TextWeightUtils.setTextWeight(binding.secondEndTv, fontWeight)
            TextWeightUtils.setTextWeight(binding.colonMiddleTv, fontWeight)
            TextWeightUtils.setTextWeight(binding.colonEndTv, fontWeight)
        } else {
            if (DeviceUtils.isAboveAndroid11()) {
                TextWeightUtils.setBoldTypeface(binding.hourStartTv)
                TextWeightUtils.setBoldTypeface(binding.hourEndTv)
                TextWeightUtils.setBoldTypeface(binding.minuteStartTv)
                TextWeightUtils.setBoldTypeface(binding.minuteEndTv)
                TextWeightUtils.setBoldTypeface(binding.secondStartTv)
                TextWeightUtils.setBoldTypeface(binding.secondEndTv)
                TextWeightUtils.setBoldTypeface(binding.colonMiddleTv)
                TextWeightUtils.setBoldTypeface(binding.colonEndTv)
            } else {
                TextWeightUtils.applyDefaultTypeface(binding.hourStartTv)
                TextWeightUtils.applyDefaultTypeface(binding.hourEndTv)
                TextWeightUtils.applyDefaultTypeface(binding.minuteStartTv)
                TextWeightUtils.applyDefaultTypeface(binding.minuteEndTv)
                TextWeightUtils.applyDefaultTypeface(binding.secondStartTv)
                TextWeightUtils.applyDefaultTypeface(binding.secondEndTv)
                TextWeightUtils.applyDefaultTypeface(binding.colonMiddleTv)
                TextWeightUtils.applyDefaultTypeface(binding.colonEndTv)
            }
        }
    }

    /**
     * Measure digit width from [textSize] metrics and change [textSizeValue].
     * @param targetSize target size in pixels
     */
    private fun measureDigits(targetSize: Float) {
        val textPaint = Paint().apply {
            // Scaled through DeviceUtils.scaledFontSizeDefault only when no mini size is set; a
            // mini size is used as given.
            textSize = if (mini == -1f) DeviceUtils.scaledFontSizeDefault(targetSize) else targetSize
            if (fontWeight != -1) {
                TextWeightUtils.setTextWeight(this, fontWeight)
            } else {
                TextWeightUtils.applyDefaultTypeface(this)
            }
        }
        val isInit = ::numberFormat.isInitialized
        // Creates a formatter if measureDigits runs before inflateBinding has set one.
        numberFormat = if (!isInit) NumberFormat.getInstance() else numberFormat
        // Only the first call scans the ten localized digits; later calls measure the cached
        // widest digit.
        digitWidth = widestDigit?.let { textPaint.measureText(it) } ?: run {
            var maxWidth = 0f
            val nf = numberFormat
            for (text in arrayOf(
                nf.format(0),
                nf.format(1),
                nf.format(2),
                nf.format(3),
                nf.format(4),
                nf.format(5),
                nf.format(6),
                nf.format(7),
                nf.format(8),
                nf.format(9)
            )) {
                val n = textPaint.measureText(text)
                maxWidth = maxWidth.coerceAtLeast(n)
                // Equal widths move the choice to the later digit, since coerceAtLeast returns the
                // same value.
                if (maxWidth == n) {
                    widestDigit = text
                }
            }
            maxWidth
        }
        // Stores the Paint's size, which may be the scaled size, so the views get exactly the size
        // that was measured.
        textSizeValue = textPaint.textSize
        val fontMetrics = textPaint.fontMetrics
        val textHeight = abs(fontMetrics.bottom - fontMetrics.top).toInt()
        verticalOffset = ((context.resources.getDimension(DimenRes.layout_dp_252) - textHeight) / 2).toInt()
    }

    private fun updateContentDescription(time: Long) {
        // Accessibility gets the same rounded-up time as the digits.
        contentDescription = formatDurationCompact(context, time, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val schedule = timerSchedule
        // The loop was stopped on detach, so a schedule that is still STARTED resumes ticking
        // here.
        if (schedule?.state == TimerState.STARTED && timerJob?.isActive != true) {
            ClockLogger.debugTagged(TAG, "onAttachedToWindow: $timerInfo,$timerSchedule")
            startUpdateLoop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any queued deferred display; stopUpdateLoop with defaults also re-arms firstSet
        // and stops flashing.
        removeCallbacks(refreshRunnable)
        ClockLogger.debugTagged(TAG, "onDetachedFromWindow: $timerInfo, $timerSchedule")
        stopUpdateLoop()
        flashAnimator?.cancel()
        flashAnimator = null
    }

    /**
     * Update a two-digit numeric text pair from the given long.
     */
    private fun setTwoDigitText(
        first: TextView,
        second: TextView,
        time: Long
    ) {
        // Input is below 60, so the result has one or two digits: 42 gives 4 and 2, and 7 gives
        // zeroText and 7.
        val format = numberFormat.format(time)
        if (format.length >= 2) {
            val number1 = format.substring(0, 1)
            first.text = number1
            val number2 = format.substring(1, 2)
            second.text = number2
        } else {
            first.text = zeroText
            second.text = format
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun setTimerTextData(schedule: TimerSchedule, timerInfo: DialStyle?) {
        ClockLogger.debugTagged(TAG, "setTimerTextData: $timerInfo, $schedule,firstSet=${firstSet}")
        // The first call copies the schedule, keeps timerInfo and seeds startRemainTime; later
        // calls copy only pauseRemainTime, startTime and state into the copy and ignore timerInfo.
        if (firstSet) {
            this.timerInfo = timerInfo
            timerSchedule = schedule.copy()
            startRemainTime = schedule.getRemainingTime()
            firstSet = false
        } else {
            timerSchedule?.let { currentData ->
                currentData.pauseRemainTime = schedule.pauseRemainTime
                currentData.startTime = schedule.startTime
                if (currentData.state != schedule.state) {
                    currentData.state = schedule.state
                }
            }
        }
        // applySchedule gets the caller's schedule, while the update loop reads the private copy.
        applySchedule(schedule)
    }

    private fun checkRunning(timerTextView: TimerTextView): Boolean {
        if (!timerTextView.isAttachedToWindow) return false
        val currentData = timerTextView.timerSchedule
        val remainTime = timerTextView.startRemainTime
        // The loop runs only while attached, and either STARTED or EXPIRED with time still left.
        return currentData?.state == TimerState.STARTED || (currentData?.state == TimerState.EXPIRED && remainTime > 0)
    }

    private fun startFlashing() {
        // Flashing needs the enable_flashing attribute and is not started twice.
        if (!enableFlashing) {
            return
        }
        if (flashing) {
            return
        }
        if (flashAnimator == null) {
            // The end callback restarts the animator only while flashing and attached, so the
            // repeat ends once either is false.
            flashAnimator = timerAnimatorManager.createFlashAnimator(this) {
                if (flashing && isAttachedToWindow) {
                    flashAnimator?.start()
                }
            }
        }
        flashing = true
        flashAnimator?.start()
    }

    private fun startUpdateLoop() {
        // Cancels any earlier loop and stops flashing, but keeps firstSet.
        stopUpdateLoop(reset = false)
        // The view is read again through the weak reference after each delay, and the loop ends
        // once it is cleared.
        val weakSelf = WeakReference(this)
        // Main dispatcher, so every display update runs on the UI thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        timerScope = scope
        timerJob = scope.launch {
            // Any exception ends the loop quietly, including the cancellation thrown from delay by
            // stopUpdateLoop.
            runCatching {
                var currentSelf = weakSelf.get()
                while (currentSelf != null && checkRunning(currentSelf)) {
                    val schedule = currentSelf.timerSchedule
                    // Remaining time comes from the private copy each tick, and startRemainTime
                    // follows it so a later pause or expiry shows the last value.
                    val remaining = schedule?.getRemainingTime() ?: 0L
                    currentSelf.startRemainTime = remaining
                    currentSelf.setDisplayTime(remaining, true)
                    delay(100)
                    currentSelf = weakSelf.get()
                }
            }
        }
    }


    private fun stopFlashing(reset: Boolean) {
        // Returns early only if flashing never started and no animator exists.
        if ((!flashing && flashAnimator == null)) {
            return
        }
        flashing = false
        flashAnimator?.cancel()
        // Without reset the animator is kept, and the next startFlashing restarts it.
        if (reset) {
            flashAnimator = null
        }
        // Restores full opacity after the flash is cancelled.
        alpha = 1f
    }

    companion object {
        private const val TAG: String = "TimerTextView"
    }

    /**
     * The default reset re-arms firstSet; this is called with defaults on detach and when
     * setDisplayTime reaches zero.
     */
    fun stopUpdateLoop(reset: Boolean = true,stopFlash: Boolean = true) {
        timerJob?.cancel()
        timerJob = null
        if(stopFlash) {
            stopFlashing(reset)
        }
        // The scope is cancelled after its job and discarded; startUpdateLoop always creates a
        // fresh one.
        timerScope?.cancel()
        timerScope = null
        if (reset) {
            firstSet = true
        }
    }

}
