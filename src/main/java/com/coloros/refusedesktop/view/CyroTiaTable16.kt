/*
 * Draws a round clock dial with a city label and a time zone line, as a subclass of
 * CyroTiaBaseTable that supplies this variant's sizes, colors and drawing steps. Each constructor
 * loads dimensions and colors from resources into fields. The overridden draw methods then choose
 * between day, night and dark paints using the mIsNightMode and mIsDark flags. Border and scale
 * paints are built lazily on first use and read the center point and circle radius at that moment.
 * A device check, taken once at construction, switches the scale between 60 and 120 marks, which
 * also changes which marks carry hour numbers and how those numbers are indexed.
 */
package com.coloros.refusedesktop.view

import utils.DeviceUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import kotlin.properties.Delegates


import app.resources.ColorIds
import app.resources.DimenRes

import app.log.ClockLogger

class CyroTiaTable16 : CyroTiaBaseTable {
    /**
     * These notNull fields are assigned only inside the resources block of initDimens, and reading
     * any of them before that throws IllegalStateException.
     */
    private var mCircleInnerBorderWidth: Float by Delegates.notNull()
    private var mCircleOuterBorderWidth: Float by Delegates.notNull()
    private var mBoostScaleWidth: Float by Delegates.notNull()
    private var mBoostScaleLength: Float by Delegates.notNull()
    /**
     * Set by the init block, which Kotlin runs after the superclass constructor and before each
     * secondary constructor's body, so the value is fixed before initDimens and before any
     * drawing; true selects the 60-mark scale.
     */
    private var mIsScaleOptimizationClockVersion:Boolean = false

    private var mCircleBorderInnerStartColor: Int by Delegates.notNull()
    private var mCircleBorderInnerEndColor: Int by Delegates.notNull()
    private var mCircleBorderInnerNightStartColor: Int by Delegates.notNull()
    private var mCircleBorderInnerNightEndColor: Int by Delegates.notNull()
    private var mCircleBorderLineStartColor: Int by Delegates.notNull()
    private var mCircleBorderLineEndColor: Int by Delegates.notNull()
    private var mCircleBorderLineNightStartColor: Int by Delegates.notNull()
    private var mCircleBorderLineNightEndColor: Int by Delegates.notNull()
    private var mCircleBorderLineNightDarkStartColor: Int by Delegates.notNull()
    private var mCircleBorderLineNightDarkEndColor: Int by Delegates.notNull()
    private var mCircleBorderOuterColor: Int by Delegates.notNull()
    private var mCyroTiaBoostScaleColor: Int by Delegates.notNull()
    private var mCyroTiaBoostScaleDarkColor: Int by Delegates.notNull()

    companion object {
        private const val TAG: String = "DialClockTable16"
        //Drawing the start position of the gradient
        private const val POSITIONS_START = 0.0f
        //Drawing the mid position of the gradient
        private const val POSITIONS_MID = 0.5f
        //Drawing the end position of the gradient
        private const val POSITIONS_END = 1f
        // Used as the mark count only when mIsScaleOptimizationClockVersion is false; with 120
        // marks each step is 360 / 120 = 3 degrees.
        const val CIRCLE_SCALE_COUNT_16 = 120/* Number of scale marks*/
        const val CIRCLE_BY_RECT_COEFFICIENT = 0.833f
    }

    /**
     * Every constructor calls initDimens after the superclass constructor and the init block have
     * run, so the fields it reads from resources are set before any paint is built.
     */
    constructor(context: Context) : super(context) {
        initDimens()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDimens()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initDimens()
    }

    init {
        mIsScaleOptimizationClockVersion = DeviceUtils.isSmartEngineVersion130()
        ClockLogger.debugTagged(TAG, "mIsScaleOptimizationClockVersion:$mIsScaleOptimizationClockVersion")
    }

    private fun initDimens() {
        // If context or resources is null the whole block is skipped, and the notNull fields above
        // stay unassigned, so a later read throws.
        context?.resources?.run {
            mRectBgRadius = getDimension(DimenRes.dial_clock_rectBgRadius_14)
            mRectBgShaderRadius = getDimension(DimenRes.dial_clock_rectBg_shader_Radius_16)

            mCircleInnerBorderWidth = getDimension(DimenRes.dial_clock_CircleBg_inner_border)
            mCircleOuterBorderWidth = getDimension(DimenRes.dial_clock_CircleBg_outer_border)

            mNumberToCircleBordSize = getDimension(DimenRes.dial_clock_number_to_circle_bord_size_16)
            mScaleToCircleBordSize = getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size_16)

            mCityToCenterSize = getDimension(DimenRes.dial_clock_city_to_center_size_15)
            mTimeZoneToCenterSize = getDimension(DimenRes.dial_clock_timezone_to_center_size)

            mCityTextSize = getDimension(DimenRes.dial_clock_city_text_size_15)
            mScaleTextSize = getDimension(DimenRes.dial_clock_scale_text_size_16)

            mBoostScaleWidth = getDimension(DimenRes.dial_clock_long_scale_width_16)
            mBoostScaleLength = getDimension(DimenRes.dial_clock_boost_scale_length)

            mLongScaleWidth = getDimension(DimenRes.dial_clock_long_scale_width_16)
            mLongScaleLenth = getDimension(DimenRes.dial_clock_long_scale_lenth_16)
            mShortScaleWidth = getDimension(DimenRes.dial_clock_short_scale_width_16)
            mShortScaleLenth = getDimension(DimenRes.dial_clock_short_scale_lenth_16)

            mDialLinearGradientStartColor = getColor(ColorIds.dial_clock_lineargradient_start_color_16)
            mDialLinearGradientEndColor = getColor(ColorIds.dial_clock_lineargradient_end_color_16)
            mCyroTiaCircleBgColor = getColor(ColorIds.dial_clock_circle_bg_color_15)
            mCyroTiaCircleBgColorNight = getColor(ColorIds.dial_clock_circle_bg_color_night_16)

            mCircleBorderInnerStartColor = getColor(ColorIds.dial_clock_circle_border_Inner_start_color)
            mCircleBorderInnerEndColor = getColor(ColorIds.dial_clock_circle_border_Inner_end_color)
            mCircleBorderInnerNightStartColor = getColor(ColorIds.dial_clock_circle_border_Inner_night_start_color)
            mCircleBorderInnerNightEndColor = getColor(ColorIds.dial_clock_circle_border_Inner_night_end_color)
            mCircleBorderLineStartColor = getColor(ColorIds.dial_clock_circle_border_Line_start_color)
            mCircleBorderLineEndColor = getColor(ColorIds.dial_clock_circle_border_Line_end_color)
            mCircleBorderLineNightStartColor = getColor(ColorIds.dial_clock_circle_border_Line_night_start_color)
            mCircleBorderLineNightEndColor = getColor(ColorIds.dial_clock_circle_border_Line_night_end_color)
            mCircleBorderLineNightDarkStartColor = getColor(ColorIds.dial_clock_circle_border_Line_night_dark_start_color)
            mCircleBorderLineNightDarkEndColor = getColor(ColorIds.dial_clock_circle_border_Line_night_dark_end_color)
            mCircleBorderOuterColor = getColor(ColorIds.dial_clock_circle_border_outer_color)
            mCyroTiaBoostScaleColor = getColor(ColorIds.dial_clock_boost_scale_color)
            mCyroTiaBoostScaleDarkColor = getColor(ColorIds.dial_clock_boost_scale_color_night)

            mCyroTiaLongScaleColor = getColor(ColorIds.dial_clock_long_scale_color_16)
            mCyroTiaLongScaleColorNight = getColor(ColorIds.dial_clock_long_scale_color_night_16)

            mCyroTiaShortScaleColor = getColor(ColorIds.dial_clock_short_scale_color_16)
            mCyroTiaShortScaleColorNight = getColor(ColorIds.dial_clock_short_scale_color_night_16)

            mCyroTiaHourTextColor = getColor(ColorIds.dial_clock_hour_text_color_15)
            mCyroTiaHourTextColorNight = getColor(ColorIds.dial_clock_hour_text_color_night_14)

            mCyroTiaCityTextColor = getColor(ColorIds.dial_clock_city_text_color_15)
            mCyroTiaCityTextColorNight = getColor(ColorIds.dial_clock_city_text_color_night_16)

            mCyroTiaTimeZoneTextColor = getColor(ColorIds.dial_clock_time_zone_text_color_15)
            mCyroTiaTimeZoneTextColorNight = getColor(ColorIds.dial_clock_time_zone_text_color_night_16)
        }
    }

    /**
     * The gradient runs from the circle's top to its bottom as they are on first access. Later
     * changes to mCenterPoint or mCircleBgRadius do not rebuild this paint, so it must first be
     * used only after those values are set.
     */
    private val mCircleBorderInnerPaint: Paint by lazy {
        getCircleBorderPaint(
            mCircleInnerBorderWidth,
            mCenterPoint.y - mCircleBgRadius,
            mCenterPoint.y + mCircleBgRadius,
            intArrayOf(mCircleBorderInnerStartColor, mCircleBorderInnerEndColor),
            null
        )
    }

    /**
     * Same geometry as the day inner border paint, but with the night colors; drawBackground uses
     * it only when night mode and dark are both on.
     */
    private val mCircleBorderInnerNightDarkPaint: Paint by lazy {
        getCircleBorderPaint(
            mCircleInnerBorderWidth,
            mCenterPoint.y - mCircleBgRadius,
            mCenterPoint.y + mCircleBgRadius,
            intArrayOf(mCircleBorderInnerNightStartColor, mCircleBorderInnerNightEndColor),
            null
        )
    }

    /**
     * The start color appears twice, with stops 0, 0.5 and 1, so the top half stays solid and the
     * bottom half blends to the end color. For example, with center y 200 and radius 100 the
     * stroke is solid from y 100 to 200 and blends from 200 to 300.
     */
    private val mCircleBorderLinePaint: Paint by lazy {
        getCircleBorderPaint(
            mCircleOuterBorderWidth,
            mCenterPoint.y - mCircleBgRadius,
            mCenterPoint.y + mCircleBgRadius,
            intArrayOf(mCircleBorderLineStartColor, mCircleBorderLineStartColor, mCircleBorderLineEndColor),
            floatArrayOf(POSITIONS_START, POSITIONS_MID, POSITIONS_END)
        )
    }

    private val mCircleBorderLineNightPaint: Paint by lazy {
        getCircleBorderPaint(
            mCircleOuterBorderWidth,
            mCenterPoint.y - mCircleBgRadius,
            mCenterPoint.y + mCircleBgRadius,
            intArrayOf(
                mCircleBorderLineNightStartColor,
                mCircleBorderLineNightStartColor,
                mCircleBorderLineNightEndColor
            ),
            floatArrayOf(POSITIONS_START, POSITIONS_MID, POSITIONS_END)
        )
    }

    private val mCircleBorderLineNightDarkPaint: Paint by lazy {
        getCircleBorderPaint(
            mCircleOuterBorderWidth,
            mCenterPoint.y - mCircleBgRadius,
            mCenterPoint.y + mCircleBgRadius,
            intArrayOf(
                mCircleBorderLineNightDarkStartColor,
                mCircleBorderLineNightDarkStartColor,
                mCircleBorderLineNightDarkEndColor
            ),
            floatArrayOf(POSITIONS_START, POSITIONS_MID, POSITIONS_END)
        )
    }

    /**
     * A single solid color with no shader, unlike the other border paints, which all use a
     * vertical gradient.
     */
    private val mCircleBorderOuterPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = mCircleOuterBorderWidth
            color = mCircleBorderOuterColor
        }
    }

    //Paint for the scale marks that carry an hour number
    private val mBoostScalePaint: Paint by lazy {
        // The dark variant below has the same width and differs only in color; drawScale picks
        // between the two using mIsDark.
        getScalePaint(mCyroTiaBoostScaleColor, mBoostScaleWidth)
    }

    private val mBoostScaleDarkPaint: Paint by lazy {
        getScalePaint(mCyroTiaBoostScaleDarkColor, mBoostScaleWidth)
    }

    override fun drawBackground(canvas: Canvas) {
        canvas.run {
            // The night inner border is used only when night mode and dark are both on; night mode
            // without dark falls back to the day inner paint.
            val currentBorderInnerPaint = if (mIsNightMode && mIsDark) {
                mCircleBorderInnerNightDarkPaint
            } else {
                mCircleBorderInnerPaint
            }

            // The line border has three cases: night and dark, night only, or day.
            val currentBorderLinePaint = if (mIsNightMode) {
                if (mIsDark) {
                    mCircleBorderLineNightDarkPaint
                } else {
                    mCircleBorderLineNightPaint
                }
            } else {
                mCircleBorderLinePaint
            }

            // The circle fill depends only on mIsDark, not on night mode.
            val currentCircleBgPaint = if (mIsDark) {
                mCircleDarkBgPaint
            } else {
                mCircleBrightBgPaint
            }

            // Drawn first, so each circle below is painted over the rounded rectangle.
            drawRoundRect(mRectBg, mRectBgRadius, mRectBgRadius, mRectBrightPaint)

            // Strokes are centered on their radius. For example, with mCircleBgRadius 100, inner
            // width 4 and outer width 2, the fill and inner border use radius 94, so the inner
            // stroke spans 92 to 96, and the line border at 98 spans 97 to 99.
            drawCircle(
                mCenterPoint.x,
                mCenterPoint.y,
                mCircleBgRadius - mCircleInnerBorderWidth - mCircleOuterBorderWidth,
                currentCircleBgPaint
            )

            drawCircle(
                mCenterPoint.x,
                mCenterPoint.y,
                mCircleBgRadius - mCircleInnerBorderWidth - mCircleOuterBorderWidth,
                currentBorderInnerPaint
            )

            drawCircle(
                mCenterPoint.x,
                mCenterPoint.y,
                mCircleBgRadius - mCircleOuterBorderWidth,
                currentBorderLinePaint
            )

            // Drawn last, at the same radius as the inner border, so this solid stroke is painted
            // over it where the two widths overlap.
            drawCircle(
                mCenterPoint.x,
                mCenterPoint.y,
                mCircleBgRadius - mCircleInnerBorderWidth - mCircleOuterBorderWidth,
                mCircleBorderOuterPaint
            )
        }
    }

    override fun drawCityText(canvas: Canvas) {
        canvas.run {
            mCyroTiaModel.run {
                // A null city name skips the label, and the time zone line below is still drawn.
                mCityName?.let {
                    val cityText = getAdapterSizeText(it)
                    val mTmpPaint = if (mIsDark) mCityTextDarkPaint else mCityTextBrightPaint
                    val cityTextBound = getTextBound(cityText, mTmpPaint)

                    // Subtracting half the measured width centers the text on the dial's x, and
                    // the baseline sits mCityToCenterSize above the center.
                    drawText(
                        cityText,
                        mCenterPoint.x - (cityTextBound.width() / 2),
                        mCenterPoint.y - mCityToCenterSize,
                        mTmpPaint
                    )
                }

                mTimeZoneOffsetTime?.let {
                    val mTmpPaint = if (mIsDark) mTimeZoneTextDarkPaint else mTimeZoneTextBrightPaint
                    val timeZoneTextBound = getTextBound(it, mTmpPaint)

                    // Adding the text height to the baseline puts the top of the text about
                    // mTimeZoneToCenterSize below the center, mirroring the city label above it.
                    drawText(
                        it,
                        mCenterPoint.x - (timeZoneTextBound.width() / 2),
                        mCenterPoint.y + mTimeZoneToCenterSize + (timeZoneTextBound.height()),
                        mTmpPaint
                    )
                }
            }
        }
    }

    /**
     * Returns 60 in the optimized mode and 120 otherwise; drawScale calls this both for the loop
     * bound and for the angle step.
     */
    private fun getCircleScaleCount(): Int {
        return if(mIsScaleOptimizationClockVersion){
            60
        } else {
            CyroTiaTable16.CIRCLE_SCALE_COUNT_16
        }
    }

    /**
     * Maps a numbered mark to its hour slot. In both modes the highest value is 11 (59 / 5 and 119
     * / 10), so HOUR_TEXT_LIST must hold at least 12 entries.
     */
    private fun getNumberIndex(index: Int): Int {
        return if(mIsScaleOptimizationClockVersion){
            index / 5
        } else {
            index / 10
        }
    }

    /**
     * Every 5th mark of 60 or every 10th mark of 120 is a number mark, which gives 12 number marks
     * either way.
     */
    private fun isNumberScale(index: Int): Boolean {
        return if(mIsScaleOptimizationClockVersion){
            index % 5 == 0
        } else {
            index % 10 == 0
        }
    }

    override fun drawScale(canvas: Canvas) {
        canvas.run {
            // Each mark is drawn as a vertical line at the top of the dial on a canvas rotated
            // about the center, so one set of coordinates serves every mark.
            for (scaleIndex in 0 until getCircleScaleCount()) {
                save()
                // 6 degrees per mark in the 60-mark mode and 3 degrees in the 120-mark mode.
                val unit = 360 / getCircleScaleCount().toFloat()
                rotate(scaleIndex * unit, mCenterPoint.x, mCenterPoint.y)

                // For example, in the 120-mark mode index 30 rotates by 90 degrees and draws the
                // number at HOUR_TEXT_LIST[3].
                if (isNumberScale(scaleIndex)) {
                    val tmpPaint = if(mIsDark) mBoostScaleDarkPaint else mBoostScalePaint
                    drawLine(
                        mCenterPoint.x,
                        mScaleTopY,
                        mCenterPoint.x,
                        mScaleTopY + mBoostScaleLength,
                        tmpPaint
                    )


                    val numberIndex = getNumberIndex(scaleIndex)
                    val mTmpPaint = if (mIsDark) {
                        mNumScaleDarkPaint
                    } else {
                        mNumScaleBrightPaint
                    }
                    val mTextBound = getTextBound(
                        HOUR_TEXT_LIST[numberIndex].toString(),
                        mTmpPaint
                    )
                    //Inverse the graphics rotation used to draw the text
                    rotate(-scaleIndex * unit, mCenterPoint.x, mNumberTopY + (mTextBound.height() / 2))

                    // After the counter-rotation about the text's pivot, the axes are upright
                    // again but the pivot keeps its rotated position, so the number stands level
                    // at its spot around the ring; its baseline is one text height below
                    // mNumberTopY.
                    drawText(
                        HOUR_TEXT_LIST[numberIndex].toString(),
                        mFirstTextMidX - (mTextBound.width() / 2),
                        mNumberTopY + (mTextBound.height().toFloat()),
                        mTmpPaint
                    )
                }else {
                    // In the 60-mark mode every mark without a number uses the long style, and
                    // short marks are not drawn.
                    if(mIsScaleOptimizationClockVersion){
                        val tmpPaint = if(mIsDark) mLongScaleDarkPaint else mLongScaleBrightPaint
                        drawLine(
                            mCenterPoint.x,
                            mScaleTopY,
                            mCenterPoint.x,
                            mScaleTopY + mLongScaleLenth,
                            tmpPaint
                        )
                    }else if (scaleIndex % 2 == 0) {
                        // In the 120-mark mode, even indices that are not number marks, such as 4,
                        // get the long style.
                        val tmpPaint = if(mIsDark) mLongScaleDarkPaint else mLongScaleBrightPaint
                        drawLine(
                            mCenterPoint.x,
                            mScaleTopY,
                            mCenterPoint.x,
                            mScaleTopY + mLongScaleLenth,
                            tmpPaint
                        )
                    } else {
                        // Odd indices, such as 5, get the short style and length.
                        val tmpPaint = if(mIsDark) mShortScaleDarkPaint else mShortScaleBrightPaint
                        drawLine(
                            mCenterPoint.x,
                            mScaleTopY,
                            mCenterPoint.x,
                            mScaleTopY + mShortScaleLenth,
                            tmpPaint
                        )
                    }
                }
                // Pairs with save() at the top of the loop, so each mark's rotation starts again
                // from the unrotated canvas instead of adding up.
                restore()
            }
        }
    }

    /**
     * Builds an anti-aliased stroke paint with a vertical linear gradient along the dial's center
     * x. A null stop array spreads the colors evenly, and CLAMP keeps the end colors beyond startY
     * and stopY.
     */
    private fun getCircleBorderPaint(strokeWidth: Float, startY: Float, stopY: Float, colors: IntArray, stop: FloatArray?): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            shader = LinearGradient(mCenterPoint.x, startY, mCenterPoint.x, stopY, colors, stop, Shader.TileMode.CLAMP)
        }
    }

    /**
     * Returns the public companion constant 0.833 instead of a resource value.
     */
    override fun getCircleRectCoefficient(): Float {
        return CIRCLE_BY_RECT_COEFFICIENT
    }

    override fun getNumberScaleFontWeight(): Int {
        return 550
    }
}
