/*
 * Draws sixty ticks inward from the rim of the largest circle that fits the view, coloured from
 * mIsDark on every draw.
 */
package com.oplus.alarmclock.view.dial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

/**
 * Minute scale of the dial clock: sixty short marks round the rim, the hour marks longer.
 */
class ScaleDialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DialPointerView(context, attrs, defStyleAttr) {

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(mCenterX, mCenterY)
        markPaint.color = if (mIsDark) Color.rgb(0x9E, 0x9E, 0x9E) else Color.rgb(0x75, 0x75, 0x75)
        markPaint.strokeWidth = radius / 90f + 1f
        for (minute in 0 until 60) {
            // Every fifth mark (minutes 0, 5, 10 and so on) is 10% of the radius long and the rest
            // 5%, e.g. 30 px against 15 px at radius 300.
            val length = if (minute % 5 == 0) 0.1f else 0.05f
            canvas.save()
            // 6 degrees per mark; restore undoes the turn before the next one.
            canvas.rotate(minute * 6f, mCenterX, mCenterY)
            canvas.drawLine(mCenterX, mCenterY - radius, mCenterX, mCenterY - radius * (1f - length), markPaint)
            canvas.restore()
        }
    }
}
