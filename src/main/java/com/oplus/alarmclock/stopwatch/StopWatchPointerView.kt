/*
 * Base view for a stopwatch hand. It lazily loads pointer, shadow and axis drawables from resource
 * ids that subclasses supply, turns them into bitmaps scaled by mMultiple, and draws them around
 * the view centre. onDraw picks the restore path or the normal path based on mIsRestore, which
 * startRestore sets and updateTime clears. updateTime also calls onTimeChanged and posts a redraw,
 * unless mInterceptInvalidate is set. Detaching recycles the bitmaps and cancels a running
 * animator, and the draw helpers skip null or recycled bitmaps.
 */
package com.oplus.alarmclock.stopwatch

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import androidx.appcompat.content.res.AppCompatResources
import darkmode.DarkModeUtils
import app.resources.StyleableRes

open class StopWatchPointerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
    val mRestoreInterpolator by lazy {
        PathInterpolator(0.3f, 0f, 0.2f, 1f)
    }
    /**
     * Each drawable is resolved on first access through the overridable resource getter, so the
     * subclass override decides which image is loaded.
     */
    val mPointerDrawable: Drawable? by lazy {
        AppCompatResources.getDrawable(context, getPointerResource())
    }
    val mShadowDrawable: Drawable? by lazy {
        AppCompatResources.getDrawable(context, getShadowResource())
    }
    val mAxisDrawable: Drawable? by lazy {
        AppCompatResources.getDrawable(context, getAxisResource())
    }
    /**
     * Read once at construction; a later theme change does not update it here.
     */
    var mIsDark = DarkModeUtils.isDarkMode(context)
    private val mDrawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG)
    private val mPointerPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    /**
     * Stays 0 until the first onSizeChanged, so drawing before layout places bitmaps around the
     * top-left corner.
     */
    var mCenterX = 0f
    var mCenterY = 0f

    //指针顶端y轴偏移
    var mPointerOffsetLength = 0f

    var mShadowOffsetLocationY = 0f

    //指针阴影顶端y轴偏移
    var mPointerShadowOffsetLength = 0f
    /**
     * Holds the last value given to updateTime; startRestore is ignored while it is 0 or negative.
     */
    var mTime: Long = 0
    var mTotalRestoreTime: Long = 0
    open val totalRestoreTime: Long
        get() = 0L
    open val restoreTime: Long
        get() = 0L
    var mRestoreTime: Long = 0
    /**
     * Scale applied by drawableToBitmap, e.g. 1.5 turns a 40x100 drawable into a 60x150 bitmap.
     */
    var mMultiple = 1f
    var mAnimator: ValueAnimator? = null
    var mIsRestore = false
    var mPointerBitmap: Bitmap? = null
    var mShadowBitmap: Bitmap? = null
    var mAxisBitmap: Bitmap? = null
    /**
     * When true, updateTime still stores the time but leaves mIsRestore unchanged and skips the
     * redraw; resetState clears it.
     */
    var mInterceptInvalidate = false

    var mPauseTime: Long = 0

    open fun onInit(context: Context) {}

    open fun getPointerResource(): Int = -1

    open fun getShadowResource(): Int = -1

    open fun getAxisResource(): Int = -1

    /**
     * The constructor does not call this, so mMultiple stays 1 until a subclass runs it, and
     * bitmaps built earlier keep the old scale.
     */
    open fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val res = context.resources
        if (res != null) {
            mMultiple = readMultiple(context, attrs)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Wrapped so that a failing recycle cannot skip resetRestore; the recycled bitmaps stay
        // referenced, and the draw helpers check isRecycled.
        runCatching {
            mShadowBitmap?.recycle()
            mPointerBitmap?.recycle()
            mAxisBitmap?.recycle()
        }
        resetRestore()
    }

    override fun onDraw(canvas: Canvas) {
        if (mIsRestore) {
            canvas.drawRestore()
        } else {
            canvas.onDrawNormal()
        }
    }

    open fun Canvas.drawRestore() {}

    open fun Canvas.onDrawNormal() {}

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 300x400 view the centre is (150, 200), which every draw helper uses as its
        // horizontal anchor.
        mCenterX = w / 2f
        mCenterY = h / 2f
    }

    /**
     * 绘制由指针图片生成的bitmap
     * @param canvas Canvas 画布
     * @param bitmap Bitmap 指针或者阴影bitmap
     * @param locationY Float 指针或者阴影所在的平面 位置
     */
    fun drawPointer(canvas: Canvas, bitmap: Bitmap?, locationY: Float) {
        // Centres the bitmap on (mCenterX, locationY); the width is halved with integer division,
        // so a 41-pixel width shifts left by 20.
        if (bitmap == null) return
        runCatching {
            if (!bitmap.isRecycled) {
                canvas.save()
                canvas.drawBitmap(
                    bitmap,
                    mCenterX - bitmap.width / 2,
                    locationY - bitmap.getHeight() / 2,
                    mPointerPaint
                )
                canvas.restore()
            }
        }
    }

    fun drawRotatedPointerWithOffset(
        canvas: Canvas,
        bitmap: Bitmap?,
        rotation: Float,
        locationY: Float,
        offset: Float,
        upperOffset: Float
    ) {
        if (bitmap == null) return
        runCatching {
            if (!bitmap.isRecycled) {
                canvas.save()
                // The pivot is at locationY + offset, and the bitmap's bottom edge sits
                // upperOffset below it. For example, locationY 200, offset 10, height 120 and
                // upperOffset 15 give top 105, pivot 210 and bottom 225.
                canvas.rotate(rotation, mCenterX, locationY + offset)
                canvas.drawBitmap(
                    bitmap,
                    mCenterX - bitmap.width / 2,
                    locationY + offset - bitmap.height + upperOffset,
                    mPointerPaint
                )
                canvas.restore()
            }
        }
    }

    /**
     * 绘制由指针图片生成的bitmap
     * @param canvas Canvas 画布
     * @param bitmap Bitmap 指针或者阴影bitmap
     * @param locationY Float 指针或者阴影所在的平面 位置
     */
    fun drawRotatedPointer(
        canvas: Canvas,
        bitmap: Bitmap?,
        rotation: Float,
        locationY: Float,
        upperOffset: Float
    ) {
        if (bitmap == null) return
        runCatching {
            if (!bitmap.isRecycled) {
                canvas.save()
                // Same as the offset variant with offset 0: it rotates about (mCenterX,
                // locationY), with the tip pointing up before rotation.
                canvas.rotate(rotation, mCenterX, locationY)
                canvas.drawBitmap(
                    bitmap,
                    mCenterX - bitmap.width / 2,
                    locationY - bitmap.height + upperOffset,
                    mPointerPaint
                )
                canvas.restore()
            }
        }
    }

    /**
     * 开始恢复动画
     */
    open fun startRestore() {
        // Enters restore mode once per run, zeroes the progress counters and snapshots the
        // subclass's totalRestoreTime.
        if (mTime <= 0 || mIsRestore) return
        mIsRestore = true
        mRestoreTime = 0
        mPauseTime = 0
        mTotalRestoreTime = totalRestoreTime
    }

    /**
     * 重置恢复动画
     */
    open fun resetRestore() {
        // Leaves mIsRestore as it is; only updateTime switches back to normal drawing.
        mRestoreTime = 0
        cancelAnimator()
    }

    open fun cancelAnimator() {
        mAnimator?.apply {
            // Only a running animator is cancelled; an idle one is kept for reuse.
            if (isRunning) {
                cancel()
            }
        }
    }

    /**
     * 时间
     * @param currentTime Long
     */
    open fun updateTime(currentTime: Long) {
        mTime = currentTime
        if (mInterceptInvalidate) {
            return
        }
        mIsRestore = false
        onTimeChanged()
        postInvalidate()
    }

    open fun resetState() {
        // Drops the animator reference without cancelling it, so call cancelAnimator first if it
        // may still run.
        mAnimator = null
        mInterceptInvalidate = false
    }

    open fun onTimeChanged() {}

    /**
     * 根据bitmap和缩放比例 返回新的bitmap
     * @param drawable Drawable?
     * @return Bitmap?
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Drawables without an intrinsic size report 0 or negative values and yield null. Scaled
        // sizes are truncated, e.g. 33 × 1.5 = 49.5 becomes 49.
        return if (width > 0 && height > 0) {
            val w = (width * mMultiple).toInt()
            val h = (height * mMultiple).toInt()
            val bitmap = Bitmap.createBitmap(
                w,
                h,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Adds anti-aliasing while the drawable renders into the bitmap.
            canvas.drawFilter = mDrawFilter
            drawable.setBounds(0, 0, w, h)
            drawable.draw(canvas)
            bitmap
        } else {
            null
        }
    }


    /**
     * 读取指针缩放比例
     * @param context Context
     * @param attrs AttributeSet?
     * @return Float
     */
    fun readMultiple(context: Context, attrs: AttributeSet?): Float {
        val res: Resources? = context.resources
        var multiple = 1f
        // Falls back to 1 when attrs is null or the attribute is absent.
        if (res != null && attrs != null) {
            val ta = res.obtainAttributes(attrs, StyleableRes.StopWatchPointer)
            multiple =
                ta.getFloat(StyleableRes.StopWatchPointer_pointer_multiple, 1f)
            // The TypedArray is recycled right after the single read.
            ta.recycle()
        }
        return multiple
    }

    companion object
}
