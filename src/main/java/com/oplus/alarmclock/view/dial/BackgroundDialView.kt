package com.oplus.alarmclock.view.dial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

/**
 * Plain background of the dial clock: one disc behind the face, its fade driven by ShadowManager.
 */
class BackgroundDialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DialPointerView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        paint.color = if (mIsDark) Color.rgb(0x1E, 0x1E, 0x1E) else Color.rgb(0xE6, 0xE6, 0xE6)
        // The smaller half-size is the radius, so the disc fits a view that is not square; before
        // the first layout both halves are 0 and nothing shows.
        canvas.drawCircle(mCenterX, mCenterY, minOf(mCenterX, mCenterY), paint)
    }
}
