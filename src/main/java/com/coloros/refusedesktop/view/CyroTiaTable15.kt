/*
 * Paints one style of clock face: a rounded-rectangle background with a circle on it, 60 ticks
 * with twelve hour numerals, and the city name and time-zone offset taken from mCyroTiaModel. The
 * three constructors fill sizes and colours held in the base table. The overridden drawing methods
 * read those values along with mCenterPoint, mScaleTopY, mNumberTopY and the paints the base class
 * holds. Every draw method picks a dark or bright paint from mIsDark at the moment it draws, so
 * each draw reflects the current mode.
 */
package com.coloros.refusedesktop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import app.resources.ColorIds
import app.resources.DimenRes
import com.coloros.refusedesktop.model.CyroTiaModel

/**
 * 表盘
 */
class CyroTiaTable15 : CyroTiaBaseTable {

    /**
     * Each constructor lets the base constructor run first, then overwrites the base sizes and
     * colours with this dial's resource values. If resources is null the block is skipped and the
     * fields keep whatever the base set. All three constructors carry the same list, so a change
     * to one must be copied to the other two, or the dial will differ depending on which
     * constructor built it.
     */
    constructor(context: Context) : super(context) {
        context.resources?.run {
            mRectBgRadius = getDimension(DimenRes.dial_clock_rectBgRadius_14)
            mRectBgShaderRadius = getDimension(DimenRes.dial_clock_rectBg_shader_Radius_15)

            // These are offsets of the hour numbers and ticks from the circle edge, and of the
            // city and time-zone text from the centre; drawCityText applies mCityToCenterSize and
            // mTimeZoneToCenterSize directly.
            mNumberToCircleBordSize = getDimension(DimenRes.dial_clock_number_to_circle_bord_size_15)
            mScaleToCircleBordSize = getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size_15)
            mCityToCenterSize = getDimension(DimenRes.dial_clock_city_to_center_size_15)
            mTimeZoneToCenterSize = getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = getDimension(DimenRes.dial_clock_city_text_size_15)
            mScaleTextSize = getDimension(DimenRes.dial_clock_scale_text_size_15)
            // These are tick widths and lengths; drawScale draws each long or short tick as a line
            // starting at mScaleTopY and running mLongScaleLenth or mShortScaleLenth along the y
            // axis.
            mLongScaleWidth = getDimension(DimenRes.dial_clock_long_scale_width_15)
            mLongScaleLenth = getDimension(DimenRes.dial_clock_long_scale_lenth_15)
            mShortScaleWidth = getDimension(DimenRes.dial_clock_short_scale_width_15)
            mShortScaleLenth = getDimension(DimenRes.dial_clock_short_scale_lenth_15)

            // Day colours and their Night counterparts are both loaded up front; the draw methods
            // choose between dark and bright paints by mIsDark at draw time.
            mCyroTiaRectBgColor = getColor(ColorIds.dial_clock_rect_bg_color_13)
            mDialLinearGradientStartColor = getColor(ColorIds.dial_clock_lineargradient_start_color_15)
            mDialLinearGradientEndColor = getColor(ColorIds.dial_clock_lineargradient_end_color_15)
            mCyroTiaCircleBgColor = getColor(ColorIds.dial_clock_circle_bg_color_15)
            mCircleBgStartColorNight = getColor(ColorIds.dial_clock_circle_bg_start_color_15)
            mCircleBgEndColorNight = getColor(ColorIds.dial_clock_circle_bg_end_color_15)

            mCyroTiaHourTextColor = getColor(ColorIds.dial_clock_hour_text_color_15)
            mCyroTiaHourTextColorNight = getColor(ColorIds.dial_clock_hour_text_color_night_14)
            mCyroTiaCityTextColor = getColor(ColorIds.dial_clock_city_text_color_15)
            mCyroTiaCityTextColorNight = getColor(ColorIds.dial_clock_city_text_color_night_15)
            mCyroTiaTimeZoneTextColor = getColor(ColorIds.dial_clock_time_zone_text_color_15)
            mCyroTiaTimeZoneTextColorNight = getColor(ColorIds.dial_clock_time_zone_text_color_night)
            mCyroTiaLongScaleColor = getColor(ColorIds.dial_clock_long_scale_color)
            mCyroTiaLongScaleColorNight = getColor(ColorIds.dial_clock_long_scale_color_night)
            mCyroTiaShortScaleColor = getColor(ColorIds.dial_clock_short_scale_color_15)
            mCyroTiaShortScaleColorNight = getColor(ColorIds.dial_clock_short_scale_color_night_15)
        }
    }

    /**
     * Loads the same resource list as the single-argument constructor, for the attribute-set path.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.resources?.run {
            mRectBgRadius = getDimension(DimenRes.dial_clock_rectBgRadius_14)
            mRectBgShaderRadius = getDimension(DimenRes.dial_clock_rectBg_shader_Radius_15)

            mNumberToCircleBordSize = getDimension(DimenRes.dial_clock_number_to_circle_bord_size_15)
            mScaleToCircleBordSize = getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size_15)
            mCityToCenterSize = getDimension(DimenRes.dial_clock_city_to_center_size_15)
            mTimeZoneToCenterSize = getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = getDimension(DimenRes.dial_clock_city_text_size_15)
            mScaleTextSize = getDimension(DimenRes.dial_clock_scale_text_size_15)
            mLongScaleWidth = getDimension(DimenRes.dial_clock_long_scale_width_15)
            mLongScaleLenth = getDimension(DimenRes.dial_clock_long_scale_lenth_15)
            mShortScaleWidth = getDimension(DimenRes.dial_clock_short_scale_width_15)
            mShortScaleLenth = getDimension(DimenRes.dial_clock_short_scale_lenth_15)

            mCyroTiaRectBgColor = getColor(ColorIds.dial_clock_rect_bg_color_13)
            mDialLinearGradientStartColor = getColor(ColorIds.dial_clock_lineargradient_start_color_15)
            mDialLinearGradientEndColor = getColor(ColorIds.dial_clock_lineargradient_end_color_15)
            mCyroTiaCircleBgColor = getColor(ColorIds.dial_clock_circle_bg_color_15)
            mCircleBgStartColorNight = getColor(ColorIds.dial_clock_circle_bg_start_color_15)
            mCircleBgEndColorNight = getColor(ColorIds.dial_clock_circle_bg_end_color_15)

            mCyroTiaHourTextColor = getColor(ColorIds.dial_clock_hour_text_color_15)
            mCyroTiaHourTextColorNight = getColor(ColorIds.dial_clock_hour_text_color_night_14)
            mCyroTiaCityTextColor = getColor(ColorIds.dial_clock_city_text_color_15)
            mCyroTiaCityTextColorNight = getColor(ColorIds.dial_clock_city_text_color_night_15)
            mCyroTiaTimeZoneTextColor = getColor(ColorIds.dial_clock_time_zone_text_color_15)
            mCyroTiaTimeZoneTextColorNight = getColor(ColorIds.dial_clock_time_zone_text_color_night)
            mCyroTiaLongScaleColor = getColor(ColorIds.dial_clock_long_scale_color)
            mCyroTiaLongScaleColorNight = getColor(ColorIds.dial_clock_long_scale_color_night)
            mCyroTiaShortScaleColor = getColor(ColorIds.dial_clock_short_scale_color_15)
            mCyroTiaShortScaleColorNight = getColor(ColorIds.dial_clock_short_scale_color_night_15)
        }
    }

    /**
     * Loads the same resource list again, for callers that also pass a default style attribute.
     */
    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        context.resources?.run {
            mRectBgRadius = getDimension(DimenRes.dial_clock_rectBgRadius_14)
            mRectBgShaderRadius = getDimension(DimenRes.dial_clock_rectBg_shader_Radius_15)

            mNumberToCircleBordSize = getDimension(DimenRes.dial_clock_number_to_circle_bord_size_15)
            mScaleToCircleBordSize = getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size_15)
            mCityToCenterSize = getDimension(DimenRes.dial_clock_city_to_center_size_15)
            mTimeZoneToCenterSize = getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = getDimension(DimenRes.dial_clock_city_text_size_15)
            mScaleTextSize = getDimension(DimenRes.dial_clock_scale_text_size_15)
            mLongScaleWidth = getDimension(DimenRes.dial_clock_long_scale_width_15)
            mLongScaleLenth = getDimension(DimenRes.dial_clock_long_scale_lenth_15)
            mShortScaleWidth = getDimension(DimenRes.dial_clock_short_scale_width_15)
            mShortScaleLenth = getDimension(DimenRes.dial_clock_short_scale_lenth_15)

            mCyroTiaRectBgColor = getColor(ColorIds.dial_clock_rect_bg_color_13)
            mDialLinearGradientStartColor = getColor(ColorIds.dial_clock_lineargradient_start_color_15)
            mDialLinearGradientEndColor = getColor(ColorIds.dial_clock_lineargradient_end_color_15)
            mCyroTiaCircleBgColor = getColor(ColorIds.dial_clock_circle_bg_color_15)
            mCircleBgStartColorNight = getColor(ColorIds.dial_clock_circle_bg_start_color_15)
            mCircleBgEndColorNight = getColor(ColorIds.dial_clock_circle_bg_end_color_15)

            mCyroTiaHourTextColor = getColor(ColorIds.dial_clock_hour_text_color_15)
            mCyroTiaHourTextColorNight = getColor(ColorIds.dial_clock_hour_text_color_night_14)
            mCyroTiaCityTextColor = getColor(ColorIds.dial_clock_city_text_color_15)
            mCyroTiaCityTextColorNight = getColor(ColorIds.dial_clock_city_text_color_night_15)
            mCyroTiaTimeZoneTextColor = getColor(ColorIds.dial_clock_time_zone_text_color_15)
            mCyroTiaTimeZoneTextColorNight = getColor(ColorIds.dial_clock_time_zone_text_color_night)
            mCyroTiaLongScaleColor = getColor(ColorIds.dial_clock_long_scale_color)
            mCyroTiaLongScaleColorNight = getColor(ColorIds.dial_clock_long_scale_color_night)
            mCyroTiaShortScaleColor = getColor(ColorIds.dial_clock_short_scale_color_15)
            mCyroTiaShortScaleColorNight = getColor(ColorIds.dial_clock_short_scale_color_night_15)
        }
    }

    companion object {
        private const val TAG = "DialClockTable15"
        /**
         * Handed to the base through getCircleRectCoefficient; the value is applied by the base
         * class, not in this file.
         */
        const val CIRCLE_BY_RECT_COEFFICIENT = 0.838f
    }

    /**
     * Fixed weight for the hour numerals; 1000 is the top of the 1–1000 range that Android
     * typefaces accept.
     */
    override fun getNumberScaleFontWeight(): Int = 1000

    override fun getCircleRectCoefficient(): Float = CIRCLE_BY_RECT_COEFFICIENT

    /**
     * 画背景
     */
    override fun drawBackground(canvas: Canvas) {
        // Only the circle switches between a dark gradient paint and a bright paint; the rounded
        // rectangle behind it uses mRectBrightPaint in both modes.
        val circlePaint = if (mIsDark) {
            mCircleDarkLinearGradientBgPaint
        } else {
            mCircleBrightBgPaint
        }
        // The rectangle is drawn first, so the circle centred on mCenterPoint with radius
        // mCircleBgRadius paints over it.
        canvas.drawRoundRect(
            mRectBg, mRectBgRadius, mRectBgRadius, mRectBrightPaint
        )
        canvas.drawCircle(
            mCenterPoint.x, mCenterPoint.y, mCircleBgRadius, circlePaint
        )
    }

    /**
     * 画地点时区
     */
    override fun drawCityText(canvas: Canvas) {
        // Both lines are optional: a null mCityName or mTimeZoneOffsetTime skips only that line,
        // and the other is still drawn.
        mCyroTiaModel.run {
            mCityName?.run {
                // Only the city name passes through getAdapterSizeText; the time-zone text is
                // drawn as given. The bounds are measured on the adapted string so the centring
                // matches what is drawn.
                val adapterText = getAdapterSizeText(this)
                val paint =
                    if (mIsDark) mCityTextDarkPaint else mCityTextBrightPaint
                val textRect = getTextBound(adapterText, paint)

                // Centring subtracts half the measured width from the centre x. The y value is the
                // baseline, so a centre y of 200 with an offset of 40 puts the city baseline at
                // 160, above the centre.
                canvas.drawText(
                    adapterText,
                    mCenterPoint.x - textRect.width() / 2,
                    mCenterPoint.y - mCityToCenterSize,
                    paint
                )
            }

            mTimeZoneOffsetTime?.run {
                val paint = if (mIsDark) {
                    mTimeZoneTextDarkPaint
                } else {
                    mTimeZoneTextBrightPaint
                }
                val textRect = getTextBound(this, paint)

                // Here the baseline is also pushed down by the text height, so the top of the
                // time-zone text, not its baseline, lands about mTimeZoneToCenterSize below the
                // centre. For example, centre y 200, offset 30 and height 20 give a baseline at
                // 250.
                canvas.drawText(
                    this,
                    mCenterPoint.x - textRect.width() / 2,
                    mCenterPoint.y + mTimeZoneToCenterSize + textRect.height(),
                    paint
                )
            }
        }
    }

    /**
     * 画刻度
     */
    override fun drawScale(canvas: Canvas) {
        // 画60个刻度，每6度一个
        for (i in 0 until 60) {
            // The save here and the matching restore undo both rotations on each pass, so every
            // tick is rotated from the upright canvas; without them the angles would pile up (6°,
            // then 12° more, and so on).
            canvas.save()
            // Rotation is about the centre and positive angles turn clockwise, so i = 15 gives
            // 90°, a quarter turn from the i = 0 tick, and i = 30 gives 180°.
            canvas.rotate(
                6.0f * i,
                mCenterPoint.x,
                mCenterPoint.y
            )

            // Every fifth tick (i = 0, 5, …, 55) is a long hour tick with a numeral; the other 48
            // are short.
            if (i % 5 == 0) {
                //画长线
                val scalePaint =
                    if (mIsDark) {
                        mLongScaleDarkPaint
                    } else {
                        mLongScaleBrightPaint
                    }
                // The line is drawn vertically at the centre x in the rotated frame, so the
                // rotation alone places it around the circle.
                canvas.drawLine(
                    mCenterPoint.x,
                    mScaleTopY,
                    mCenterPoint.x,
                    mScaleTopY + mLongScaleLenth,
                    scalePaint
                )
                // i / 5 runs 0..11, so HOUR_TEXT_LIST must hold at least 12 entries; cityNameText
                // here holds the hour label.
                val cityNameText =
                    HOUR_TEXT_LIST[i / 5].toString()
                val textPaint = if (mIsDark) {
                    mNumScaleDarkPaint
                } else {
                    mNumScaleBrightPaint
                }
                val rectF = getTextBound(cityNameText, textPaint)
                // Turning back by the same angle keeps the label at its rotated spot while drawing
                // it upright. The pivot is the centre x at mNumberTopY plus half the text height,
                // the label's vertical middle. For i = 15 the canvas turns +90° and then −90°.
                canvas.rotate(
                    6.0f * (i * -1),
                    mCenterPoint.x,
                    mNumberTopY + rectF.height() / 2
                )
                // With the baseline at mNumberTopY plus the text height, the text's top sits near
                // mNumberTopY, so its vertical middle matches the pivot used just above.
                canvas.drawText(
                    cityNameText,
                    mFirstTextMidX - rectF.width() / 2,
                    mNumberTopY + rectF.height(),
                    textPaint
                )
            } else {
                val scalePaint = if (mIsDark) {
                    mShortScaleDarkPaint
                } else {
                    mShortScaleBrightPaint
                }
                canvas.drawLine(
                    mCenterPoint.x,
                    mScaleTopY,
                    mCenterPoint.x,
                    mScaleTopY + mShortScaleLenth,
                    scalePaint
                )
            }
            canvas.restore()
        }
    }
}
