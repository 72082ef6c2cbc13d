/*
 * Draws the hands and center caps of one dial clock style on a canvas. Each constructor fills the
 * size and color fields it inherits from CyroTiaBasePointer with the "_15" set of dimensions and
 * colors from resources. Each draw override turns the canvas around mCenterPoint by an angle
 * worked out from mCyroTiaModel, then draws a vertical line or a circle. The hour hand, minute
 * hand and main cap choose a dark or bright paint by mIsDark, while the second hand and its cap
 * always use one paint each. Every rotating draw call is wrapped in save/restore, so a hand drawn
 * after it starts from an unrotated canvas.
 */
package com.coloros.refusedesktop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.resources.ColorIds
import app.resources.DimenRes

/**
 * Open, so a subclass may replace single draw methods and keep the resource loading below.
 */
open class CyroTiaPointer15 : CyroTiaBasePointer {
    /**
     * All three constructors run the same assignments after their super call; a new size or color
     * has to be added to each of them. If resources is null, every field keeps the value it had
     * after the superclass constructor.
     */
    constructor(context: Context) : super(context) {
        val resources = this.context.resources
        if (resources != null) {
            mHourPointerWidth =
                resources.getDimension(DimenRes.dial_clock_hour_pointer_width_15)
            mHourPointerLength =
                resources.getDimension(DimenRes.dial_clock_hour_pointer_length_15)
            mMinutePointerWidth =
                resources.getDimension(DimenRes.dial_clock_minute_pointer_width_15)
            mMinutePointerLength =
                resources.getDimension(DimenRes.dial_clock_minute_pointer_length_15)
            mSecondPointerWidth =
                resources.getDimension(DimenRes.dial_clock_second_pointer_width_15)
            mSecondPointerLength =
                resources.getDimension(DimenRes.dial_clock_second_pointer_length_15)
            mSecondPointerEndWidth =
                resources.getDimension(DimenRes.dial_clock_second_pointer_end_width_15)
            // Unlike the hand sizes above, these shader ids and the circle-width id's neighbours
            // carry no "_15" suffix, so a change to them is not limited to this style.
            mPointShaderX = resources.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = resources.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = resources.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth =
                resources.getDimension(DimenRes.dial_clock_pointer_circle_width_15)

            // Each hand color has a day and a night variant. Only the fields are set here; the
            // paints used in drawing are read from other inherited fields.
            mCyroTiaHourPointerColor =
                resources.getColor(ColorIds.dial_clock_hour_pointer_color_15)
            mCyroTiaHourPointerColorNight =
                resources.getColor(ColorIds.dial_clock_hour_pointer_color_night_15)
            mCyroTiaMinutePointerColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_color_15)
            mCyroTiaMinutePointerColorNight =
                resources.getColor(ColorIds.dial_clock_minute_pointer_color_night_15)
            mCyroTiaMinutePointerStartColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_start_color)
            mCyroTiaMinutePointerEndColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_end_color)
            mCyroTiaPointShaderColor =
                resources.getColor(ColorIds.dial_clock_pointer_shader_color)
        }
    }

    /**
     * Same assignments as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val resources = this.context.resources
        if (resources != null) {
            mHourPointerWidth =
                resources.getDimension(DimenRes.dial_clock_hour_pointer_width_15)
            mHourPointerLength =
                resources.getDimension(DimenRes.dial_clock_hour_pointer_length_15)
            mMinutePointerWidth =
                resources.getDimension(DimenRes.dial_clock_minute_pointer_width_15)
            mMinutePointerLength =
                resources.getDimension(DimenRes.dial_clock_minute_pointer_length_15)
            mSecondPointerWidth =
                resources.getDimension(DimenRes.dial_clock_second_pointer_width_15)
            mSecondPointerLength =
                resources.getDimension(DimenRes.dial_clock_second_pointer_length_15)
            mSecondPointerEndWidth =
                resources.getDimension(DimenRes.dial_clock_second_pointer_end_width_15)
            mPointShaderX = resources.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = resources.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = resources.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth =
                resources.getDimension(DimenRes.dial_clock_pointer_circle_width_15)

            mCyroTiaHourPointerColor =
                resources.getColor(ColorIds.dial_clock_hour_pointer_color_15)
            mCyroTiaHourPointerColorNight =
                resources.getColor(ColorIds.dial_clock_hour_pointer_color_night_15)
            mCyroTiaMinutePointerColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_color_15)
            mCyroTiaMinutePointerColorNight =
                resources.getColor(ColorIds.dial_clock_minute_pointer_color_night_15)
            mCyroTiaMinutePointerStartColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_start_color)
            mCyroTiaMinutePointerEndColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_end_color)
            mCyroTiaPointShaderColor =
                resources.getColor(ColorIds.dial_clock_pointer_shader_color)
        }
    }

    /**
     * Same assignments as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val resources = this.context.resources
        if (resources != null) {
            mHourPointerWidth =
                resources.getDimension(DimenRes.dial_clock_hour_pointer_width_15)
            mHourPointerLength =
                resources.getDimension(DimenRes.dial_clock_hour_pointer_length_15)
            mMinutePointerWidth =
                resources.getDimension(DimenRes.dial_clock_minute_pointer_width_15)
            mMinutePointerLength =
                resources.getDimension(DimenRes.dial_clock_minute_pointer_length_15)
            mSecondPointerWidth =
                resources.getDimension(DimenRes.dial_clock_second_pointer_width_15)
            mSecondPointerLength =
                resources.getDimension(DimenRes.dial_clock_second_pointer_length_15)
            mSecondPointerEndWidth =
                resources.getDimension(DimenRes.dial_clock_second_pointer_end_width_15)
            mPointShaderX = resources.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = resources.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = resources.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth =
                resources.getDimension(DimenRes.dial_clock_pointer_circle_width_15)

            mCyroTiaHourPointerColor =
                resources.getColor(ColorIds.dial_clock_hour_pointer_color_15)
            mCyroTiaHourPointerColorNight =
                resources.getColor(ColorIds.dial_clock_hour_pointer_color_night_15)
            mCyroTiaMinutePointerColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_color_15)
            mCyroTiaMinutePointerColorNight =
                resources.getColor(ColorIds.dial_clock_minute_pointer_color_night_15)
            mCyroTiaMinutePointerStartColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_start_color)
            mCyroTiaMinutePointerEndColor =
                resources.getColor(ColorIds.dial_clock_minute_pointer_end_color)
            mCyroTiaPointShaderColor =
                resources.getColor(ColorIds.dial_clock_pointer_shader_color)
        }
    }


    /**
     * The angle includes the minute fraction, so the hand moves between hour marks: 3:30 gives (3
     * + 30/60) * 30 = 105 degrees. mHour 15 gives 465 degrees, which is the same position after a
     * full turn, so 24-hour values still land correctly. Dividing by 60f keeps the fraction.
     */
    override fun drawHourPointer(canvas: Canvas) {
        // 30 degrees per hour
        val hourRotate = ((mCyroTiaModel.mHour + mCyroTiaModel.mMinute / 60f) * 30)
        val paint: Paint = if (mIsDark) mHourPointerDarkPaint else mHourPointerBrightPaint
        canvas.save()
        // Rotation is about the dial center. Because the line below is drawn straight up from that
        // center, an angle of 0 points at twelve.
        canvas.rotate(hourRotate, mCenterPoint.x, mCenterPoint.y)
        // The line starts mPointerCircleWidth/4 below the center and ends mHourPointerLength -
        // mPointerCircleWidth/4 above it. Its total length is therefore exactly
        // mHourPointerLength, with a short tail behind the cap.
        canvas.drawLine(
            mCenterPoint.x,
            (mCenterPoint.y + mPointerCircleWidth / 4),
            mCenterPoint.x,
            mCenterPoint.y - (mHourPointerLength - mPointerCircleWidth / 4),
            paint
        )
        // Restoring undoes the rotation so that the minute hand is not turned by the hour angle as
        // well.
        canvas.restore()
    }

    /**
     * Seconds are folded in, so 10 min 30 s gives (10 + 30/60) * 6 = 63 degrees.
     */
    override fun drawMinutePointer(canvas: Canvas) {
        // 6 degrees per minute
        val minuteRotate = ((mCyroTiaModel.mMinute + mCyroTiaModel.mSecond / 60f) * 6)
        val paint: Paint =
            if (mIsDark) mMinutePointerDarkPaint else mMinutePointerBrightPaint
        canvas.save()
        canvas.rotate(minuteRotate, mCenterPoint.x, mCenterPoint.y)
        // Same geometry as the hour hand: a quarter-circle-width tail, and a total length of
        // mMinutePointerLength.
        canvas.drawLine(
            mCenterPoint.x,
            (mCenterPoint.y + mPointerCircleWidth / 4),
            mCenterPoint.x,
            mCenterPoint.y - (mMinutePointerLength - mPointerCircleWidth / 4),
            paint
        )
        canvas.restore()
    }

    /**
     * No transform is applied here, so no save/restore is needed. A radius of half
     * mPointerCircleWidth makes the cap's diameter equal to that width.
     */
    override fun drawPointerMidCap(canvas: Canvas) {
        val paint: Paint =
            if (mIsDark) mPointerMidCapDarkPaint else mPointerMidCapBrightPaint
        canvas.drawCircle(
            mCenterPoint.x,
            mCenterPoint.y,
            mPointerCircleWidth / 2,
            paint
        )
    }

    /**
     * Milliseconds let the hand sweep rather than tick: 15 s 500 ms gives 15500 * 0.006 = 93
     * degrees, and 60000 ms gives a full 360. The minute is not included, so the hand restarts at
     * twelve every minute.
     */
    override fun drawSecondPointer(canvas: Canvas) {
        // 0.006 degrees per millisecond
        val rotate =
            ((mCyroTiaModel.mSecond * 1000 + mCyroTiaModel.mMilliSecond) * 0.006f)
        // The second hand ignores mIsDark and uses one paint in both modes.
        val paint: Paint = mSecondPointerPaint
        canvas.save()
        canvas.rotate(rotate, mCenterPoint.x, mCenterPoint.y)
        // The tail behind the center is mSecondPointerEndWidth long, and the total line length is
        // mSecondPointerLength. Changing the end width moves the tip as well as the tail.
        canvas.drawLine(
            mCenterPoint.x,
            mCenterPoint.y + mSecondPointerEndWidth,
            mCenterPoint.x,
            mCenterPoint.y - (mSecondPointerLength - mSecondPointerEndWidth),
            paint
        )
        canvas.restore()
    }

    /**
     * The radius is a quarter of mPointerCircleWidth, so this cap is half the diameter of the main
     * cap. If it is drawn after the main cap, it sits inside it.
     */
    override fun drawSecondPointerMidCap(canvas: Canvas) {
        val paint: Paint = mSecondPointerMidCapPaint
        canvas.drawCircle(
            mCenterPoint.x,
            mCenterPoint.y,
            mPointerCircleWidth / 2 / 2,
            paint
        )
    }
}
