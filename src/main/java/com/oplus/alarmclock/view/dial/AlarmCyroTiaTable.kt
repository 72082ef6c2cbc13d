/*
 * Draws the dial's face: a disc of the largest circle that fits the view, in a dark or light grey
 * picked from mIsDark on every draw, and twelve hour marks in a contrasting colour.
 */
package com.oplus.alarmclock.view.dial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

/**
 * Face of the dial clock: a filled disc with a mark at each of the twelve hours.
 */
class AlarmCyroTiaTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DialPointerView(context, attrs, defStyleAttr) {

    private val facePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(mCenterX, mCenterY)
        facePaint.color = if (mIsDark) Color.rgb(0x2A, 0x2A, 0x2A) else Color.rgb(0xF2, 0xF2, 0xF2)
        markPaint.color = if (mIsDark) Color.rgb(0xE0, 0xE0, 0xE0) else Color.rgb(0x33, 0x33, 0x33)
        markPaint.strokeWidth = radius / 30f + 1f
        canvas.drawCircle(mCenterX, mCenterY, radius, facePaint)
        for (hour in 0 until 12) {
            canvas.save()
            // Each pass turns the canvas 30 degrees further about the centre, so one vertical line
            // lands on each hour. The save and restore keep the turns from adding up from one mark
            // to the next.
            canvas.rotate(hour * 30f, mCenterX, mCenterY)
            canvas.drawLine(mCenterX, mCenterY - radius * 0.9f, mCenterX, mCenterY - radius * 0.78f, markPaint)
            canvas.restore()
        }
    }
}
