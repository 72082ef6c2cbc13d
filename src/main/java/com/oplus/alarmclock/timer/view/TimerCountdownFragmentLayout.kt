package com.oplus.alarmclock.timer.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView
import com.oplus.alarmclock.view.water.WaterClockView
import utils.DeviceUtils
import kotlin.math.max
import kotlin.math.min
import app.log.ClockLogger
import app.resources.ArrayResIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.timer2.DialStyle
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.ringtone.TimerUtils

/**
 * 计时器倒计时界面
 * Timer countdown layout
 */
@Suppress("MissingPermission", "TooManyFunctions")
class TimerCountdownFragmentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "TimerCountdownFragmentLayout"
    }
    private var nameView: TextView
    private var timerView: TimerView
    private var timerTextView: TimerTextView
    private var alertView: TextView
    private var descriptions: Array<String?>? = null
    // 热区View常规计时器沉浸态遮罩View
    // Immersive state mask View for normal timer in hot zone View
    private var immersiveBackground: WaterClockView
    // 界面倒计时进度View，需要同比例缩放
    // Interface countdown progress View, which needs to be scaled proportionally
    private var progressLayout: RelativeLayout
    private var countdownMillis = 0L
    private var timerName: String? = null
    private var schedule: TimerSchedule? = null
    private val dialStyle: DialStyle = DialStyle.SINGLE_DIAL

    /**
     * With no schedule this is the last value given to setCountdownTime; an expired schedule
     * always reads as zero, and an unknown state falls back to the paused remainder before the
     * preset.
     */
    val remainingMillis: Long
        get() {
            val currentSchedule = schedule ?: return countdownMillis
            return when (currentSchedule.state) {
                TimerState.PAUSED, TimerState.STARTED -> currentSchedule.getRemainingTime()
                TimerState.EXPIRED -> 0L
                TimerState.UNKNOWN -> currentSchedule.pauseRemainTime ?: countdownMillis
            }
        }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_timer_countdown_layout, this, true)
        nameView = findViewById(ViewIds.timer_name)
        timerView = findViewById(ViewIds.timer_view)
        timerTextView = findViewById(ViewIds.timer_text)
        alertView = findViewById(ViewIds.timer_alert)
        immersiveBackground = findViewById(ViewIds.timer_immersive_bg)
        progressLayout = findViewById(ViewIds.timer_progress_view_layout)
        // 单盘样式时，默认使用白色
        // When using a single disk style, white is used by default
        val color = context.getColor(ColorIds.white)
        timerTextView.setTextColors(color, color)
        descriptions = resources.getStringArray(ArrayResIds.default_timer_description)
    }

    /**
     * 刷新显示
     * Refresh the display
     * [shouldStopViewAnimation] 是否先停止动画 Whether to stop the animations first
     */
    fun refreshDisplay(shouldStopViewAnimation: Boolean) {
        val scheduleNonNull = schedule ?: return
        if (shouldStopViewAnimation) {
            timerView.stopTicker(false, true)
            timerTextView.stopUpdateLoop(true)
        }
        timerView.setTimerSchedule(scheduleNonNull, dialStyle)
        timerTextView.setTimerTextData(scheduleNonNull, dialStyle)
        // 如果未主动设置过timerName，则动态计算显示名称
        val name = timerName ?: TimerUtils.getDisplayName(context, scheduleNonNull)
        nameView.text = name

        // Read after the views take the schedule, so the text and the expiry check use the same
        // value; at zero or less the copy is forced to EXPIRED and the animations are stopped.
        val currentMillis = remainingMillis
        updateRemainingText(currentMillis)
        if (currentMillis <= 0) {
            scheduleNonNull.state = TimerState.EXPIRED
            setAnimating(true)
        }
    }

    /**
     * Only running and paused timers count as active; expired and unknown ones are left alone by
     * pause and by the restore in reinflateViews.
     */
    fun isActive(timerSchedule: TimerSchedule) =
        timerSchedule.state == TimerState.STARTED || timerSchedule.state == TimerState.PAUSED

    fun pause() {
        val targetSchedule = schedule ?: return
        if (!isActive(targetSchedule)) return
        // The remainder is frozen into both fields before the state flips to PAUSED, so
        // remainingMillis keeps returning it while paused.
        val pauseMillis = targetSchedule.getRemainingTime()
        targetSchedule.pauseRemainTime = pauseMillis
        targetSchedule.remainTime = pauseMillis
        targetSchedule.state = TimerState.PAUSED
        refreshDisplay(true)
    }

    fun setAnimating(isAnim: Boolean) {
        timerView.stopTicker(false, isAnim)
        timerTextView.stopUpdateLoop(isAnim)
    }

    fun stopAnimationIfActive() {
        val scheduleParam = schedule
        if (scheduleParam != null && isActive(scheduleParam)) {
            setAnimating(true)
        }
    }

    /**
     * removeAllViews drops every child, so each view field must be looked up again and the text
     * colours reapplied, or the fields would point at detached views.
     */
    fun reinflateViews() {
        setAnimating(true)
        removeAllViews()
        LayoutInflater.from(context).inflate(LayoutIds.view_timer_countdown_layout, this, true)
        nameView = findViewById(ViewIds.timer_name)
        timerView = findViewById(ViewIds.timer_view)
        timerTextView = findViewById(ViewIds.timer_text)
        alertView = findViewById(ViewIds.timer_alert)
        immersiveBackground = findViewById(ViewIds.timer_immersive_bg)
        progressLayout = findViewById(ViewIds.timer_progress_view_layout)
        val color = context.getColor(ColorIds.white)
        timerTextView.setTextColors(color, color)
        setTimerName(timerName)
        val currentSchedule = schedule
        // Only an active schedule is redrawn from its live data; otherwise the preset duration is
        // shown again.
        if (currentSchedule != null && isActive(currentSchedule)) {
            refreshDisplay(shouldStopViewAnimation = true)
        } else {
            setCountdownTime(countdownMillis)
        }
    }

    fun start() {
        val currentSchedule = schedule ?: return
        // 如果已经到期（EXPIRED），则无法继续 start
        // If it has expired (EXPIRED), it cannot allow the start to continue
        if (currentSchedule.state == TimerState.EXPIRED) {
            // 状态已为到期时直接复位
            resetTimer()
            return
        }
        val millis = currentSchedule.pauseRemainTime
        val now = SystemClock.elapsedRealtime()
        // startTime is reset to now while firstStartTime keeps its first value, so the remaining
        // time counts from the paused remainder rather than the first start.
        currentSchedule.startTime = now
        currentSchedule.firstStartTime = currentSchedule.firstStartTime ?: now
        currentSchedule.pauseRemainTime = millis
        currentSchedule.remainTime = millis
        currentSchedule.state = TimerState.STARTED
        refreshDisplay(shouldStopViewAnimation = true)
        // The dial resumes only when a positive remainder was stored; a null or zero remainder
        // leaves it to the refresh above.
        if (millis != null && millis > 0) {
            timerView.resume(millis)
        }
    }

    /**
     * 设置父View缩放，根据窗口大小和屏幕大小，计算父View缩放系数
     * Set the parent View scaling, calculate the parent View scaling factor based on the window size and screen size
     */
    fun setParentViewScale(windowWidth: Int, windowHeight: Int) {
        val screenHeight = context.resources.displayMetrics.heightPixels
        ClockLogger.debugTagged(
            TAG,
            "setParentViewScale entry: widthPx=$windowWidth, " +
                "heightPx=$windowHeight, screenHeightPx=$screenHeight"
        )
        try {
            // 定义最小间距：计时器缩小到最小时距离上边框的边距
            val minSpacingToTop = context.resources.getDimension(DimenRes.layout_dp_36)
            timerView.setScaleToTopDistance(minSpacingToTop)
            // 使用dimen资源文件中的尺寸
            // Use the size in the dimen resource file
            val size312dp = context.resources.getDimension(DimenRes.layout_dp_344).toInt()
            val size476dp = context.resources.getDimension(DimenRes.layout_dp_476).toInt()
            // 判断宽度是否为较短边
            // Determine whether the width is the shorter side
            val isTablet = windowWidth <= windowHeight
            val isLargeScreen = when (DeviceUtils.getLayoutType(context, context.resources.configuration.screenWidthDp)) {
                DeviceUtils.LayoutType.LARGE_HORIZONTAL,
                DeviceUtils.LayoutType.LARGE_VERTICAL -> true
                else -> false
            }
            ClockLogger.debugTagged(
                TAG,
                "setParentViewScale: minIsWidth=$isTablet, isLargeScreen=$isLargeScreen, " +
                    "size312dpPx=$size312dp, size476dpPx=$size476dp"
            )
            // 先选择使用 312dp 还是 476dp
            // First choose to use 312dp or 476dp
            val maxDimension = if (isLargeScreen) size476dp else size312dp
            // 然后选择使用哪个边的长度
            // Then choose which side length to use
            var parentViewSmallerSide = when {
                // For example, a 300px-wide portrait window under a 344px cap uses 300; a wider
                // portrait window, or any window at least that tall, uses the cap itself.
                isTablet && windowWidth < maxDimension -> min(windowWidth, windowHeight)
                isTablet || windowHeight >= maxDimension -> maxDimension
                else -> min(
                    windowWidth,
                    windowHeight
                )
            }
            // Outside large screens the side never exceeds the base size, so the scale stays at or
            // below 1.
            if (!isLargeScreen && parentViewSmallerSide > size312dp) {
                parentViewSmallerSide = size312dp
            }
            ClockLogger.debugTagged(
                TAG,
                "setParentViewScale: maxDialPx=$maxDimension, " +
                    "parentViewSmallerSide=$parentViewSmallerSide"
            )
            // Guards the division below against a zero base size.
            if (size312dp > 0) {
                // 计算缩放比例：计时界面的最短边长/本界面最短边长，非大屏时尺寸又受限于312dp
                // Calculate the scale ratio: the shortest side length of the countdown interface /
                // the shortest side length of the interface, and on non-large screens the size is limited to 312dp
                val scale = parentViewSmallerSide / size312dp.toFloat()
                // 计算scale后的实际尺寸
                // Calculate the actual size after scale
                val scaledSize = size312dp * scale
                // 最大尺寸限制（476dp）
                // Maximum size limit (476dp)
                val maxSize = size476dp.toFloat()
                // 如果scale后的size大于476dp，则按476dp与312dp之比计算scale
                // If the size after scale is greater than 476dp, use the ratio of 476dp to 312dp as scale
                val finalScale = if (scaledSize > maxSize) {
                    maxSize / size312dp
                } else {
                    scale
                }
                // 设置 pivotX 和 pivotY 为 312dp 的一半
                // Set pivotX and pivotY to half of 312dp
                val pivotOffset = size312dp / 2.0f
                progressLayout.pivotX = pivotOffset
                progressLayout.pivotY = pivotOffset
                progressLayout.scaleX = finalScale
                progressLayout.scaleY = finalScale
                ClockLogger.debugTagged(
                    TAG,
                    "setParentViewScale applied: scale=$scale, scaledSize=$scaledSize, " +
                        "finalScale=$finalScale, pivot=($pivotOffset, $pivotOffset)"
                )
            }
        } catch (e: Throwable) {
            ClockLogger.errorWithThrowable(
                TAG,
                "setParentViewScale failed: widthPx=$windowWidth, heightPx=$windowHeight", e
            )
        }
    }

    fun resetTimer() {
        val targetSchedule = schedule
        if (targetSchedule != null) {
            // Remainders are zeroed and the state set to EXPIRED before the reference is dropped,
            // so any other holder of this object sees a finished timer.
            targetSchedule.pauseRemainTime = 0L
            targetSchedule.remainTime = 0L
            val now = SystemClock.elapsedRealtime()
            targetSchedule.startTime = now
            targetSchedule.state = TimerState.EXPIRED
            schedule = null
        }
        setAnimating(true)
    }

    fun updateRemainingText(millis: Long = remainingMillis) {
        if (millis > 0) {
            alertView.text = TimerUtils.formatDuration(context, millis)
        } else {
            alertView.text = ""
        }
    }

    /**
     * 组件从窗口移除时，清理所有资源
     * Clean up all resources when the component is detached from the window
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the schedule and stops the animations, so a detached view keeps no running
        // tickers.
        resetTimer()
        timerName = null
        descriptions = null
    }

    /**
     * 设置当前FrameLayout 时间显示
     * Set the current FrameLayout time display
     *
     * @param countdownMillis 倒计时预设时间（毫秒）
     */
    fun setCountdownTime(countdownMillis: Long) {
        // Negative presets are clamped to zero; the dial, its current value and the text all show
        // the same clamped value.
        this.countdownMillis = max(countdownMillis, 0)
        timerView.setTotalTime(this.countdownMillis)
        timerView.setCurrentTime(this.countdownMillis)
        timerTextView.setDisplayTime(this.countdownMillis, true)
        // 刷新剩余时间文本
        // Refresh the remaining time text
        updateRemainingText()
    }

    /**
     * 设置当前计时器名称
     * Set the current timer name
     *
     * @param name 名称 Name
     */
    fun setTimerName(name: String?) {
        timerName = name
        // A null name falls back to the default title but is stored as null, so refreshDisplay can
        // still compute a display name from the schedule.
        nameView.text = name ?: context.getString(StringIds.timer_title)
    }

    fun setTimerScheduleAndStart(schedule: TimerSchedule) {
        val duration = schedule.duration
        // A missing or non-positive duration leaves the current state untouched.
        if (duration == null || duration <= 0) {
            return
        }
        // 停止之前的任何动画状态
        // Stop any previous animation status
        stopAnimationIfActive()

        // 保存计时数据的副本
        // Keep a copy of the schedule data
        this.schedule = schedule.copy()
        this.countdownMillis = duration
        timerName = TimerUtils.getTimerName(
            schedule,
            descriptions,
            resources.getString(StringIds.timer_title)
        )

        // 主动获取加载时至今的剩余时间更新视图
        // Actively obtain the remaining time from the loading time to update the view
        this.schedule?.let {
            when (it.state) {
                TimerState.PAUSED -> {
                    // A missing or non-positive paused remainder falls back to the full duration,
                    // so a restored paused timer never shows zero.
                    it.pauseRemainTime = it.pauseRemainTime.takeIf { r -> r != null && r > 0L } ?: countdownMillis
                    it.remainTime = it.pauseRemainTime
                    refreshDisplay(shouldStopViewAnimation = true)
                    timerView.pause()
                    timerView.startBlinkAnimation()
                }
                TimerState.STARTED -> {
                    // An elapsed remainder restarts from the full duration rather than expiring
                    // right away; startTime is then reset so the count runs from now.
                    val left = with(it.getRemainingTime()) { if (this <= 0L) countdownMillis else this }
                    val now = SystemClock.elapsedRealtime()
                    it.startTime = now
                    it.firstStartTime = it.firstStartTime ?: now
                    it.pauseRemainTime = left
                    it.remainTime = left
                    refreshDisplay(shouldStopViewAnimation = true)
                }
                else -> {}
            }
        }
    }
}
