package com.oplus.alarmclock.view.water

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.StyleableRes
import app.util3.AlarmSettings
import com.oplus.alarmclock.view.dial.DialPointerView
import kotlin.properties.Delegates

/**
 * Draws a dial background from a cached full-view bitmap and, unless mode is 1, three concentric
 * gradient rings around (mCenterX, mCenterY). The init block runs loadDefaultBackground before
 * initCircleSize because initCircleSize falls back to defaultBackground when no water_background
 * is given.
 */
class WaterClockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DialPointerView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "WaterClockView"

        /**
         * The dither and bitmap filtering flags apply only to drawing the cached background
         * bitmap; ring paints are built separately in createBorderPaint.
         */
        private fun createBgPaint(): Paint {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                isDither = true
                isFilterBitmap = true
            }
        }
    }

    // ---------------- 样式参数 ----------------
    private var mCircleWidth by Delegates.notNull<Float>()
    /**
     * These notNull delegates are assigned only when context.resources is non-null, so reading
     * them before that assignment throws IllegalStateException.
     */
    private var mCircleHeight by Delegates.notNull<Float>()

    /**
     * Ring geometry: the inner, middle and outer rings sit at radius mCircleBgRadius minus, plus
     * zero and plus mCircleBorderWidth, each stroked mCircleBorderWidth wide.
     */
    private var mCircleBgRadius by Delegates.notNull<Float>()
    private var mCircleBorderWidth by Delegates.notNull<Float>()
    private var mCircleBorderDistanceEdgeLength by Delegates.notNull<Float>()

    /**
     * Read from water_circle_mode; the value 1 disables all ring colors, paints and drawing, and
     * any other value draws the rings.
     */
    private var mode = 0

    // ---------------- 颜色缓存 ----------------
    private var innerStartColor = 0
    /**
     * Start and end colors of each ring's vertical gradient; they stay 0 when mode is 1 or
     * resources are null.
     */
    private var innerEndColor = 0
    private var lineStartColor = 0
    private var lineEndColor = 0
    private var outerStartColor = 0
    private var outerEndColor = 0

    // ---------------- 背景缓存 ----------------
    private var cachedBitmap: Bitmap? = null
    /**
     * background is the attribute-supplied drawable, or defaultBackground when that is missing or
     * is a ColorDrawable.
     */
    private var defaultBackground: Drawable? = null
    private var background: Drawable? = null

    // ========================= 绘制 =========================
    private val mBgPaint: Paint by lazy { createBgPaint() }
    /**
     * Null until the first onSizeChanged, and again whenever mode is 1, so onDraw skips rings with
     * no paint.
     */
    private var innerPaint: Paint? = null
    private var linePaint: Paint? = null
    private var outerPaint: Paint? = null

    init {
        loadDefaultBackground(context, attrs)
        initCircleSize(context, attrs)
        initColors(context, attrs)
    }

    // ========================= 生命周期 =========================
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow recycles the bitmap, so a reattached view rebuilds it here at the
        // same width and height it had before.
        cachedBitmap?.takeIf { it.isRecycled }?.let {
            cachedBitmap = createBitmap2(background ?: defaultBackground, it.width, it.height)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycling frees the pixels at once; runCatching keeps a failure here from interrupting
        // detach, and the callbacks are cleared so the drawables keep no reference back to this
        // view.
        runCatching { cachedBitmap?.recycle() }
        defaultBackground?.callback = null
        background?.callback = null
    }

    // ========================= Draw =========================
    override fun onDraw(canvas: Canvas) {
        // The bitmap is drawn at the view origin unscaled, since onSizeChanged builds it at
        // exactly the view's size; a null or recycled bitmap leaves the background empty.
        cachedBitmap?.let {
            runCatching {
                if (!it.isRecycled) {
                    canvas.drawBitmap(it, 0f, 0f, mBgPaint)
                }
            }
        }

        // mode 为 1 时不绘制圆环
        if (mode != 1) {
            innerPaint?.let {
                // Because stroke width equals the radius step, the rings touch without gaps: with
                // radius 100 and border 4, the inner stroke covers 94..98, the middle 98..102 and
                // the outer 102..106.
                canvas.drawCircle(mCenterX, mCenterY, mCircleBgRadius - mCircleBorderWidth, it)
            }
            linePaint?.let {
                canvas.drawCircle(mCenterX, mCenterY, mCircleBgRadius, it)
            }
            outerPaint?.let {
                canvas.drawCircle(mCenterX, mCenterY, mCircleBgRadius + mCircleBorderWidth, it)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The old bitmap is recycled before being replaced so a resize does not keep two full-size
        // bitmaps alive.
        cachedBitmap?.takeIf { !it.isRecycled }?.let {
            runCatching { it.recycle() }
        }

        cachedBitmap =
            createBitmap2(background ?: defaultBackground, w, h)

        // Paints are rebuilt here because their gradient endpoints depend on the center values
        // read after the superclass handles the size change.
        updatePaints()
    }

    // ========================= Resource 加载 =========================
    private fun loadDrawable(ta: TypedArray, index: Int): Drawable? {
        val d = runCatching { ta.getDrawable(index) }.getOrNull()
        // A ColorDrawable attribute is rejected and returned as null, which makes each caller fall
        // back to its default drawable.
        if (d is android.graphics.drawable.ColorDrawable) {
            Log.d(TAG, "ColorDrawable is not supported, fallback to default background")
            return null
        }
        return d
    }

    // ========================= Bitmap 生成 =========================
    private fun createBitmap2(
        drawable: Drawable?,
        width: Int,
        height: Int
    ): Bitmap? {
        // Returns null for a null drawable or a failed allocation; onDraw then draws no
        // background.
        if (drawable == null) return null
        // A ColorDrawable is turned into a bitmap by filling a new ARGB_8888 bitmap with its
        // color; other drawables go through createBitmapFromDrawable.
        return if (drawable is android.graphics.drawable.ColorDrawable) {
            runCatching {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(drawable.color)
                }
            }.getOrNull()
        } else {
            createBitmapFromDrawable(drawable, width, height)
        }
    }

    private fun createBorderPaint(
        startY: Float,
        endY: Float,
        startColor: Int,
        endColor: Int
    ): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = mCircleBorderWidth
            // The gradient runs straight down the vertical line through mCenterX, from startColor
            // at startY to endColor at endY; CLAMP keeps the end colors beyond that range.
            shader = LinearGradient(
                mCenterX,
                startY,
                mCenterX,
                endY,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
    }

    private fun updatePaints() {
        if (mode == 1) {
            innerPaint = null
            linePaint = null
            outerPaint = null
            return
        }

        // 内圈
        innerPaint = createBorderPaint(
            mCenterY - mCircleBgRadius + mCircleBorderWidth,
            mCenterY + mCircleBgRadius - mCircleBorderWidth,
            innerStartColor,
            innerEndColor
        )

        // 中圈
        linePaint = createBorderPaint(
            mCenterY - mCircleBgRadius,
            mCenterY + mCircleBgRadius,
            lineStartColor,
            lineEndColor
        )

        // 外圈
        outerPaint = createBorderPaint(
            mCenterY - mCircleBgRadius - mCircleBorderWidth,
            mCenterY + mCircleBgRadius + mCircleBorderWidth,
            outerStartColor,
            outerEndColor
        )
    }

    private fun readCircleMode(context: Context, attrs: AttributeSet?) {
        // mode is reset first so that null resources, null attrs or a read failure all leave it at
        // 0.
        mode = 0

        val res = context.resources ?: return
        attrs ?: return

        val ta = res.obtainAttributes(attrs, StyleableRes.WaterClockView)
        try {
            mode = ta.getInt(StyleableRes.WaterClockView_water_circle_mode, 0)
        } catch (e: Throwable) {
            Log.d(TAG, "water_circle_mode not found, use default mode", e)
            mode = 0
        } finally {
            // The typed array is recycled in finally so it is released even when getInt throws.
            ta.recycle()
        }
    }

    private fun initColors(context: Context, attrs: AttributeSet?) {
        readCircleMode(context, attrs)

        // The colors stay 0 in mode 1, which has no effect because updatePaints never creates
        // paints in that mode.
        if (mode == 1) return // mode 为 1 时无需初始化颜色

        val res = context.resources
        if (res != null) {
            // Colors are resolved with a null theme, so theme attributes do not affect them.
            innerStartColor = res.getColor(ColorIds.app_dial_table_border_Inner_start_color, null)
            innerEndColor = res.getColor(ColorIds.app_dial_table_border_Inner_end_color, null)
            lineStartColor = res.getColor(ColorIds.app_dial_table_border_Line_start_color, null)
            lineEndColor = res.getColor(ColorIds.app_dial_table_border_Line_end_color, null)
            outerStartColor = res.getColor(ColorIds.app_dial_table_border_outer_start_color, null)
            outerEndColor = res.getColor(ColorIds.app_dial_table_border_outer_end_color, null)
        }
    }

    private fun loadDefaultBackground(context: Context, attrs: AttributeSet?) {
        val resources = context.resources

        // Priority: a non-color water_default_background attribute wins; otherwise one of two
        // bundled drawables is chosen based on AlarmSettings.isOnePlusDeskClock().
        val customDefault: Drawable? = if (resources != null && attrs != null) {
            val a = resources.obtainAttributes(attrs, StyleableRes.WaterClockView)
            try {
                loadDrawable(a, StyleableRes.WaterClockView_water_default_background)
            } catch (e: Throwable) {
                Log.d(TAG, "water_default_background not found, use system default", e)
                null
            } finally {
                a.recycle()
            }
        } else {
            null
        }

        defaultBackground = customDefault
            ?: if (!AlarmSettings.isOnePlusDeskClock()) {
                AppCompatResources.getDrawable(context, DrawableIds.ic_dial_shadow)
            } else {
                AppCompatResources.getDrawable(context, DrawableIds.oos_world_clock_background)
            }
    }

    private fun initCircleSize(context: Context, attrs: AttributeSet?) {
        val res = context.resources

        if (res != null) {
            // These dimensions are the fallbacks when the attribute set gives no
            // water_circle_width or water_circle_height.
            val defaultWidth = res.getDimension(DimenRes.app_dial_stand_width)
            val defaultHeight = res.getDimension(DimenRes.app_dial_stand_height)

            mCircleWidth = defaultWidth
            mCircleHeight = defaultHeight

            attrs?.let {
                val ta = res.obtainAttributes(it, StyleableRes.WaterClockView)
                mCircleWidth =
                    ta.getDimension(StyleableRes.WaterClockView_water_circle_width, defaultWidth)
                mCircleHeight =
                    ta.getDimension(StyleableRes.WaterClockView_water_circle_height, defaultHeight)

                background = try {
                    loadDrawable(ta, StyleableRes.WaterClockView_water_background)
                } catch (e: Throwable) {
                    Log.w(TAG, "water_background not found, fallback to default", e)
                    null
                }
                ta.recycle()
            }

            background = background ?: defaultBackground

            // mScaleValue scales both the edge offset and the border width, so they change size
            // together with the dial.
            mCircleBorderDistanceEdgeLength =
                res.getDimensionPixelSize(DimenRes.app_dial_circle_border_distance_edge_offset) * mScaleValue

            // The ring radius is half the smaller side minus the edge offset: width 300, height
            // 280 and offset 10 give 280 / 2 - 10 = 130.
            mCircleBgRadius = mCircleWidth.coerceAtMost(mCircleHeight) / 2 - mCircleBorderDistanceEdgeLength
            mCircleBorderWidth = res.getDimension(DimenRes.app_dial_circle_border_width) * mScaleValue
        }

        // This also covers null resources, where the block above never assigns background.
        if (background == null) {
            background = defaultBackground
        }
    }

}
