/*
 * Draws the dial's hour hand by rotating the inherited pointer and shadow bitmaps to an angle
 * worked out from the hour and minute. Construction loads scaled offsets and seeds the angle from
 * the system clock. updateTime then moves the hand and asks for a redraw, unless the inherited
 * mInterceptInvalidate flag is set. The bitmaps are rebuilt when the size changes, recycled on
 * detach and rebuilt on re-attach.
 */
package com.oplus.alarmclock.view.dial

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.resources.DimenRes
import app.resources.DrawableIds
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

/**
 * Hour Hands
 */
class AlarmCyroTiaHour @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DialPointerView(context, attrs, defStyleAttr) {

    companion object {
        private const val MINUTE_OF_HOUR = 60f
    }

    private var hour = 0
    private var minute = 0
    private var lastHour = 0

    private var pointerAngle = 0f

    private val restoreTime: Long
        get() = abs(lastHour - hour) * 10 + 500L

    init {
        loadDimensions(context)
        initTime()
    }

    /**
     * The dark or light drawable is chosen from mIsDark each time the property is read.
     */
    override val pointerResource: Int get() = if (mIsDark) DrawableIds.ic_dial_hour_pointer_dark else DrawableIds.ic_dial_hour_pointer
    override val shadowResource: Int get() = if (mIsDark) DrawableIds.ic_dial_hour_pointer_shadow_dark else DrawableIds.ic_dial_hour_pointer_shadow

    fun loadDimensions(context: Context) {
        val resources = context.resources ?: return
        // Each pixel dimension is multiplied by mScaleValue before it is stored.
        mPointerOffsetLength = resources.getDimensionPixelSize(DimenRes.app_dial_pointer_hour_offset_length).toFloat() * mScaleValue
        mShadowOffsetLocationY = resources.getDimensionPixelSize(DimenRes.app_dial_pointer_shadow_location_y_offset).toFloat() * mScaleValue
        mPointerShadowOffsetLength = resources.getDimensionPixelSize(DimenRes.app_dial_pointer_hour_shadow_offset_length).toFloat() * mScaleValue
    }

    fun initTime() {
        // Both fields are zero right after construction, so the clock is always read there; a time
        // later set to 00:00 also counts as unset.
        if (hour == 0 && minute == 0) {
            //init current time
            val currentTime = Calendar.getInstance()
            currentTime.timeZone = TimeZone.getDefault()
            currentTime.timeInMillis = System.currentTimeMillis()

            hour = currentTime.get(Calendar.HOUR_OF_DAY)
            minute = currentTime.get(Calendar.MINUTE)
            // Each hour is 30 degrees, plus half a degree per minute. For example, 3:30 gives (3 +
            // 0.5) * 30 = 105. Because HOUR_OF_DAY runs from 0 to 23, 15:30 gives 465.
            pointerAngle = (hour.toFloat() + minute / MINUTE_OF_HOUR) * 30f
        }
    }

    fun updateTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
        // While intercepted, the new time is stored, but the angle and the drawing stay unchanged.
        if (mInterceptInvalidate) {
            return
        }
        pointerAngle = (this.hour.toFloat() + this.minute / MINUTE_OF_HOUR) * 30f
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mShadowBitmap?.isRecycled == true) {
            mShadowBitmap = createBitmap(mShadowDrawable)
        }
        if (mPointerBitmap?.isRecycled == true) {
            mPointerBitmap = createBitmap(mPointerDrawable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Exceptions from recycling are swallowed; onAttachedToWindow rebuilds any recycled bitmap
        // so the hand can be drawn after re-attach.
        runCatching {
            mShadowBitmap?.recycle()
            mPointerBitmap?.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawShadowBitmap(canvas, mShadowBitmap, pointerAngle, mShadowOffsetLocationY, mPointerShadowOffsetLength)
        drawPointerBitmap(canvas, mPointerBitmap, pointerAngle, mPointerOffsetLength)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mShadowBitmap = createBitmap(mShadowDrawable)
        mPointerBitmap = createBitmap(mPointerDrawable)
    }
}
