/*
 * Draws a clock-style table: a background rectangle, a circular dial with scale marks and hour
 * numbers, and city and time zone text. Subclasses provide the three draw steps, the
 * circle-to-rectangle ratio and the number font weight, and onDraw runs those steps in a fixed
 * order. onSizeChanged derives the geometry from inset and offset fields that subclasses must
 * assign first. Paints are lazy, so they read colors, sizes and geometry only on first access.
 * setData and update refresh the model's dark flag and request a redraw on the next animation
 * frame.
 */
package com.coloros.refusedesktop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.coloros.refusedesktop.model.CyroTiaModel
import darkmode.DarkModeUtils
import app.cyrotia.CyroTiaViewModel
import app.log.ClockLogger
import utils.DeviceUtils
import java.util.Locale
import kotlin.properties.Delegates

abstract class CyroTiaBaseTable : View {
    constructor(context: Context) : super(context) {
        // Each constructor repeats the same steps, so every inflation path uses a software layer
        // and sets mIsNightMode, mIsDark and the typeface-path flag.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // mIsNightMode comes from the system setting via the context, while mIsDark comes from the
        // model; the two flags are kept separately.
        mIsNightMode = DarkModeUtils.isNightMode(context)
        adapterDarkColor()
        mIsPerformanceOptimizationClockVersion = DeviceUtils.isSmartEngineVersion117();
        ClockLogger.debugTagged(TAG, "mIsPerformanceOptimizationClockVersion:$mIsPerformanceOptimizationClockVersion")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mIsNightMode = DarkModeUtils.isNightMode(context)
        adapterDarkColor()
        mIsPerformanceOptimizationClockVersion = DeviceUtils.isSmartEngineVersion117();
        ClockLogger.debugTagged(TAG, "mIsPerformanceOptimizationClockVersion:$mIsPerformanceOptimizationClockVersion")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mIsNightMode = DarkModeUtils.isNightMode(context)
        adapterDarkColor()
        mIsPerformanceOptimizationClockVersion = DeviceUtils.isSmartEngineVersion117();
        ClockLogger.debugTagged(TAG, "mIsPerformanceOptimizationClockVersion:$mIsPerformanceOptimizationClockVersion")
    }

    /**
     * update compares this flag with a fresh model value to decide whether a redraw is needed.
     */
    var mIsDark = false

    /**
     * The gradient runs from (0,0) to mRectBg's width and height as they are on first access, so
     * mRectBg must already be set by onSizeChanged.
     */
    val mRectBrightPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            shader = LinearGradient(0f, 0f, mRectBg.width(), mRectBg.height(), mDialLinearGradientStartColor, mDialLinearGradientEndColor, Shader.TileMode.CLAMP)
        }
    }

    val mCircleBrightBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = mCyroTiaCircleBgColor
        }
    }

    val mCircleDarkBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = mCyroTiaCircleBgColorNight
        }
    }

    /**
     * The gradient runs diagonally across the circle's bounding square; for example, center
     * (200,150) and radius 152 give (48,-2) to (352,302).
     */
    val mCircleDarkLinearGradientBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            shader = LinearGradient(mCenterPoint.x - mCircleBgRadius, mCenterPoint.y - mCircleBgRadius, mCenterPoint.x + mCircleBgRadius, mCenterPoint.y + mCircleBgRadius,
                mCircleBgStartColorNight, mCircleBgEndColorNight, Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * Each dial element has a bright paint and a dark paint, so changing mode needs no new Paint
     * objects.
     */
    val mLongScaleBrightPaint: Paint by lazy { getScalePaint(mCyroTiaLongScaleColor, mLongScaleWidth) }

    val mLongScaleDarkPaint: Paint by lazy { getScalePaint(mCyroTiaLongScaleColorNight, mLongScaleWidth) }

    val mShortScaleBrightPaint: Paint by lazy { getScalePaint(mCyroTiaShortScaleColor, mShortScaleWidth) }

    val mShortScaleDarkPaint: Paint by lazy { getScalePaint(mCyroTiaShortScaleColorNight, mShortScaleWidth) }

    /**
     * isNumber = true routes the number paints to the sans typeface on the optimized path.
     */
    val mNumScaleBrightPaint: Paint by lazy { getTextPaint(mCyroTiaHourTextColor, mScaleTextSize, true, getNumberScaleFontWeight(), true) }

    val mNumScaleDarkPaint: Paint by lazy { getTextPaint(mCyroTiaHourTextColorNight, mScaleTextSize, true, getNumberScaleFontWeight(), true) }

    val mCityTextBrightPaint: Paint by lazy { getTextPaint(mCyroTiaCityTextColor, mCityTextSize, true, WEIGHT_NORMAL) }

    val mCityTextDarkPaint: Paint by lazy { getTextPaint(mCyroTiaCityTextColorNight, mCityTextSize, true, WEIGHT_NORMAL) }

    /**
     * Time zone text uses the city text size but is not bold.
     */
    val mTimeZoneTextBrightPaint: Paint by lazy { getTextPaint(mCyroTiaTimeZoneTextColor, mCityTextSize, false, WEIGHT_NORMAL) }

    val mTimeZoneTextDarkPaint: Paint by lazy { getTextPaint(mCyroTiaTimeZoneTextColorNight, mCityTextSize, false, WEIGHT_NORMAL) }

    var mCyroTiaModel = CyroTiaModel()

    var mIsNightMode = false

    /**
     * Reading any of these notNull fields before it is assigned throws IllegalStateException, so
     * they must be set before first layout or first paint access.
     */
    var mCyroTiaRectBgColor by Delegates.notNull<Int>()

    var mDialLinearGradientStartColor by Delegates.notNull<Int>()

    var mDialLinearGradientEndColor by Delegates.notNull<Int>()

    var mCyroTiaCircleBgColor by Delegates.notNull<Int>()

    var mCyroTiaCircleBgColorNight by Delegates.notNull<Int>()

    var mCircleBgStartColor by Delegates.notNull<Int>()

    var mCircleBgStartColorNight by Delegates.notNull<Int>()

    var mCircleBgEndColor by Delegates.notNull<Int>()

    var mCircleBgEndColorNight by Delegates.notNull<Int>()

    var mCyroTiaLongScaleColor by Delegates.notNull<Int>()

    var mCyroTiaLongScaleColorNight by Delegates.notNull<Int>()

    var mCyroTiaShortScaleColor by Delegates.notNull<Int>()

    var mCyroTiaShortScaleColorNight by Delegates.notNull<Int>()

    var mCyroTiaHourTextColor by Delegates.notNull<Int>()

    var mCyroTiaHourTextColorNight by Delegates.notNull<Int>()

    var mCyroTiaCityTextColor by Delegates.notNull<Int>()

    var mCyroTiaCityTextColorNight by Delegates.notNull<Int>()

    var mCyroTiaTimeZoneTextColor by Delegates.notNull<Int>()

    var mCyroTiaTimeZoneTextColorNight by Delegates.notNull<Int>()

    var mLongScaleWidth by Delegates.notNull<Float>()

    var mLongScaleLenth by Delegates.notNull<Float>()

    var mShortScaleWidth by Delegates.notNull<Float>()

    var mShortScaleLenth by Delegates.notNull<Float>()

    var mCityToCenterSize by Delegates.notNull<Float>()

    var mTimeZoneToCenterSize by Delegates.notNull<Float>()

    /**
     * Offsets measured inward from the top of the circle; onSizeChanged adds them to the circle's
     * top edge.
     */
    var mNumberToCircleBordSize by Delegates.notNull<Float>()

    var mScaleToCircleBordSize by Delegates.notNull<Float>()

    var mScaleTextSize by Delegates.notNull<Float>()

    /**
     * Derived in onSizeChanged, unlike the subclass-assigned fields around it.
     */
    var mCircleBgRadius by Delegates.notNull<Float>()

    var mRectBgRadius by Delegates.notNull<Float>()

    /**
     * Inset applied on all four sides of mRectBg.
     */
    var mRectBgShaderRadius by Delegates.notNull<Float>()

    var mCityTextSize by Delegates.notNull<Float>()

    var mFirstTextMidX by Delegates.notNull<Float>()

    var mNumberTopY by Delegates.notNull<Float>()

    var mScaleTopY by Delegates.notNull<Float>()

    /**
     * Set in the constructors, before any lazy paint is built, and read by getTextPaint to choose
     * the typeface source.
     */
    var mIsPerformanceOptimizationClockVersion = false

    /**
     * This only refreshes mIsDark from the model; it changes no colors or paints.
     */
    private fun adapterDarkColor() {
        mIsDark = CyroTiaViewModel.isNightMode(mCyroTiaModel)
    }

    abstract fun drawBackground(canvas: Canvas)

    abstract fun drawScale(canvas: Canvas)

    abstract fun drawCityText(canvas: Canvas)

    /**
     * This fraction of the background width is used as the circle's diameter; a width of 380 with
     * 0.8 gives a radius of 152.
     */
    abstract fun getCircleRectCoefficient(): Float

    abstract fun getNumberScaleFontWeight(): Int

    lateinit var mRectBg : RectF

    /**
     * A single Rect is reused for every bounds measurement.
     */
    var mTextRect: Rect? = null

    lateinit var mCenterPoint: PointF

    fun getScalePaint(color: Int, strokeWidth: Float): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            this.color = color
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * It returns the shared mTextRect, so the next call overwrites the result; callers must read
     * the values before measuring again.
     */
    fun getTextBound(text: String, paint: Paint): Rect {
        val textRect = mTextRect ?: Rect().also { mTextRect = it }
        paint.getTextBounds(text, 0, text.length, textRect)
        return textRect
    }

    @SuppressLint("NewApi")
    fun getTextPaint(textColor: Int, textSize: Float, textBold: Boolean, weight: Int, isNumber: Boolean = false): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = textColor
            this.textSize = textSize
        }
        // Weights outside 100..1000 are clamped; for example, 1200 becomes 1000 and 50 becomes
        // 100.
        val coerceWeight = weight.coerceIn(WEIGHT_MIN, WEIGHT_MAX)
        if (mIsPerformanceOptimizationClockVersion) {
            if (isNumber) {
                paint.typeface = DeviceUtils.getSysSansTypeface(context, textBold, coerceWeight)
            } else {
                paint.typeface = DeviceUtils.getVariableTypeface(context, textBold, coerceWeight)
            }
        } else {
            paint.typeface = DeviceUtils.getSystemTypeface(textBold)
            try {
                // TEXT_WEIGHT with 550 gives "'wght' 550". If the settings are rejected, the error
                // is logged and the paint keeps only the system typeface.
                paint.fontVariationSettings = String.format(Locale.US, TEXT_WEIGHT, coerceWeight)
            } catch (e: IllegalArgumentException) {
                ClockLogger.errorTagged(TAG, "getTextPaint e:${e.message}")
            }
        }
        return paint
    }

    public override fun onDraw(canvas: Canvas) {
        // The background is drawn first, so the scale and text are painted on top of it.
        drawBackground(canvas)
        drawScale(canvas)
        drawCityText(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: w=400, h=300 and inset 10 give mRectBg (10,10,390,290), a width of 380 and a
        // center of (200,150). Coefficient 0.8 then gives a radius of 152, and the number top is
        // 150-152 plus mNumberToCircleBordSize.
        mRectBg = RectF(mRectBgShaderRadius, mRectBgShaderRadius, w.toFloat() - mRectBgShaderRadius, h.toFloat() - mRectBgShaderRadius)
        mCenterPoint = PointF(w / TWO_F, h / TWO_F)
        mCircleBgRadius = (mRectBg.width() * getCircleRectCoefficient()) / TWO
        mFirstTextMidX = mCenterPoint.x
        mNumberTopY = mCenterPoint.y - mCircleBgRadius + mNumberToCircleBordSize
        mScaleTopY = mCenterPoint.y - mCircleBgRadius + mScaleToCircleBordSize
    }

    fun setData(cyroTiaModel: CyroTiaModel) {
        // Always requests a redraw, whether or not the dark flag changed.
        mCyroTiaModel = cyroTiaModel
        adapterDarkColor()
        postInvalidateOnAnimation()
    }

    fun update() {
        // The model time is updated in place. A redraw is requested here only when the dark flag
        // flips, so a time change alone does not invalidate the view.
        CyroTiaViewModel.updateTime(mCyroTiaModel)
        val isDark = CyroTiaViewModel.isNightMode(mCyroTiaModel)
        if (mIsDark != isDark) {
            adapterDarkColor()
            postInvalidateOnAnimation()
        }
    }

    // Locales in LOCALE_WHITE_LIST get a shorter limit before the text is cut and the ellipsis appended
    fun getAdapterSizeText(content: String, ellipsis: String = ELLIPSIS): String {
        // Length is counted in UTF-16 chars. "Amsterdamm" in English (limit 8) becomes
        // "Amsterda...". A five-char name under zh keeps 4 chars plus the ellipsis, and a text
        // exactly at the limit is kept whole.
        val maxLength = if (Locale.getDefault().language in LOCALE_WHITE_LIST) CITY_MAX_SHOW_NUM_FOUR else CITY_MAX_SHOW_NUM
        return if (content.length > maxLength) content.substring(0, maxLength) + ellipsis else content
    }

    companion object {
        private const val TAG = "CyroTiaView"

        /**
         * 360 divided by CIRCLE_SCALE_COUNT gives 6 degrees between adjacent marks.
         */
        const val CIRCLE_WEEK_DEGREE = 360f

        const val CIRCLE_SCALE_COUNT = 60

        const val TIME_UNIT = 60f

        const val TEN = 10

        const val FIVE = 5

        const val TWO = 2

        const val TWO_F = 2f

        const val ELLIPSIS = "..."

        const val TEXT_WEIGHT = "'wght' %d"

        /**
         * Twelve labels: 12 first, then 1 through 11.
         */
        val HOUR_TEXT_LIST = intArrayOf(12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)

        val LOCALE_WHITE_LIST = arrayOf("zh", "ja", "ko")

        const val CITY_MAX_SHOW_NUM = 8

        const val CITY_MAX_SHOW_NUM_FOUR = 4

        /**
         * These are the clamp bounds used by getTextPaint.
         */
        const val WEIGHT_MIN = 100

        const val WEIGHT_NORMAL = 550

        const val WEIGHT_MEDIUM = 700

        const val WEIGHT_MAX = 1000
    }
}
