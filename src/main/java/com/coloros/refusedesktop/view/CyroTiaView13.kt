/*
 * Draws an analog world-clock dial: a shadowed rounded card, a round face with 60 tick positions
 * and the numerals 12, 3, 6 and 9, a city name and time-zone offset, hour and minute hands, a dot
 * for the seconds and a center cap. Each constructor reads sizes and both day and night color sets
 * from resources, then adapterDarkColor copies one set into the active color fields based on the
 * model and the system dark-mode flag. onSizeChanged must run before onDraw, because it computes
 * the card bounds, center and radius-based positions that every draw step reads. Time comes from
 * the shared CyroTiaModel: setData replaces it, and update, the java.util.Observer callback,
 * refreshes it, recolors when day or night changes, rebuilds the accessibility text and posts a
 * redraw. The view passes itself to CyroTiaViewModel.startTimerUpdate2 on attach and to
 * stopTimerUpdate on detach.
 */
package com.coloros.refusedesktop.view

import utils.DeviceUtils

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
import app.cyrotia.CyroTiaViewModel
import app.log.ClockLogger
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.StringIds
import com.coloros.refusedesktop.model.CyroTiaModel
import color.ColorUtil
import darkmode.DarkModeUtils
import java.util.Locale
import java.util.Observable
import java.util.Observer
import kotlin.properties.Delegates

/**
 * 表盘时钟view
 */
class CyroTiaView13 : View, Observer {

    /**
     * Card bounds, inset from the view edges by the shadow radius; lateinit and first assigned in
     * onSizeChanged, so onDraw before a size pass would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRectBg: RectF  //底部背景
    /**
     * View center; every rotation and radial offset in the draw methods pivots on it.
     */
    private lateinit var mCenterPoint: PointF
    /**
     * Model's night state as of the last adapterDarkColor call; update compares against it so
     * colors are recomputed only when the state flips.
     */
    private var mIsDark: Boolean = false //是否是夜间模式
    /**
     * adapterDarkColor picks colors suffixed Night when the model reports night, and those
     * suffixed NightMode when the system dark-mode flag mIsNightMode is set; the notNull delegates
     * throw IllegalStateException if read before the constructor assigns them.
     */
    private var mCyroTiaRectBgColorNight by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgColorNight by Delegates.notNull<Int>()
    private var mCyroTiaHourTextColorNight by Delegates.notNull<Int>()
    private var mCyroTiaBoostHourTextColorNight by Delegates.notNull<Int>()
    private var mCyroTiaCityTextColorNight by Delegates.notNull<Int>()
    private var mCyroTiaHourPointerColorNight by Delegates.notNull<Int>()
    private var mCyroTiaMinutePointerColorNight by Delegates.notNull<Int>()
    private var mCyroTiaPointShaderColor by Delegates.notNull<Int>()
    private var mCyroTiaRectBgColor by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgColorNightMode by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgColor by Delegates.notNull<Int>()
    private var mCyroTiaHourTextColor by Delegates.notNull<Int>()
    private var mCyroTiaBoostHourTextColor by Delegates.notNull<Int>()
    private var mCyroTiaCityTextColor by Delegates.notNull<Int>()
    private var mCyroTiaHourPointerColor by Delegates.notNull<Int>()
    private var mCyroTiaMinutePointerColor by Delegates.notNull<Int>()
    private var mCyroTiaRectBgColorNightMode by Delegates.notNull<Int>()
    private var mDialLineargradientStartColorNight by Delegates.notNull<Int>()
    private var mDialLineargradientEndColorNight by Delegates.notNull<Int>()
    private var mCyroTiaShortScaleColorNight by Delegates.notNull<Int>()
    private var mCyroTiaShortScaleColor by Delegates.notNull<Int>()

    /**
     * Active colors that the draw methods read; adapterDarkColor fills them from the resource sets
     * above.
     */
    private var mShortScaleColor by Delegates.notNull<Int>()
    /**
     * Ends of the vertical gradient painted along each long tick.
     */
    private var mDialStartColor by Delegates.notNull<Int>()
    private var mDialEndColor by Delegates.notNull<Int>()
    private var mDialLineargradientStartColor by Delegates.notNull<Int>()
    private var mDialLineargradientEndColor by Delegates.notNull<Int>()

    private var mRectBgColor by Delegates.notNull<Int>()
    private var mCircleBgColor by Delegates.notNull<Int>()
    private var mHourTextColor by Delegates.notNull<Int>()
    private var mHourBoostTextColor by Delegates.notNull<Int>()
    private var mCityTextColor by Delegates.notNull<Int>()
    private var mHourPointerColor by Delegates.notNull<Int>()
    private var mMinutePointerColor by Delegates.notNull<Int>()
    /**
     * Comes from the theme's primary color attribute and is not switched between day and night.
     */
    private var mSecondPointerColor by Delegates.notNull<Int>()
    //时间数据
    private var mCyroTiaModel: CyroTiaModel = CyroTiaModel()

    //刻度
    private var mLongScaleLenth by Delegates.notNull<Float>()//大刻度
    private var mShortScaleLenth by Delegates.notNull<Float>() //小刻度
    private var mLongScaleWidth by Delegates.notNull<Float>()
    private var mShortScaleWidth by Delegates.notNull<Float>()

    //时分秒指针
    private var mHourPointerLength by Delegates.notNull<Float>()
    private var mHourPointerWidth by Delegates.notNull<Float>()
    private var mMinutePointerLength by Delegates.notNull<Float>()
    private var mMinutePointerWidth by Delegates.notNull<Float>()
    private var mSecondPointerLength by Delegates.notNull<Float>()
    private var mSecondPointerWidth by Delegates.notNull<Float>()
    private var mPointShaderX by Delegates.notNull<Float>()
    private var mPointShaderY by Delegates.notNull<Float>()
    private var mPointShaderB by Delegates.notNull<Float>()
    /**
     * Diameter of the center cap; drawPointerMidCap halves it to get the radius.
     */
    private var mPointerCircleWidth by Delegates.notNull<Float>()
    /**
     * Length of the hour hand's tail past the center; drawHourPointer starts the line this far
     * below the center and shortens the far end by the same amount, so the stroke still spans
     * mHourPointerLength.
     */
    private var mHourPointerEndWidth by Delegates.notNull<Float>()
    private var mMinutePointerEndWidth by Delegates.notNull<Float>()
    /**
     * The baseline of the city name sits this far above the center.
     */
    private var mCityToCenterSize by Delegates.notNull<Float>()
    /**
     * Gap between the center and the top of the offset text.
     */
    private var mTimeZoneToCenterSize by Delegates.notNull<Float>()
    private var mNumberToCircleBordSize by Delegates.notNull<Float>()
    private var mLongScaleToCircleBordSize by Delegates.notNull<Float>()
    private var mShortScaleToCircleBordSize by Delegates.notNull<Float>()
    private var mScaleTextSize by Delegates.notNull<Float>()
    private var mRectBgShaderColor by Delegates.notNull<Int>()
    /**
     * Blur radius of the card's shadow; onSizeChanged also uses it to inset the card, which leaves
     * room for the shadow inside the view bounds.
     */
    private var mRectBgShaderRadius by Delegates.notNull<Float>()
    private var mRectBgShaderX by Delegates.notNull<Float>()
    private var mRectBgShaderY by Delegates.notNull<Float>()
    private var mRectBgRadius by Delegates.notNull<Float>()
    /**
     * Face radius, set in onSizeChanged to 0.85 of half the card width.
     */
    private var mCircleBgRadius by Delegates.notNull<Float>()
    private var mCityTextSize by Delegates.notNull<Float>()
    /**
     * This field and the three below are set in onSizeChanged from the center and face radius, and
     * describe the twelve o'clock position before rotation.
     */
    private var mFirstTextMidX by Delegates.notNull<Float>() //第一个小时数字的中心点X
    private var mNumberTopY by Delegates.notNull<Float>() //第一个小时数字的距顶部的距离
    private var mLongScaleTopY by Delegates.notNull<Float>()
    private var mShortScaleTopY by Delegates.notNull<Float>()
    /**
     * Paint shared by most draw steps; each step resets it first so that shader, shadow or text
     * settings from the previous step don't carry over.
     */
    private var mPaint: Paint  //画笔
    /**
     * Scratch rect that getTextBound reuses.
     */
    private lateinit var mTextRect: Rect
    /**
     * System dark-mode flag, read once in the constructor and not re-read by setData or update.
     */
    private var mIsNightMode: Boolean

    /**
     * Reads every dimension and color resource, then builds the shared anti-aliased Paint,
     * switches to a software layer and resolves the second color and dark-mode flag.
     * adapterDarkColor must come last because it reads those colors and mIsNightMode. If
     * context.resources were null, the let block would be skipped and the notNull fields would
     * throw on first read.
     */
    constructor(context: Context) : super(context) {
        context.resources?.let { it ->
            mRectBgRadius = it.getDimension(DimenRes.dial_clock_rectBgRadius_13)
            mRectBgShaderX = it.getDimension(DimenRes.dial_clock_rectBg_shader_x)
            mRectBgShaderY = it.getDimension(DimenRes.dial_clock_rectBg_shader_y)
            mRectBgShaderRadius = it.getDimension(DimenRes.dial_clock_rectBg_shader_Radius)
            mNumberToCircleBordSize = it.getDimension(DimenRes.dial_clock_number_to_circle_bord_size)
            mLongScaleToCircleBordSize = it.getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size)
            mShortScaleToCircleBordSize = it.getDimension(DimenRes.dial_clock_short_scale_to_circle_bord_size)
            mCityToCenterSize = it.getDimension(DimenRes.dial_clock_city_to_center_size)
            mTimeZoneToCenterSize = it.getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = it.getDimension(DimenRes.dial_clock_city_text_size)
            mScaleTextSize = it.getDimension(DimenRes.dial_clock_scale_text_size)
            mLongScaleWidth = it.getDimension(DimenRes.dial_clock_long_scale_width)
            mLongScaleLenth = it.getDimension(DimenRes.dial_clock_long_scale_lenth)
            mShortScaleWidth = it.getDimension(DimenRes.dial_clock_short_scale_width)
            mShortScaleLenth = it.getDimension(DimenRes.dial_clock_short_scale_lenth)
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_13)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_13)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_13)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_13)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_13)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_13)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth = it.getDimension(DimenRes.dial_clock_pointer_circle_width_13)
            mHourPointerEndWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_end_width_13)
            mMinutePointerEndWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_end_width_13)
            mRectBgShaderColor = it.getColor(ColorIds.dial_clock_rect_bg_shader_color, null)
            mCyroTiaRectBgColor = it.getColor(ColorIds.dial_clock_rect_bg_color_13)
            mCyroTiaRectBgColorNight = it.getColor(ColorIds.dial_clock_rect_bg_color_night_13)
            mCyroTiaRectBgColorNightMode = it.getColor(ColorIds.dial_clock_rect_bg_color_night_mode_13)
            mCyroTiaCircleBgColor = it.getColor(ColorIds.dial_clock_circle_bg_color_13)
            mCyroTiaCircleBgColorNight = it.getColor(ColorIds.dial_clock_circle_bg_color_night_13)
            mCyroTiaCircleBgColorNightMode =
                    it.getColor(ColorIds.dial_clock_circle_bg_color_night_mode_13)
            mCyroTiaHourTextColor = it.getColor(ColorIds.dial_clock_hour_text_color_13)
            mCyroTiaHourTextColorNight = it.getColor(ColorIds.dial_clock_hour_text_color_night_13)
            mCyroTiaBoostHourTextColor = it.getColor(ColorIds.dial_clock_boost_hour_text_color)
            mCyroTiaBoostHourTextColorNight =
                    it.getColor(ColorIds.dial_clock_boost_hour_text_color_night)
            mCyroTiaCityTextColor = it.getColor(ColorIds.dial_clock_city_text_color_13)
            mCyroTiaCityTextColorNight = it.getColor(ColorIds.dial_clock_city_text_color_night_13)
            mCyroTiaHourPointerColorNight = it.getColor(ColorIds.dial_clock_hour_pointer_color_night)
            mCyroTiaMinutePointerColorNight =
                    it.getColor(ColorIds.dial_clock_minute_pointer_color_night)
            mCyroTiaPointShaderColor = it.getColor(ColorIds.dial_clock_pointer_shader_color)
            mCyroTiaShortScaleColor = it.getColor(ColorIds.dial_clock_short_scale_color)
            mCyroTiaShortScaleColorNight =
                    it.getColor(ColorIds.dial_clock_short_scale_color_night)
            mCyroTiaHourPointerColor = it.getColor(ColorIds.dial_clock_hour_pointer_color)
            mCyroTiaMinutePointerColor = it.getColor(ColorIds.dial_clock_minute_pointer_color)
            mDialLineargradientStartColor =
                    it.getColor(ColorIds.dial_clock_lineargradient_start_color)
            mDialLineargradientStartColorNight =
                    it.getColor(ColorIds.dial_clock_lineargradient_start_color_night)
            mDialLineargradientEndColor = it.getColor(ColorIds.dial_clock_lineargradient_end_color)
            mDialLineargradientEndColorNight =
                    it.getColor(ColorIds.dial_clock_lineargradient_end_color_night)
        }
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shadow layers set on the card and hands are drawn on shapes, not text, and hardware
        // acceleration on older Android versions ignores such shadows; a software layer renders
        // them.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mSecondPointerColor = ColorUtil.getColor(context, AttrIds.couiColorPrimary)
        mIsNightMode = DarkModeUtils.isDarkMode(context)
        adapterDarkColor()
    }

    /**
     * Same setup as the one-argument constructor; a resource added or changed there must be
     * mirrored here and in the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.resources?.let {
            mRectBgRadius = it.getDimension(DimenRes.dial_clock_rectBgRadius_13)
            mRectBgShaderX = it.getDimension(DimenRes.dial_clock_rectBg_shader_x)
            mRectBgShaderY = it.getDimension(DimenRes.dial_clock_rectBg_shader_y)
            mRectBgShaderRadius = it.getDimension(DimenRes.dial_clock_rectBg_shader_Radius)
            mNumberToCircleBordSize = it.getDimension(DimenRes.dial_clock_number_to_circle_bord_size)
            mLongScaleToCircleBordSize = it.getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size)
            mShortScaleToCircleBordSize = it.getDimension(DimenRes.dial_clock_short_scale_to_circle_bord_size)
            mCityToCenterSize = it.getDimension(DimenRes.dial_clock_city_to_center_size)
            mTimeZoneToCenterSize = it.getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = it.getDimension(DimenRes.dial_clock_city_text_size)
            mScaleTextSize = it.getDimension(DimenRes.dial_clock_scale_text_size)
            mLongScaleWidth = it.getDimension(DimenRes.dial_clock_long_scale_width)
            mLongScaleLenth = it.getDimension(DimenRes.dial_clock_long_scale_lenth)
            mShortScaleWidth = it.getDimension(DimenRes.dial_clock_short_scale_width)
            mShortScaleLenth = it.getDimension(DimenRes.dial_clock_short_scale_lenth)
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_13)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_13)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_13)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_13)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_13)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_13)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth = it.getDimension(DimenRes.dial_clock_pointer_circle_width_13)
            mHourPointerEndWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_end_width_13)
            mMinutePointerEndWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_end_width_13)
            mRectBgShaderColor = it.getColor(ColorIds.dial_clock_rect_bg_shader_color, null)
            mCyroTiaRectBgColor = it.getColor(ColorIds.dial_clock_rect_bg_color_13)
            mCyroTiaRectBgColorNight = it.getColor(ColorIds.dial_clock_rect_bg_color_night_13)
            mCyroTiaRectBgColorNightMode = it.getColor(ColorIds.dial_clock_rect_bg_color_night_mode_13)
            mCyroTiaCircleBgColor = it.getColor(ColorIds.dial_clock_circle_bg_color_13)
            mCyroTiaCircleBgColorNight = it.getColor(ColorIds.dial_clock_circle_bg_color_night_13)
            mCyroTiaCircleBgColorNightMode =
                    it.getColor(ColorIds.dial_clock_circle_bg_color_night_mode_13)
            mCyroTiaHourTextColor = it.getColor(ColorIds.dial_clock_hour_text_color_13)
            mCyroTiaHourTextColorNight = it.getColor(ColorIds.dial_clock_hour_text_color_night_13)
            mCyroTiaBoostHourTextColor = it.getColor(ColorIds.dial_clock_boost_hour_text_color)
            mCyroTiaBoostHourTextColorNight =
                    it.getColor(ColorIds.dial_clock_boost_hour_text_color_night)
            mCyroTiaCityTextColor = it.getColor(ColorIds.dial_clock_city_text_color_13)
            mCyroTiaCityTextColorNight = it.getColor(ColorIds.dial_clock_city_text_color_night_13)
            mCyroTiaHourPointerColorNight =
                    it.getColor(ColorIds.dial_clock_hour_pointer_color_night)
            mCyroTiaMinutePointerColorNight =
                    it.getColor(ColorIds.dial_clock_minute_pointer_color_night)
            mCyroTiaPointShaderColor = it.getColor(ColorIds.dial_clock_pointer_shader_color)
            mCyroTiaShortScaleColor = it.getColor(ColorIds.dial_clock_short_scale_color)
            mCyroTiaShortScaleColorNight =
                    it.getColor(ColorIds.dial_clock_short_scale_color_night)
            mCyroTiaHourPointerColor = it.getColor(ColorIds.dial_clock_hour_pointer_color)
            mCyroTiaMinutePointerColor = it.getColor(ColorIds.dial_clock_minute_pointer_color)
            mDialLineargradientStartColor =
                    it.getColor(ColorIds.dial_clock_lineargradient_start_color)
            mDialLineargradientStartColorNight =
                    it.getColor(ColorIds.dial_clock_lineargradient_start_color_night)
            mDialLineargradientEndColor = it.getColor(ColorIds.dial_clock_lineargradient_end_color)
            mDialLineargradientEndColorNight =
                    it.getColor(ColorIds.dial_clock_lineargradient_end_color_night)
        }
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mSecondPointerColor = ColorUtil.getColor(context, AttrIds.couiColorPrimary)
        mIsNightMode = DarkModeUtils.isDarkMode(context)
        adapterDarkColor()
    }

    /**
     * Third copy of the same setup, used when a default style attribute is passed; keep all three
     * constructors in step.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.resources?.let {
            mRectBgRadius = it.getDimension(DimenRes.dial_clock_rectBgRadius_13)
            mRectBgShaderX = it.getDimension(DimenRes.dial_clock_rectBg_shader_x)
            mRectBgShaderY = it.getDimension(DimenRes.dial_clock_rectBg_shader_y)
            mRectBgShaderRadius = it.getDimension(DimenRes.dial_clock_rectBg_shader_Radius)
            mNumberToCircleBordSize = it.getDimension(DimenRes.dial_clock_number_to_circle_bord_size)
            mLongScaleToCircleBordSize = it.getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size)
            mShortScaleToCircleBordSize = it.getDimension(DimenRes.dial_clock_short_scale_to_circle_bord_size)
            mCityToCenterSize = it.getDimension(DimenRes.dial_clock_city_to_center_size)
            mTimeZoneToCenterSize = it.getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = it.getDimension(DimenRes.dial_clock_city_text_size)
            mScaleTextSize = it.getDimension(DimenRes.dial_clock_scale_text_size)
            mLongScaleWidth = it.getDimension(DimenRes.dial_clock_long_scale_width)
            mLongScaleLenth = it.getDimension(DimenRes.dial_clock_long_scale_lenth)
            mShortScaleWidth = it.getDimension(DimenRes.dial_clock_short_scale_width)
            mShortScaleLenth = it.getDimension(DimenRes.dial_clock_short_scale_lenth)
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_13)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_13)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_13)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_13)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_13)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_13)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth = it.getDimension(DimenRes.dial_clock_pointer_circle_width_13)
            mHourPointerEndWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_end_width_13)
            mMinutePointerEndWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_end_width_13)
            mRectBgShaderColor = it.getColor(ColorIds.dial_clock_rect_bg_shader_color, null)
            mCyroTiaRectBgColor = it.getColor(ColorIds.dial_clock_rect_bg_color_13)
            mCyroTiaRectBgColorNight = it.getColor(ColorIds.dial_clock_rect_bg_color_night_13)
            mCyroTiaRectBgColorNightMode = it.getColor(ColorIds.dial_clock_rect_bg_color_night_mode_13)
            mCyroTiaCircleBgColor = it.getColor(ColorIds.dial_clock_circle_bg_color_13)
            mCyroTiaCircleBgColorNight = it.getColor(ColorIds.dial_clock_circle_bg_color_night_13)
            mCyroTiaCircleBgColorNightMode =
                    it.getColor(ColorIds.dial_clock_circle_bg_color_night_mode_13)
            mCyroTiaHourTextColor = it.getColor(ColorIds.dial_clock_hour_text_color_13)
            mCyroTiaHourTextColorNight = it.getColor(ColorIds.dial_clock_hour_text_color_night_13)
            mCyroTiaBoostHourTextColor = it.getColor(ColorIds.dial_clock_boost_hour_text_color)
            mCyroTiaBoostHourTextColorNight =
                    it.getColor(ColorIds.dial_clock_boost_hour_text_color_night)
            mCyroTiaCityTextColor = it.getColor(ColorIds.dial_clock_city_text_color_13)
            mCyroTiaCityTextColorNight = it.getColor(ColorIds.dial_clock_city_text_color_night_13)
            mCyroTiaHourPointerColorNight =
                    it.getColor(ColorIds.dial_clock_hour_pointer_color_night)
            mCyroTiaMinutePointerColorNight =
                    it.getColor(ColorIds.dial_clock_minute_pointer_color_night)
            mCyroTiaPointShaderColor = it.getColor(ColorIds.dial_clock_pointer_shader_color)
            mCyroTiaShortScaleColor = it.getColor(ColorIds.dial_clock_short_scale_color)
            mCyroTiaShortScaleColorNight =
                    it.getColor(ColorIds.dial_clock_short_scale_color_night)
            mCyroTiaHourPointerColor = it.getColor(ColorIds.dial_clock_hour_pointer_color)
            mCyroTiaMinutePointerColor = it.getColor(ColorIds.dial_clock_minute_pointer_color)
            mDialLineargradientStartColor =
                    it.getColor(ColorIds.dial_clock_lineargradient_start_color)
            mDialLineargradientStartColorNight =
                    it.getColor(ColorIds.dial_clock_lineargradient_start_color_night)
            mDialLineargradientEndColor = it.getColor(ColorIds.dial_clock_lineargradient_end_color)
            mDialLineargradientEndColorNight =
                    it.getColor(ColorIds.dial_clock_lineargradient_end_color_night)
        }
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mSecondPointerColor = ColorUtil.getColor(context, AttrIds.couiColorPrimary)
        mIsNightMode = DarkModeUtils.isDarkMode(context)
        adapterDarkColor()
    }

    //改变颜色
    private fun adapterDarkColor() {
        // Night colors follow the model's own state, and the system dark-mode flag only overrides
        // the backgrounds. With the model in day and mIsNightMode true, the face takes the
        // NightMode circle color and the card the NightMode rect color. With both true, the face
        // keeps the Night circle color but the card still takes the NightMode rect color.
        mIsDark = CyroTiaViewModel.isNightMode(mCyroTiaModel)
        if (mIsDark) {
            mRectBgColor = mCyroTiaRectBgColorNight
            mCircleBgColor = mCyroTiaCircleBgColorNight
            mHourTextColor = mCyroTiaHourTextColorNight
            mHourBoostTextColor = mCyroTiaBoostHourTextColorNight
            mDialStartColor = mDialLineargradientStartColorNight
            mDialEndColor = mDialLineargradientEndColorNight
            mShortScaleColor = mCyroTiaShortScaleColorNight
            mCityTextColor = mCyroTiaCityTextColorNight
            mHourPointerColor = mCyroTiaHourPointerColorNight
            mMinutePointerColor = mCyroTiaMinutePointerColorNight
        } else {
            mRectBgColor = mCyroTiaRectBgColor
            mCircleBgColor =
                    if (mIsNightMode) mCyroTiaCircleBgColorNightMode else mCyroTiaCircleBgColor //魅夜模式下特殊处理
            mHourTextColor = mCyroTiaHourTextColor
            mHourBoostTextColor = mCyroTiaBoostHourTextColor
            mDialStartColor = mDialLineargradientStartColor
            mDialEndColor = mDialLineargradientEndColor
            mShortScaleColor = mCyroTiaShortScaleColor
            mCityTextColor = mCyroTiaCityTextColor
            mHourPointerColor = mCyroTiaHourPointerColor
            mMinutePointerColor = mCyroTiaMinutePointerColor
        }
        // Applied after both branches, so the system dark-mode card color wins over both the day
        // and the night rect color.
        if (mIsNightMode) {
            /* 适配魅夜模式 */
            mRectBgColor = mCyroTiaRectBgColorNightMode
        }
    }

    //底部背景
    private fun drawBackground(canvas: Canvas) {
        // The reset clears whatever the previous draw step left on the shared paint.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = mRectBgColor
        // Shadow blur, offset and color all come from resources; the same blur radius insets the
        // card in onSizeChanged.
        mPaint.setShadowLayer(
            mRectBgShaderRadius,
            mRectBgShaderX,
            mRectBgShaderY,
            mRectBgShaderColor
        )
        canvas.drawRoundRect(mRectBg, mRectBgRadius, mRectBgRadius, mPaint)
        // Cleared before the face circle so that only the card casts a shadow.
        mPaint.clearShadowLayer()
        mPaint.color = mCircleBgColor
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mCircleBgRadius, mPaint)
    }

    //城市文字
    private fun drawCityText(canvas: Canvas) {
        // Both strings use the non-bold system typeface at the city text size and the active city
        // color.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = mCityTextColor
        mPaint.textSize = mCityTextSize
        mPaint.setTypeface(DeviceUtils.getSystemTypeface(false))
        // The city name is centered horizontally by half its measured width, with its baseline
        // mCityToCenterSize above the center; nothing is drawn when the name is null.
        mCyroTiaModel.mCityName?.let {
            // Truncated by locale before measuring, so the centering uses the text that is
            // actually shown.
            val cityText = getAdapterSizeText(it)
            val bound = getTextBound(cityText)
            canvas.drawText(
                cityText,
                mCenterPoint.x - bound.width() / 2f,
                mCenterPoint.y - mCityToCenterSize,
                mPaint
            )
        }

        // The offset text goes below the center: drawText takes a baseline, so adding the bound
        // height to the gap puts the top of the text about mTimeZoneToCenterSize below the center.
        // Nothing is drawn when the offset is null.
        mCyroTiaModel.mTimeZoneOffsetTime?.let {
            val bound = getTextBound(it)
            canvas.drawText(
                it,
                mCenterPoint.x - bound.width() / 2f,
                mCenterPoint.y + mTimeZoneToCenterSize + bound.height(),
                mPaint
            )
        }
    }

    //时针
    private fun drawHourPointer(canvas: Canvas) {
        mPaint.run {
            reset()
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = mHourPointerColor
            strokeWidth = mHourPointerWidth
            strokeCap = Paint.Cap.ROUND
            // The shadow blur of 5.23 and y offset of 2.09 are fixed pixel values, not resources,
            // and the shadow uses the day short-tick color in both themes.
            setShadowLayer(5.23f, 0f, 2.09f, mCyroTiaShortScaleColor)
        }
        // Angle clockwise from twelve: 30° per hour plus the minute share, so 3:30 gives 30 * (3 +
        // 30/60) = 105°. TIME_UNIT is a Float, so the minute division keeps its fraction.
        val hourDegree = PER_HOUR_DEGREE * (mCyroTiaModel.mHour + mCyroTiaModel.mMinute / TIME_UNIT)
        canvas.save()
        // Rotating the canvas about the center lets the hand be drawn straight up; save and
        // restore keep the rotation out of later steps.
        canvas.rotate(hourDegree, mCenterPoint.x, mCenterPoint.y)
        // The line runs from mHourPointerEndWidth below the center to mHourPointerLength -
        // mHourPointerEndWidth above it, so its full length is mHourPointerLength with a short
        // tail behind the pivot; the round cap adds half the stroke width at each end.
        canvas.drawLine(
            mCenterPoint.x,
            mCenterPoint.y + mHourPointerEndWidth,
            mCenterPoint.x,
            mCenterPoint.y - (mHourPointerLength - mHourPointerEndWidth),
            mPaint
        )
        canvas.restore()
    }

    //分针
    private fun drawMinutePointer(canvas: Canvas) {
        mPaint.run {
            reset()
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = mMinutePointerColor
            strokeWidth = mMinutePointerWidth
            strokeCap = Paint.Cap.ROUND
            setShadowLayer(5.23f, 0f, 2.09f, mCyroTiaShortScaleColor)
        }
        // 6° per minute plus the seconds share: 20 min 30 s gives 6 * (20 + 30/60) = 123°.
        val minuteDegree = PER_MINUTE_DEGREE * (mCyroTiaModel.mMinute + mCyroTiaModel.mSecond / TIME_UNIT)
        canvas.save()
        canvas.rotate(minuteDegree, mCenterPoint.x, mCenterPoint.y)
        // Same tail geometry as the hour hand, using the minute length and tail.
        canvas.drawLine(
            mCenterPoint.x,
            mCenterPoint.y + mMinutePointerEndWidth,
            mCenterPoint.x,
            mCenterPoint.y - (mMinutePointerLength - mMinutePointerEndWidth),
            mPaint
        )
        canvas.restore()
    }

    //指针中心
    private fun drawPointerMidCap(canvas: Canvas) {
        mPaint.run {
            reset()
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            // Uses the hour hand color. onDraw draws it last, so the cap covers the point where
            // the hands meet.
            color = mHourPointerColor
        }
        canvas.drawCircle(
            mCenterPoint.x,
            mCenterPoint.y,
            mPointerCircleWidth / 2,
            mPaint
        )
    }

    //刻度盘
    private fun drawScale(canvas: Canvas) {
        // mPaint is set up here for the numerals only; the ticks use the two separate paints built
        // below.
        mPaint.run {
            reset()
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            isFakeBoldText = true
            textSize = mScaleTextSize
            setTypeface(DeviceUtils.getSystemTypeface(true))
        }
        // 画大刻度
        val paint = getScalePaint(mHourBoostTextColor, mLongScaleWidth)
        // The gradient is defined in unrotated coordinates along the twelve o'clock long tick.
        // Because a shader follows the canvas matrix, each rotated long tick gets the same
        // top-to-bottom fade. While the shader is set it supplies the color, and the paint's own
        // color adds only its alpha.
        paint.shader = LinearGradient(
            mCenterPoint.x,
            mLongScaleTopY,
            mCenterPoint.x,
            mLongScaleTopY + mLongScaleLenth,
            mDialStartColor,
            mDialEndColor,
            Shader.TileMode.MIRROR
        )
        // 画小刻度
        val paint2 = getScalePaint(mShortScaleColor, mShortScaleWidth)
        // 获取第一个boost的position
        var firstBoostPosition = ((mCyroTiaModel.mHour + mCyroTiaModel.mMinute / TIME_UNIT) * PER_HOUR_DEGREE / QUARTER_CIRCLE_WEEK_DEGREE).toInt()
        // The hour hand's angle divided by 90° gives the quarter it lies in, wrapped to 0..3 so
        // 24-hour values fold back; the numeral at that index and the next one are highlighted. At
        // 4:30 the angle is 135°, giving 1, so 3 and 6 light up; at 11:00 it is 330°, giving 3, so
        // 9 and 12 do.
        firstBoostPosition %= HOUR_TEXT_LIST.size

        // Each of the 60 positions is drawn straight up at the top of the face after the canvas is
        // rotated 6° * i about the center.
        for (i in 0 until CIRCLE_SCALE_COUNT) {
            canvas.save()
            canvas.rotate(PER_MINUTE_DEGREE * i, mCenterPoint.x, mCenterPoint.y)
            when {
                // Positions 1, 14, 16, 29, 31, 44, 46 and 59 sit beside the numerals and are left
                // empty.
                SCALE_NOT_DRAW_LIST.contains(i) -> {

                }
                (i % FIFTEEN == 0) -> {
                    // Positions 0, 15, 30 and 45 map to indices 0 to 3 of HOUR_TEXT_LIST, which
                    // are the numerals 12, 3, 6 and 9.
                    val index = i / FIFTEEN
                    // The second check wraps, so when firstBoostPosition is 3 the highlighted pair
                    // is index 3 and index 0.
                    val boost =
                            if ((firstBoostPosition == index) || ((firstBoostPosition + 1) % HOUR_TEXT_LIST.size == index)) true else false
                    // Measured with mPaint's numeral size and bold typeface, and read before the
                    // next getTextBound call reuses the rect.
                    val rec = getTextBound(HOUR_TEXT_LIST[index].toString())
                    // Rotating back by the same angle about the numeral's own middle keeps it at
                    // its rotated spot on the ring but upright.
                    canvas.rotate(
                        -(PER_MINUTE_DEGREE * i),
                        mCenterPoint.x,
                        mNumberTopY + rec.height() / 2.toFloat()
                    )
                    mPaint.color = if (boost) mHourBoostTextColor else mHourTextColor
                    // drawText takes a baseline, so adding the bound height to mNumberTopY puts
                    // the top of the digits near mNumberTopY.
                    canvas.drawText(
                        HOUR_TEXT_LIST[index].toString(),
                        mFirstTextMidX - rec.width() / 2.toFloat(),
                        mNumberTopY + rec.height(),
                        mPaint
                    )
                }
                (i % 5 == 0) -> {
                    // Every fifth remaining position gets a long gradient tick; all other
                    // positions fall through to short ticks.
                    canvas.drawLine(
                        mCenterPoint.x,
                        mLongScaleTopY,
                        mCenterPoint.x,
                        mLongScaleTopY + mLongScaleLenth,
                        paint
                    )
                }
                else -> {
                    // Short ticks use a flat color, with no shader.
                    canvas.drawLine(
                        mCenterPoint.x,
                        mShortScaleTopY,
                        mCenterPoint.x,
                        mShortScaleTopY + mShortScaleLenth,
                        paint2
                    )
                }
            }

            canvas.restore()
        }
    }

    //秒针
    private fun drawSecondCircle(canvas: Canvas) {
        mPaint.run {
            reset()
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = mSecondPointerColor
        }
        // A dot rather than a hand: it sits mSecondPointerLength above the center before rotation,
        // so at 15 s (90°) it lands to the right of the center.
        val second = PER_SECOND_DEGREE * (mCyroTiaModel.mSecond)
        canvas.save()
        canvas.rotate(second, mCenterPoint.x, mCenterPoint.y)
        canvas.drawCircle(
            mCenterPoint.x,
            mCenterPoint.y - mSecondPointerLength,
            mSecondPointerWidth / 2,
            mPaint
        )
        canvas.restore()
    }

    private fun getAdapterSizeText(
        cityText: String,
        mEllipsis: String = ELLIPSIS
    ): String {
        // A Chinese, Japanese or Korean default locale allows 4 characters and any other allows 8.
        // Longer names are cut to that length and the ellipsis is appended, so San Francisco in
        // English becomes San Fran followed by three dots. Shorter or empty names are returned
        // unchanged, and length is counted in UTF-16 chars.
        val maxLen =
            if (LOCALE_WHITE_LIST.contains(Locale.getDefault().language)) CITY_MAX_SHOW_NUM_FOUR else CITY_MAX_SHOW_NUM
        var text: String = cityText
        if (cityText.length > maxLen) {
            text = cityText.substring(0, maxLen) + mEllipsis
        }
        return text
    }

    private fun getScalePaint(color: Int, width: Float): Paint {
        // A fresh Paint per call, separate from mPaint, with round caps so that the ticks have
        // rounded ends.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.run {
            reset()
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            this.color = color
            strokeWidth = width
            strokeCap = Paint.Cap.ROUND
        }
        return paint
    }

    private fun getTextBound(text: String): Rect {
        // Creates the single scratch rect on first use and reuses it afterwards, so every call
        // overwrites the previous result; callers must read width and height before measuring
        // again. The measurement uses mPaint's current text size and typeface.
        val rect = if (::mTextRect.isInitialized) mTextRect else Rect()
        mTextRect = rect
        mPaint.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ClockLogger.debugTagged(TAG, "onAttachedToWindow")
        // Hands this Observer to the view model when the view joins a window; onDetachedFromWindow
        // hands it to stopTimerUpdate, so attach and detach stay paired.
        CyroTiaViewModel.startTimerUpdate2(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ClockLogger.debugTagged(TAG, "onDetachedFromWindow")
        CyroTiaViewModel.stopTimerUpdate(this)
    }

    override fun onDraw(canvas: Canvas) {
        // The call order sets the layering: card and face first, then ticks and numerals, text,
        // hands and the second dot, with the center cap on top. Every step reads fields set in
        // onSizeChanged.
        drawBackground(canvas)
        drawScale(canvas)
        drawCityText(canvas)
        drawHourPointer(canvas)
        drawMinutePointer(canvas)
        drawSecondCircle(canvas)
        drawPointerMidCap(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 400 x 400 view with a 10 px shadow radius gives a card from 10 to 390, a
        // center at (200, 200) and a face radius of 0.85 * 380 / 2 = 161.5.
        mRectBg = RectF(
            0f + mRectBgShaderRadius,
            0f + mRectBgShaderRadius,
            w - mRectBgShaderRadius,
            h - mRectBgShaderRadius
        )
        // Dividing by a Float keeps the half pixel for odd sizes.
        mCenterPoint = PointF(w / TWO, h / TWO)
        mCircleBgRadius =
            ((CIRCLE_BY_RECT_COEFFICIENT * mRectBg.width()) / 2) //圆的半径为矩形背景宽度的 比例
        mFirstTextMidX = mCenterPoint.x //第一个字的中点x
        // The numeral, long-tick and short-tick tops are measured inward from the top edge of the
        // face, center.y - radius, by their resource gaps; the draw methods rotate these twelve
        // o'clock positions around the dial.
        mNumberTopY = mCenterPoint.y - mCircleBgRadius + mNumberToCircleBordSize //第一个数字的顶部Y
        mLongScaleTopY = mCenterPoint.y - mCircleBgRadius + mLongScaleToCircleBordSize
        mShortScaleTopY = mCenterPoint.y - mCircleBgRadius + mShortScaleToCircleBordSize
    }

    fun setData(cyroTiaModel: CyroTiaModel) {
        // Replaces the model, refreshes its time through the view model and recomputes colors,
        // since the new model may differ in night state. postInvalidate can be called from any
        // thread.
        mCyroTiaModel = cyroTiaModel
        CyroTiaViewModel.updateTime(mCyroTiaModel)
        ClockLogger.debugTagged(TAG, "setData() mCyroTiaModel=$mCyroTiaModel")
        adapterDarkColor()
        postInvalidate()
    }

    override fun update(o: Observable?, arg: Any?) {
        // Refreshes the time on the current model and recomputes colors only when the model's
        // night state differs from mIsDark; it then rebuilds the accessibility description and
        // posts a redraw.
        CyroTiaViewModel.updateTime(mCyroTiaModel)
        //夜间状态变化时刷新颜色
        if (mIsDark != CyroTiaViewModel.isNightMode(mCyroTiaModel)) {
            adapterDarkColor()
        }
        // Hour and minute come from format strings that take the number as text; the city and
        // offset are appended as they are.
        contentDescription = context.resources.getString(StringIds.hours, mCyroTiaModel.mHour.toString()) +
                context.resources.getString(StringIds.minutes, mCyroTiaModel.mMinute.toString()) +
                mCyroTiaModel.mCityName + mCyroTiaModel.mTimeZoneOffsetTime
        postInvalidate()
    }
    companion object {
        private const val TAG = "CyroTiaView"
        private const val ELLIPSIS = "..."

        private const val CIRCLE_SCALE_COUNT = 60 // 表盘刻度数量
        /**
         * The order matches i / 15 in drawScale: index 0 at twelve, then three, six and nine;
         * highlight indices wrap by its size, 4.
         */
        private val HOUR_TEXT_LIST = intArrayOf(12, 3, 6, 9)  // 表盘数字顺序
        private const val CITY_MAX_SHOW_NUM = 8 // 西方语言城市名最多显示8个字符
        private const val CITY_MAX_SHOW_NUM_FOUR = 4 // 中文日语韩语城市名最多显示4个字符
        /**
         * Compared against Locale.getDefault().language, which is the lowercase two-letter
         * language code.
         */
        private val LOCALE_WHITE_LIST = arrayOf("zh", "ja", "ko") // 中文、日语、韩语

        private const val PER_HOUR_DEGREE = 30f // 每小时角度
        private const val PER_MINUTE_DEGREE = 6f // 每分钟角度
        private const val PER_SECOND_DEGREE = 6f // 每秒角度
        private const val CIRCLE_WEEK_DEGREE = 360f// 一周角度
        /**
         * One quarter of the dial, the span between neighbouring numerals; dividing the hour angle
         * by it picks the highlighted pair.
         */
        private const val QUARTER_CIRCLE_WEEK_DEGREE = 90f // 四分之一周角度
        /**
         * Minutes per hour and seconds per minute, kept as a Float so that divisions keep their
         * fractional part.
         */
        private const val TIME_UNIT = 60F // 用来计算时钟度数
        private const val TWO = 2F
        private const val CIRCLE_BY_RECT_COEFFICIENT = 0.85F // 圆和矩形的比例
        /**
         * Ticks from one numeral to the next; i % 15 == 0 marks a numeral position.
         */
        private const val FIFTEEN = 15

        //数字两侧不需要绘制的刻度
        private val SCALE_NOT_DRAW_LIST = intArrayOf(
            CIRCLE_SCALE_COUNT / 60,
            CIRCLE_SCALE_COUNT / 4 - CIRCLE_SCALE_COUNT / 60,
            CIRCLE_SCALE_COUNT / 4 + CIRCLE_SCALE_COUNT / 60,
            CIRCLE_SCALE_COUNT / 2 - CIRCLE_SCALE_COUNT / 60,
            CIRCLE_SCALE_COUNT / 2 + CIRCLE_SCALE_COUNT / 60,
            CIRCLE_SCALE_COUNT / 4 * 3 - CIRCLE_SCALE_COUNT / 60,
            CIRCLE_SCALE_COUNT / 4 * 3 + CIRCLE_SCALE_COUNT / 60,
            CIRCLE_SCALE_COUNT - CIRCLE_SCALE_COUNT / 60
        )

    }
}
