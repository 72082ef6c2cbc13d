/*
 * Draws the dial's minute hand with the pointer and shadow drawing inherited from DialPointerView,
 * taking the angle from the minute and second. The constructor loads minute-specific scaled
 * offsets and seeds the angle from the system clock. updateTime stores a new minute and second
 * and, unless mInterceptInvalidate is set, recomputes the angle and posts a redraw. The bitmaps
 * follow the view lifecycle: they are created on size change, recycled on detach and recreated on
 * attach.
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

class AlarmCyroTiaMinute @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DialPointerView(context, attrs, defStyleAttr) {

    companion object {
        private const val MINUTE_OF_HOUR = 60f
    }

    private var minute = 0
    private var second = 0
    private var lastMinute = 0

    private var pointerAngle = 0f

    private val restoreTime: Long
        get() = abs(lastMinute - second) * 10 + 500L

    init {
        loadDimensions(context)
        initTime()
    }

    /**
     * Only the two offset lengths are minute-specific; the shadow Y offset reads the same
     * dimension as the hour hand.
     */
    private fun loadDimensions(context: Context) {
        val resources = context.resources ?: return
        mPointerOffsetLength = resources.getDimensionPixelSize(DimenRes.app_dial_pointer_minute_offset_length).toFloat() * mScaleValue
        mShadowOffsetLocationY = resources.getDimensionPixelSize(DimenRes.app_dial_pointer_shadow_location_y_offset).toFloat() * mScaleValue
        mPointerShadowOffsetLength = resources.getDimensionPixelSize(DimenRes.app_dial_pointer_minute_shadow_offset_length).toFloat() * mScaleValue
    }

    override val pointerResource: Int get() = if (mIsDark) DrawableIds.ic_dial_minute_pointer_dark else DrawableIds.ic_dial_minute_pointer
    override val shadowResource: Int get() = if (mIsDark) DrawableIds.ic_dial_minute_pointer_shadow_dark else DrawableIds.ic_dial_minute_pointer_shadow

    fun initTime() {
        // A fresh view has both fields at zero, so the clock is read; a stored time of minute 0,
        // second 0 also triggers a re-read.
        if (minute == 0 && second == 0) {
            // init current time
            val currentTime = Calendar.getInstance()
            currentTime.timeZone = TimeZone.getDefault()
            currentTime.timeInMillis = System.currentTimeMillis()

            second = currentTime.get(Calendar.SECOND)
            minute = currentTime.get(Calendar.MINUTE)
            // Each minute is 6 degrees, plus a tenth of a degree per second, so 45 minutes 30
            // seconds gives (45 + 0.5) * 6 = 273.
            pointerAngle = (minute.toFloat() + second / MINUTE_OF_HOUR) * 6f
        }
    }

    fun updateTime(minute: Int, second: Int) {
        this.minute = minute
        this.second = second
        if (mInterceptInvalidate) {
            return
        }
        pointerAngle = (this.minute.toFloat() + this.second / MINUTE_OF_HOUR) * 6f
        // postInvalidate queues the redraw, so updateTime can be called from a thread other than
        // the UI thread.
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
        // Both bitmaps are rebuilt on every size change and replace any made earlier.
        mShadowBitmap = createBitmap(mShadowDrawable)
        mPointerBitmap = createBitmap(mPointerDrawable)
    }
}
