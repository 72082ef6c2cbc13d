/*
 * Draws the second hand as a rounded red line through the view's centre, with a dot at the centre,
 * turned by pointerAngle. The angle is taken from the clock once when the view is made and again
 * on each updateTime call, which then posts a redraw.
 */
package com.oplus.alarmclock.view.dial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import java.util.Calendar

/**
 * Second hand of the dial: a thin red line from just behind the centre to near the rim, turned
 * 6 degrees a second and moving smoothly with the milliseconds.
 */
class AlarmCyroTiaSecond @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DialPointerView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0xE5, 0x39, 0x35)
        strokeCap = Paint.Cap.ROUND
    }
    private var pointerAngle = 0f

    init {
        val now = Calendar.getInstance()
        pointerAngle = secondAngle(now.get(Calendar.SECOND), now.get(Calendar.MILLISECOND))
    }

    fun updateTime(second: Int, millis: Int) {
        // While the base class's flag is set, the new time is dropped and the hand stays at its
        // old angle.
        if (mInterceptInvalidate) {
            return
        }
        pointerAngle = secondAngle(second, millis)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(mCenterX, mCenterY)
        // The stroke grows with the dial, e.g. a radius of 300 px gives 300 / 60 + 1 = 6 px.
        paint.strokeWidth = radius / 60f + 1f
        canvas.save()
        canvas.rotate(pointerAngle, mCenterX, mCenterY)
        canvas.drawLine(mCenterX, mCenterY + radius * 0.15f, mCenterX, mCenterY - radius * 0.85f, paint)
        canvas.drawCircle(mCenterX, mCenterY, paint.strokeWidth * 2f, paint)
        canvas.restore()
    }

    /**
     * Each second is 6 degrees and the milliseconds add a fraction, e.g. 15 s 500 ms gives 15.5 ×
     * 6 = 93 degrees.
     */
    private fun secondAngle(second: Int, millis: Int): Float = (second + millis / 1000f) * 6f
}
