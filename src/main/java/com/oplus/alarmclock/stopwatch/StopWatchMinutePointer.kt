package com.oplus.alarmclock.stopwatch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.resources.AttrIds
import app.resources.DimenRes
import app.resources.DrawableIds
import color.ColorUtil

/**
 * The stopwatch dial's minute hand: one turn an hour. It sweeps back to 0 on reset like the
 * second hand.
 */
class StopWatchMinutePointer @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StopWatchPointerView(context, attr, defStyleAttr) {
    private var angle = 0f
    private var tintColor = 0

    init {
        onInit(context)
        applyAttributes(context, attr)
    }

    override fun onTimeChanged() {
        super.onTimeChanged()
        // 360 degrees per 3,600,000 ms: 0.0001 degrees a millisecond.
        angle = (mTime % (60 * 60 * 1000)) * 0.0001F
    }

    override fun onInit(context: Context) {
        super.onInit(context)
        tintColor = ColorUtil.getColorAttrData(context, AttrIds.couiColorPrimary)
    }

    override fun getPointerResource(): Int = if (mIsDark) {
        DrawableIds.ic_dial_stopwatch_minute_pointer_dark
    } else {
        DrawableIds.ic_dial_stopwatch_minute_pointer
    }

    override fun getShadowResource(): Int = if (mIsDark) {
        DrawableIds.ic_dial_stopwatch_minute_pointer_shadow_dark
    } else {
        DrawableIds.ic_dial_stopwatch_minute_pointer_shadow
    }

    override fun applyAttributes(context: Context, attrs: AttributeSet?) {
        super.applyAttributes(context, attrs)
        val res = context.resources
        mPointerOffsetLength = res.getDimension(DimenRes.app_dial_pointer_stopwatch_second_offset_length) * mMultiple
        mShadowOffsetLocationY = res.getDimension(DimenRes.app_dial_pointer_shadow_location_y_offset) * mMultiple
        mPointerShadowOffsetLength =
            res.getDimension(DimenRes.app_dial_pointer_stopwatch_second_shadow_offset_length) * mMultiple
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mShadowBitmap = drawableToBitmap(mShadowDrawable?.apply { setTint(tintColor) })
        mPointerBitmap = drawableToBitmap(mPointerDrawable?.apply { setTint(tintColor) })
    }

    override val totalRestoreTime: Long get() = 500L

    override val restoreTime: Long get() = 500L

    override fun Canvas.onDrawNormal() {
        drawHand(this, angle)
    }

    override fun Canvas.drawRestore() {
        drawHand(this, angle)
    }

    private fun drawHand(canvas: Canvas, rotation: Float) {
        drawRotatedPointerWithOffset(
            canvas, mShadowBitmap, rotation, mCenterY, mShadowOffsetLocationY, mPointerShadowOffsetLength
        )
        drawRotatedPointer(canvas, mPointerBitmap, rotation, mCenterY, mPointerOffsetLength)
    }

    override fun startRestore() {
        super.startRestore()
        mAnimator = ValueAnimator.ofFloat(angle, 0F).apply {
            duration = mTotalRestoreTime
            interpolator = mRestoreInterpolator
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetState()
                }
            })
        }
        mAnimator?.start()
    }

    override fun resetState() {
        super.resetState()
        mRestoreTime = 0L
        angle = 0F
        mTotalRestoreTime = 0L
        mTime = 0L
    }
}
