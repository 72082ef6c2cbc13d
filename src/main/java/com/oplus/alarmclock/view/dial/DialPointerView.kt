package com.oplus.alarmclock.view.dial

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import darkmode.DarkModeUtils

/**
 * Base of the dial's layers (hands, face, scale, background): each draws about the view's centre.
 * A hand names its pointer and shadow drawables; they are turned into bitmaps at the view's scale
 * and drawn rotated by the hand's angle, the pointer's foot mPointerOffsetLength below the centre.
 */
open class DialPointerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * 0 means no drawable. Hands drawn from bitmaps override these.
     */
    open val pointerResource: Int get() = 0
    open val shadowResource: Int get() = 0

    /**
     * Loaded once, on first use. A resource id that changes later is not picked up.
     */
    val mPointerDrawable: Drawable? by lazy { loadDrawable(pointerResource) }
    val mShadowDrawable: Drawable? by lazy { loadDrawable(shadowResource) }

    var mIsDark = DarkModeUtils.isDarkMode(context)
    var mScaleValue = 1f
    var mCenterX = 0f
    var mCenterY = 0f
    var mPointerOffsetLength = 0f
    var mShadowOffsetLocationY = 0f
    var mPointerShadowOffsetLength = 0f
    var mPointerBitmap: Bitmap? = null
    var mShadowBitmap: Bitmap? = null
    var mInterceptInvalidate = false

    private val mBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * A failed lookup gives null instead of throwing, so a bad id leaves the hand undrawn.
     */
    private fun loadDrawable(resId: Int): Drawable? =
        if (resId == 0) null else runCatching { AppCompatResources.getDrawable(context, resId) }.getOrNull()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mCenterX = w / 2f
        mCenterY = h / 2f
    }

    /** The drawable at its own size times mScaleValue; null without a drawable. */
    fun createBitmap(drawable: Drawable?): Bitmap? {
        drawable ?: return null
        // Sizes are truncated: intrinsic 40 at scale 1.5 gives 60. A drawable with no intrinsic
        // size (-1) gives a size below 1 and so null.
        val w = (drawable.intrinsicWidth * mScaleValue).toInt()
        val h = (drawable.intrinsicHeight * mScaleValue).toInt()
        return createBitmapFromDrawable(drawable, w, h)
    }

    fun createBitmapFromDrawable(drawable: Drawable?, width: Int, height: Int): Bitmap? {
        // A failed allocation also gives null.
        if (drawable == null || width <= 0 || height <= 0) return null
        return runCatching {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
            }
        }.getOrNull()
    }

    /** Draws the pointer turned by angle degrees about the centre. */
    fun drawPointerBitmap(canvas: Canvas, bitmap: Bitmap?, angle: Float, offsetLength: Float) {
        drawRotated(canvas, bitmap, angle, 0f, offsetLength)
    }

    /** Draws the shadow like the pointer, moved down by offsetY. */
    fun drawShadowBitmap(canvas: Canvas, bitmap: Bitmap?, angle: Float, offsetY: Float, offsetLength: Float) {
        drawRotated(canvas, bitmap, angle, offsetY, offsetLength)
    }

    private fun drawRotated(canvas: Canvas, bitmap: Bitmap?, angle: Float, offsetY: Float, offsetLength: Float) {
        // A recycled bitmap cannot be drawn, so it is skipped.
        if (bitmap == null || bitmap.isRecycled) return
        canvas.save()
        // The shift comes before the turn, so the shadow always moves straight down whatever the
        // angle.
        canvas.translate(0f, offsetY)
        canvas.rotate(angle, mCenterX, mCenterY)
        // The bitmap is centred across, and its bottom edge sits offsetLength below the centre. At
        // angle 0 it points up.
        canvas.drawBitmap(bitmap, mCenterX - bitmap.width / 2f, mCenterY + offsetLength - bitmap.height, mBitmapPaint)
        canvas.restore()
    }
}
