/*
 * Draws the stopwatch's second hand as a tinted shadow, a tinted pointer and a center axis, which
 * is either a filled circle or an axis bitmap. Each time change turns the milliseconds within the
 * current minute into a rotation angle that the normal draw pass renders. A restore runs an
 * animator that sweeps the angle from its current value back to zero, redrawing on every frame.
 * When the animator ends or is cancelled, resetState clears the angles and timing fields. Colors
 * are read during construction, dimensions are then scaled by mMultiple, and the bitmaps are built
 * in onSizeChanged.
 */
package com.oplus.alarmclock.stopwatch

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.DrawableIds
import app.util3.AlarmSettings
import color.ColorUtil

class StopWatchSecondPointer @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StopWatchPointerView(context, attr, defStyleAttr) {
    private var angle = 0f
    private var restoreAngle = 0f
    private var restoreStartAngle = 0f
    private var axisRadius = 0f
    private val isCircleAxis = AlarmSettings.isOnePlusDeskClock()
    private var tintColor  = 0
    private var centerColor = 0
    /**
     * Lazy, so the paint takes centerColor on first draw, after onInit has set it; later changes
     * to centerColor do not reach this paint.
     */
    private val mAxisCirclePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).configurePaint(centerColor)
    }

    private fun Paint.configurePaint(
        color: Int,
    ): Paint= apply {
        // reset() clears all earlier settings, including the ANTI_ALIAS_FLAG passed to the
        // constructor, so anti-aliasing is switched on again below.
        reset()
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        this.color = color
    }

    init {
        onInit(context)
        applyAttributes(context, attr)
    }

    override fun onTimeChanged() {
        super.onTimeChanged()
        // 360 degrees over 60,000 ms gives 0.006 degrees per ms. For example, mTime = 75,000
        // leaves 15,000 ms, which is 90 degrees.
        angle = (mTime % (60 * 1000)) * 0.006F
    }

    override fun onInit(context: Context) {
        super.onInit(context)
        context.resources?.let {
            tintColor = ColorUtil.getColorAttrData(
                context,
                AttrIds.couiColorPrimary
            )
            centerColor = if(!AlarmSettings.isOnePlusDeskClock()){
                ColorUtil.getColorAttrData(
                    context,
                    AttrIds.couiColorLabelSecondary
                )
            } else {
                it.getColor(ColorIds.oos_second_pointer_center_color, null)
            }
        }
    }

    override fun getAxisResource(): Int {
        return if (mIsDark) {
            DrawableIds.ic_dial_axis_circle_dark
        } else {
            DrawableIds.ic_dial_axis_circle
        }
    }

    override fun getPointerResource(): Int {
        return if (mIsDark) {
            DrawableIds.ic_dial_stopwatch_second_pointer_dark
        } else {
            DrawableIds.ic_dial_stopwatch_second_pointer
        }
    }

    override fun getShadowResource(): Int = DrawableIds.ic_dial_stopwatch_second_pointer_shadow

    /**
     * Every length is multiplied by mMultiple, so the hand scales with the dial.
     */
    override fun applyAttributes(context: Context, attrs: AttributeSet?) {
        super.applyAttributes(context, attrs)
        context.resources?.let {
            axisRadius = it.getDimension(DimenRes.app_dial_axis_radius) * mMultiple
            mPointerOffsetLength = it.getDimension(DimenRes.app_dial_pointer_stopwatch_second_offset_length) * mMultiple
            mShadowOffsetLocationY = it.getDimension(DimenRes.app_dial_pointer_shadow_location_y_offset) * mMultiple
            mPointerShadowOffsetLength = it.getDimension(DimenRes.app_dial_pointer_stopwatch_second_shadow_offset_length) * mMultiple
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Shadow and pointer are tinted with the primary color before they become bitmaps; a null
        // drawable passes null through.
        mShadowBitmap = drawableToBitmap(if (mShadowDrawable != null) mShadowDrawable?.apply {
            setTint(tintColor)
        } else null)
        mPointerBitmap = drawableToBitmap(if (mPointerDrawable != null) mPointerDrawable?.apply {
            setTint(tintColor)
        } else null)
        // With a circle axis no axis bitmap is made, because drawDial draws a circle instead.
        if (!isCircleAxis){
            mAxisBitmap = drawableToBitmap(if (mAxisDrawable != null) mAxisDrawable else null)
        }
    }

    override fun resetRestore() {
        super.resetRestore()
        restoreStartAngle = 0f
    }

    override val totalRestoreTime: Long get() {
        // The base is 500 ms, plus 10 ms per whole second in the current minute. For example,
        // mTime = 45,300 gives 45 s, so 450 + 500 = 950 ms; the longest is 1,090 ms.
        return ((mTime / 1000) % 60) * 10 + 500
    }

    override val restoreTime: Long get() {
        // Same formula, but it counts only the time elapsed since mPauseTime.
        return (((mTime - mPauseTime) / 1000) % 60) * 10 + 500
    }

    override fun Canvas.onDrawNormal() {
        drawDial(this, angle)
    }

    override fun startRestore() {
        super.startRestore()
        // The current angle is saved so the sweep starts where the hand now stands and runs back
        // to 0.
        restoreStartAngle = angle
        mAnimator = ValueAnimator.ofFloat(restoreStartAngle, 0F).apply {
            duration = mTotalRestoreTime
            interpolator = mRestoreInterpolator
            addUpdateListener {
                angle = it.animatedValue as Float
                // 执行重绘
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                // On cancel the state is cleared and a redraw is posted, so the hand jumps to
                // zero.
                override fun onAnimationCancel(animation: Animator) {
                    resetState()
                    postInvalidate()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // No redraw here: the last update frame has already drawn angle 0.
                override fun onAnimationEnd(animation: Animator) {
                    resetState()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        mAnimator?.start()
    }

    override fun Canvas.drawRestore() {
        drawDial(this, angle)
    }

    /**
     * Order matters: the shadow goes first, under the pointer, and the axis goes last, on top.
     */
    private fun drawDial(canvas: Canvas, rotation: Float) {
        // 阴影
        drawRotatedPointerWithOffset(
            canvas,
            mShadowBitmap, rotation, mCenterY, mShadowOffsetLocationY,
            mPointerShadowOffsetLength
        )
        // 指针
        drawRotatedPointer(canvas, mPointerBitmap, rotation, mCenterY, mPointerOffsetLength)
        // 圆心小圆点
        if (isCircleAxis){
            canvas.drawCircle(mCenterX, mCenterY,axisRadius,mAxisCirclePaint)
        } else {
            drawPointer(canvas, mAxisBitmap, mCenterY)
        }
    }

    /**
     * mTime and the restore times are zeroed along with the angles, so the next onTimeChanged
     * starts from 0 degrees.
     */
    override fun resetState() {
        super.resetState()
        mRestoreTime = 0L
        restoreStartAngle = 0f
        angle = 0F
        restoreAngle = 0F
        mTotalRestoreTime = 0L
        mTime = 0L
    }

    companion object
}
