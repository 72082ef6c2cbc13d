/*
 * Draws an analog clock for one CyroTiaModel: a gradient rounded rectangle, a round face, 60 ticks
 * with a numeral on every fifth, the city name and time-zone text, and hour, minute and second
 * hands with centre caps. The constructors read sizes and both day and night palettes from
 * resources, then adapterDarkColor copies one palette into the active colour fields that the draw
 * steps read. onSizeChanged derives the face geometry (mRectBg, mCenterPoint, radius, tick and
 * numeral positions), and onDraw relies on it already having run. Attaching starts timer updates
 * through CyroTiaViewModel and detaching stops them. Each timer update() refreshes the model time,
 * re-picks the palette when the night state changes, rebuilds contentDescription and posts a
 * redraw.
 */
package com.coloros.refusedesktop.view

import utils.DeviceUtils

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
import android.util.Log
import android.view.View
import com.coloros.refusedesktop.model.CyroTiaModel
import darkmode.DarkModeUtils
import app.cyrotia.CyroTiaViewModel
import app.log.ClockLogger
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.StringIds
import color.ColorUtil
import java.util.Locale
import java.util.Observable
import java.util.Observer
import kotlin.properties.Delegates

/**
 * Analog dial clock that draws one CyroTiaModel on a rounded rectangle with a round face. It
 * observes CyroTiaViewModel through java.util.Observer and redraws on each update. All three
 * constructors load the same dimensions and colors, so a new resource must be added to each of
 * them.
 */
class CyroTiaView14 : View, Observer {

    /**
     * The mCyroTia* and mDialLineargradient* fields hold the raw day and night colours, read once
     * in the constructors. Most draw steps read the active fields instead (mRectBgColor,
     * mHourTextColor and so on), which adapterDarkColor fills from these.
     */
    private var mCyroTiaRectBgColorNight by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgColorNight by Delegates.notNull<Int>()
    private var mCyroTiaHourTextColorNight by Delegates.notNull<Int>()
    private var mCyroTiaBoostHourTextColorNight by Delegates.notNull<Int>()
    private var mCyroTiaCityTextColorNight by Delegates.notNull<Int>()
    private var mCyroTiaTimeZoneTextColorNight by Delegates.notNull<Int>()
    private var mCyroTiaHourPointerColorNight by Delegates.notNull<Int>()
    private var mCyroTiaMinutePointerColorNight by Delegates.notNull<Int>()
    /**
     * Shadow colour for the second hand only. The hour and minute hands use
     * mCyroTiaShortScaleColor as their shadow colour in both modes.
     */
    private var mCyroTiaPointShaderColor by Delegates.notNull<Int>()
    private var mCyroTiaRectBgColor by Delegates.notNull<Int>()
    private var mCyroTiaRectBgStrokeColor by Delegates.notNull<Int>()
    /**
     * The "NightMode" variants are chosen when mIsNightMode (the system dark setting) is true. The
     * "Night" variants are chosen when mIsDark (the model's night state) is true.
     */
    private var mCyroTiaCircleBgColorNightMode by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgColor by Delegates.notNull<Int>()
    /**
     * Active stroke colour of the face ring, set by adapterDarkColor and read at the end of
     * drawBackground.
     */
    private var mCircleBgStrokeColor by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgStrokeColor by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgStrokeColorNight by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgStrokeColorNightMode by Delegates.notNull<Int>()
    private var mCyroTiaHourTextColor by Delegates.notNull<Int>()
    private var mCyroTiaBoostHourTextColor by Delegates.notNull<Int>()
    private var mCyroTiaCityTextColor by Delegates.notNull<Int>()
    private var mCyroTiaTimeZoneTextColor by Delegates.notNull<Int>()
    private var mCyroTiaHourPointerColor by Delegates.notNull<Int>()
    private var mCyroTiaMinutePointerColor by Delegates.notNull<Int>()
    private var mCyroTiaRectBgColorNightMode by Delegates.notNull<Int>()
    private var mDialLineargradientStartColorNight by Delegates.notNull<Int>()
    private var mDialLineargradientEndColorNight by Delegates.notNull<Int>()
    private var mCyroTiaShortScaleColorNight by Delegates.notNull<Int>()
    private var mCyroTiaShortScaleColor by Delegates.notNull<Int>()
    /**
     * Active colour of the 48 short ticks. The 12 long ticks use mHourTextColor instead.
     */
    private var mShortScaleColor by Delegates.notNull<Int>()
    /**
     * Ends of the diagonal gradient on the rectangle fill. The fill paint carries this shader, so
     * the gradient supplies the hue and mRectBgColor does not.
     */
    private var mRectBgStartColor by Delegates.notNull<Int>()
    private var mRectBgEndColor by Delegates.notNull<Int>()
    private var mDialLineargradientStartColor by Delegates.notNull<Int>()
    private var mDialLineargradientEndColor by Delegates.notNull<Int>()
    /**
     * Flat fill colour of the face. When mIsDark is true, drawBackground also sets a gradient from
     * mCircleBgStartColor to mCircleBgEndColor on the same paint.
     */
    private var mCircleBgColor by Delegates.notNull<Int>()
    private var mMinutePointerColor by Delegates.notNull<Int>()
    /**
     * Comes from the theme attribute couiColorPrimary rather than a colour resource, so it is the
     * same in day and night palettes.
     */
    private var mSecondPointerColor by Delegates.notNull<Int>()
    /**
     * All Float sizes here come from Resources.getDimension, so they are already in pixels.
     */
    private var mLongScaleLenth by Delegates.notNull<Float>()
    private var mShortScaleLenth by Delegates.notNull<Float>()
    private var mLongScaleWidth by Delegates.notNull<Float>()
    private var mShortScaleWidth by Delegates.notNull<Float>()
    private var mHourPointerLength by Delegates.notNull<Float>()
    private var mHourPointerWidth by Delegates.notNull<Float>()
    private var mMinutePointerLength by Delegates.notNull<Float>()
    private var mMinutePointerWidth by Delegates.notNull<Float>()
    private var mSecondPointerLength by Delegates.notNull<Float>()
    private var mSecondPointerWidth by Delegates.notNull<Float>()
    /**
     * Distance the second hand extends behind the centre. It is also subtracted from
     * mSecondPointerLength at the far end, so the drawn line is exactly mSecondPointerLength long.
     */
    private var mSecondPointerEndWidth by Delegates.notNull<Float>()
    /**
     * mPointShaderX and mPointShaderY are the shadow offsets, and mPointShaderB is the blur
     * radius, all passed to Paint.setShadowLayer for each hand.
     */
    private var mPointShaderX by Delegates.notNull<Float>()
    private var mPointShaderY by Delegates.notNull<Float>()
    private var mPointShaderB by Delegates.notNull<Float>()
    /**
     * Diameter of the hour/minute centre cap, which is drawn with half this as radius. The
     * second-hand cap uses a quarter of it, and the hour and minute hands start a quarter of it
     * behind the centre.
     */
    private var mPointerCircleWidth by Delegates.notNull<Float>()

    /**
     * 数字距离圆形边框的尺寸
     */
    private var mNumberToCircleBordSize by Delegates.notNull<Float>()

    /**
     * 长刻度线距离圆形边框的尺寸
     */
    private var mScaleToCircleBordSize by Delegates.notNull<Float>()

    /**
     * 长刻度的文字大小
     */
    private var mScaleTextSize by Delegates.notNull<Float>()

    /**
     * 矩形背景阴影半径
     */
    private var mRectBgShaderRadius by Delegates.notNull<Float>()

    /**
     * 矩形背景阴影颜色
     */
    private var mRectBgShaderColor by Delegates.notNull<Int>()

    /**
     * 矩形背景阴影X轴偏移量
     */
    private var mRectBgShaderX by Delegates.notNull<Float>()

    /**
     * 矩形背景阴影Y轴偏移量
     */
    private var mRectBgShaderY by Delegates.notNull<Float>()

    /**
     * 圆形背景半径
     */

    private var mCircleBgRadius by Delegates.notNull<Float>()

    /**
     * 圆形背景的边框宽度
     */
    private var mCircleBgBorder by Delegates.notNull<Float>()

    /**
     * 矩形背景的圆边
     */
    private var mRectBgRadius by Delegates.notNull<Float>()

    /**
     * 矩形背景的边框宽度
     */
    private var mRectBgBorder by Delegates.notNull<Float>()


    /**
     * 城市文字与圆心的距离
     */
    private var mCityToCenterSize by Delegates.notNull<Float>()

    /**
     * 时区文字与圆心的距离
     */
    private var mTimeZoneToCenterSize by Delegates.notNull<Float>()

    /**
     * 城市名称文字大小
     */
    private var mCityTextSize by Delegates.notNull<Float>()

    /**
     * 第一个数字X轴坐标
     */
    private var mFirstTextMidX by Delegates.notNull<Float>()

    /**
     * 数字顶点y轴坐标
     */
    private var mNumberTopY by Delegates.notNull<Float>()

    /**
     * 矩形背景颜色
     */
    private var mRectBgColor by Delegates.notNull<Int>()

    /**
     * 圆形背景渐变色初始颜色
     */
    private var mCircleBgStartColor by Delegates.notNull<Int>()

    /**
     * 圆形背景渐变色末尾颜色
     */
    private var mCircleBgEndColor by Delegates.notNull<Int>()

    /**
     * 数字文字颜色
     */
    private var mHourTextColor by Delegates.notNull<Int>()

    /**
     * 大数字文字颜色
     */
    private var mHourBoostTextColor by Delegates.notNull<Int>()

    /**
     * 城市文字颜色
     */
    private var mCityTextColor by Delegates.notNull<Int>()

    /**
     * 时区文字颜色
     */
    private var mTimeZoneTextColor by Delegates.notNull<Int>()

    /**
     * 时针颜色
     */
    private var mHourPointerColor by Delegates.notNull<Int>()

    /**
     * 长刻度线顶点Y轴坐标
     */
    private var mScaleTopY by Delegates.notNull<Float>()

    /**
     * 是否黑夜模式
     */
    private var mIsDark = false


    /**
     * Every Delegates.notNull field must be assigned here before it is read, or reading it throws.
     * Property initializers such as mIsNightMode and mCyroTiaModel run before this body, so
     * adapterDarkColor sees the default model at this point.
     */
    constructor(context: Context) : super(context) {
        // All dimension and colour fields below are assigned only inside this block. If resources
        // were null, the block would be skipped and nothing here would be assigned.
        context.resources?.let {
            //==================================dimen================================================
            mRectBgRadius = it.getDimension(DimenRes.dial_clock_rectBgRadius_14)
            mRectBgBorder = it.getDimension(DimenRes.dial_clock_rectBg_border)
            mCircleBgBorder = it.getDimension(DimenRes.dial_clock_CircleBg_border)
            mRectBgShaderX = it.getDimension(DimenRes.dial_clock_rectBg_shader_x)
            mRectBgShaderY = it.getDimension(DimenRes.dial_clock_rectBg_shader_y)
            mRectBgShaderRadius = it.getDimension(DimenRes.dial_clock_rectBg_shader_Radius)
            mNumberToCircleBordSize =
                it.getDimension(DimenRes.dial_clock_number_to_circle_bord_size_14)
            mScaleToCircleBordSize =
                it.getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size_14)
            mCityToCenterSize = it.getDimension(DimenRes.dial_clock_city_to_center_size)
            mTimeZoneToCenterSize = it.getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = it.getDimension(DimenRes.dial_clock_city_text_size_14)
            mScaleTextSize = it.getDimension(DimenRes.dial_clock_scale_text_size_14)
            mLongScaleWidth = it.getDimension(DimenRes.dial_clock_long_scale_width_14)
            mLongScaleLenth = it.getDimension(DimenRes.dial_clock_long_scale_lenth_14)
            mShortScaleWidth = it.getDimension(DimenRes.dial_clock_short_scale_width_14)
            mShortScaleLenth = it.getDimension(DimenRes.dial_clock_short_scale_lenth_14)
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_14)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_14)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_14)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_14)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_14)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_14)
            mSecondPointerEndWidth =
                it.getDimension(DimenRes.dial_clock_second_pointer_end_width_14)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth = it.getDimension(DimenRes.dial_clock_pointer_circle_width_14)
            //==================================color================================================
            mRectBgShaderColor =
                it.getColor(ColorIds.dial_clock_rect_bg_shader_color, null)
            // The one-argument getColor used from here on resolves a colour without a theme, like
            // the two-argument call with a null theme above.
            mCyroTiaRectBgColor = it.getColor(ColorIds.dial_clock_rect_bg_color_13)
            mCyroTiaRectBgColorNight = it.getColor(ColorIds.dial_clock_rect_bg_color_night_13)
            mCyroTiaRectBgColorNightMode = it.getColor(ColorIds.dial_clock_rect_bg_color_night_mode_13)
            mCyroTiaRectBgStrokeColor = it.getColor(ColorIds.dial_clock_rect_bg_stroke_color)
            mCyroTiaCircleBgColor = it.getColor(ColorIds.dial_clock_circle_bg_color_13)
            mCyroTiaCircleBgColorNight =
            it.getColor(ColorIds.dial_clock_circle_bg_color_night_13)
            mCyroTiaCircleBgColorNightMode = it.getColor(ColorIds.dial_clock_circle_bg_color_night_mode_13)
            mCyroTiaCircleBgStrokeColor = it.getColor(ColorIds.dial_clock_circle_bg_stroke_color)
            mCyroTiaCircleBgStrokeColorNight =
                it.getColor(ColorIds.dial_clock_circle_bg_stroke_color_night)
            mCyroTiaCircleBgStrokeColorNightMode = it.getColor(ColorIds.dial_clock_circle_bg_stroke_color_night_mode)
            mCyroTiaHourTextColor = it.getColor(ColorIds.dial_clock_hour_text_color_14)
            mCyroTiaHourTextColorNight = it.getColor(ColorIds.dial_clock_hour_text_color_night_14)
            mCyroTiaBoostHourTextColor = it.getColor(ColorIds.dial_clock_boost_hour_text_color)
            mCyroTiaBoostHourTextColorNight =
                it.getColor(ColorIds.dial_clock_boost_hour_text_color_night)
            mCyroTiaCityTextColor = it.getColor(ColorIds.dial_clock_city_text_color_13)
            mCyroTiaCityTextColorNight =
            it.getColor(ColorIds.dial_clock_city_text_color_night_13)
            mCyroTiaTimeZoneTextColor = it.getColor(ColorIds.dial_clock_time_zone_text_color)
            mCyroTiaTimeZoneTextColorNight =
                it.getColor(ColorIds.dial_clock_time_zone_text_color_night)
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
                it.getColor(ColorIds.dial_clock_lineargradient_start_color_14)
            mDialLineargradientStartColorNight =
                it.getColor(ColorIds.dial_clock_lineargradient_start_color_night_14)
            mDialLineargradientEndColor =
                it.getColor(ColorIds.dial_clock_lineargradient_end_color_14)
            mDialLineargradientEndColorNight =
                it.getColor(ColorIds.dial_clock_lineargradient_end_color_night_14)
            mCircleBgStartColor = it.getColor(ColorIds.dial_clock_circle_bg_start_color)
            mCircleBgEndColor = it.getColor(ColorIds.dial_clock_circle_bg_end_color)
        }
        // Software rendering is set so that setShadowLayer on the hand lines is drawn.
        // Hardware-accelerated canvases on older API levels only honour shadow layers on text.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The second hand follows the app theme's primary colour, resolved once at construction.
        mSecondPointerColor = ColorUtil.getThemeColor(context, AttrIds.couiColorPrimary)
        // System dark mode is sampled only in the constructors, so adapterDarkColor keeps using
        // the construction-time value for the life of this view.
        mIsNightMode = DarkModeUtils.isDarkMode(context)
        // Must come after every colour above and after mIsNightMode, because it copies from those
        // fields. Otherwise it reads unassigned notNull fields or a stale night flag.
        adapterDarkColor()
    }


    /**
     * Constructor used for XML inflation. attrs is only forwarded to super, and no custom
     * attribute is read here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.resources?.let {
            //==================================dimen================================================
            mRectBgRadius = it.getDimension(DimenRes.dial_clock_rectBgRadius_14)
            mRectBgBorder = it.getDimension(DimenRes.dial_clock_rectBg_border)
            mCircleBgBorder = it.getDimension(DimenRes.dial_clock_CircleBg_border)
            mRectBgShaderX = it.getDimension(DimenRes.dial_clock_rectBg_shader_x)
            mRectBgShaderY = it.getDimension(DimenRes.dial_clock_rectBg_shader_y)
            mRectBgShaderRadius = it.getDimension(DimenRes.dial_clock_rectBg_shader_Radius)
            mNumberToCircleBordSize =
                it.getDimension(DimenRes.dial_clock_number_to_circle_bord_size_14)
            mScaleToCircleBordSize =
                it.getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size_14)
            mCityToCenterSize = it.getDimension(DimenRes.dial_clock_city_to_center_size)
            mTimeZoneToCenterSize = it.getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = it.getDimension(DimenRes.dial_clock_city_text_size_14)
            mScaleTextSize = it.getDimension(DimenRes.dial_clock_scale_text_size_14)
            mLongScaleWidth = it.getDimension(DimenRes.dial_clock_long_scale_width_14)
            mLongScaleLenth = it.getDimension(DimenRes.dial_clock_long_scale_lenth_14)
            mShortScaleWidth = it.getDimension(DimenRes.dial_clock_short_scale_width_14)
            mShortScaleLenth = it.getDimension(DimenRes.dial_clock_short_scale_lenth_14)
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_14)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_14)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_14)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_14)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_14)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_14)
            mSecondPointerEndWidth =
                it.getDimension(DimenRes.dial_clock_second_pointer_end_width_14)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth = it.getDimension(DimenRes.dial_clock_pointer_circle_width_14)
            //==================================color================================================
            mRectBgShaderColor =
                it.getColor(ColorIds.dial_clock_rect_bg_shader_color, null)
            mCyroTiaRectBgColor = it.getColor(ColorIds.dial_clock_rect_bg_color_13)
            mCyroTiaRectBgColorNight = it.getColor(ColorIds.dial_clock_rect_bg_color_night_13)
            mCyroTiaRectBgColorNightMode = it.getColor(ColorIds.dial_clock_rect_bg_color_night_mode_13)
            mCyroTiaRectBgStrokeColor = it.getColor(ColorIds.dial_clock_rect_bg_stroke_color)
            mCyroTiaCircleBgColor = it.getColor(ColorIds.dial_clock_circle_bg_color_13)
            mCyroTiaCircleBgColorNight =
                it.getColor(ColorIds.dial_clock_circle_bg_color_night_13)
            mCyroTiaCircleBgColorNightMode = it.getColor(ColorIds.dial_clock_circle_bg_color_night_mode_13)
            mCyroTiaCircleBgStrokeColor = it.getColor(ColorIds.dial_clock_circle_bg_stroke_color)
            mCyroTiaCircleBgStrokeColorNight =
                it.getColor(ColorIds.dial_clock_circle_bg_stroke_color_night)
            mCyroTiaCircleBgStrokeColorNightMode = it.getColor(ColorIds.dial_clock_circle_bg_stroke_color_night_mode)
            mCyroTiaHourTextColor = it.getColor(ColorIds.dial_clock_hour_text_color_14)
            mCyroTiaHourTextColorNight = it.getColor(ColorIds.dial_clock_hour_text_color_night_14)
            mCyroTiaBoostHourTextColor = it.getColor(ColorIds.dial_clock_boost_hour_text_color)
            mCyroTiaBoostHourTextColorNight =
                it.getColor(ColorIds.dial_clock_boost_hour_text_color_night)
            mCyroTiaCityTextColor = it.getColor(ColorIds.dial_clock_city_text_color_13)
            mCyroTiaCityTextColorNight =
                it.getColor(ColorIds.dial_clock_city_text_color_night_13)
            mCyroTiaTimeZoneTextColor = it.getColor(ColorIds.dial_clock_time_zone_text_color)
            mCyroTiaTimeZoneTextColorNight =
                it.getColor(ColorIds.dial_clock_time_zone_text_color_night)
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
                it.getColor(ColorIds.dial_clock_lineargradient_start_color_14)
            mDialLineargradientStartColorNight =
                it.getColor(ColorIds.dial_clock_lineargradient_start_color_night_14)
            mDialLineargradientEndColor =
                it.getColor(ColorIds.dial_clock_lineargradient_end_color_14)
            mDialLineargradientEndColorNight =
                it.getColor(ColorIds.dial_clock_lineargradient_end_color_night_14)
            mCircleBgStartColor = it.getColor(ColorIds.dial_clock_circle_bg_start_color)
            mCircleBgEndColor = it.getColor(ColorIds.dial_clock_circle_bg_end_color)
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mSecondPointerColor = ColorUtil.getThemeColor(context, AttrIds.couiColorPrimary)
        mIsNightMode = DarkModeUtils.isDarkMode(context)
        adapterDarkColor()
    }

    /**
     * defStyleAttr, like attrs, is only forwarded to super. The body repeats the same resource
     * loading as the other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        context.resources?.let {
            //==================================dimen================================================
            mRectBgRadius = it.getDimension(DimenRes.dial_clock_rectBgRadius_14)
            mRectBgBorder = it.getDimension(DimenRes.dial_clock_rectBg_border)
            mCircleBgBorder = it.getDimension(DimenRes.dial_clock_CircleBg_border)
            mRectBgShaderX = it.getDimension(DimenRes.dial_clock_rectBg_shader_x)
            mRectBgShaderY = it.getDimension(DimenRes.dial_clock_rectBg_shader_y)
            mRectBgShaderRadius = it.getDimension(DimenRes.dial_clock_rectBg_shader_Radius)
            mNumberToCircleBordSize =
                it.getDimension(DimenRes.dial_clock_number_to_circle_bord_size_14)
            mScaleToCircleBordSize =
                it.getDimension(DimenRes.dial_clock_long_scale_to_circle_bord_size_14)
            mCityToCenterSize = it.getDimension(DimenRes.dial_clock_city_to_center_size)
            mTimeZoneToCenterSize = it.getDimension(DimenRes.dial_clock_timezone_to_center_size)
            mCityTextSize = it.getDimension(DimenRes.dial_clock_city_text_size_14)
            mScaleTextSize = it.getDimension(DimenRes.dial_clock_scale_text_size_14)
            mLongScaleWidth = it.getDimension(DimenRes.dial_clock_long_scale_width_14)
            mLongScaleLenth = it.getDimension(DimenRes.dial_clock_long_scale_lenth_14)
            mShortScaleWidth = it.getDimension(DimenRes.dial_clock_short_scale_width_14)
            mShortScaleLenth = it.getDimension(DimenRes.dial_clock_short_scale_lenth_14)
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_14)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_14)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_14)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_14)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_14)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_14)
            mSecondPointerEndWidth =
                it.getDimension(DimenRes.dial_clock_second_pointer_end_width_14)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth = it.getDimension(DimenRes.dial_clock_pointer_circle_width_14)
            //==================================color================================================
            mRectBgShaderColor =
                it.getColor(ColorIds.dial_clock_rect_bg_shader_color, null)
            mCyroTiaRectBgColor = it.getColor(ColorIds.dial_clock_rect_bg_color_13)
            mCyroTiaRectBgColorNight = it.getColor(ColorIds.dial_clock_rect_bg_color_night_13)
            mCyroTiaRectBgColorNightMode = it.getColor(ColorIds.dial_clock_rect_bg_color_night_mode_13)
            mCyroTiaRectBgStrokeColor = it.getColor(ColorIds.dial_clock_rect_bg_stroke_color)
            mCyroTiaCircleBgColor = it.getColor(ColorIds.dial_clock_circle_bg_color_13)
            mCyroTiaCircleBgColorNight =
                it.getColor(ColorIds.dial_clock_circle_bg_color_night_13)
            mCyroTiaCircleBgColorNightMode = it.getColor(ColorIds.dial_clock_circle_bg_color_night_mode_13)
            mCyroTiaCircleBgStrokeColor = it.getColor(ColorIds.dial_clock_circle_bg_stroke_color)
            mCyroTiaCircleBgStrokeColorNight =
                it.getColor(ColorIds.dial_clock_circle_bg_stroke_color_night)
            mCyroTiaCircleBgStrokeColorNightMode = it.getColor(ColorIds.dial_clock_circle_bg_stroke_color_night_mode)
            mCyroTiaHourTextColor = it.getColor(ColorIds.dial_clock_hour_text_color_14)
            mCyroTiaHourTextColorNight = it.getColor(ColorIds.dial_clock_hour_text_color_night_14)
            mCyroTiaBoostHourTextColor = it.getColor(ColorIds.dial_clock_boost_hour_text_color)
            mCyroTiaBoostHourTextColorNight =
                it.getColor(ColorIds.dial_clock_boost_hour_text_color_night)
            mCyroTiaCityTextColor = it.getColor(ColorIds.dial_clock_city_text_color_13)
            mCyroTiaCityTextColorNight =
                it.getColor(ColorIds.dial_clock_city_text_color_night_13)
            mCyroTiaTimeZoneTextColor = it.getColor(ColorIds.dial_clock_time_zone_text_color)
            mCyroTiaTimeZoneTextColorNight =
                it.getColor(ColorIds.dial_clock_time_zone_text_color_night)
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
                it.getColor(ColorIds.dial_clock_lineargradient_start_color_14)
            mDialLineargradientStartColorNight =
                it.getColor(ColorIds.dial_clock_lineargradient_start_color_night_14)
            mDialLineargradientEndColor =
                it.getColor(ColorIds.dial_clock_lineargradient_end_color_14)
            mDialLineargradientEndColorNight =
                it.getColor(ColorIds.dial_clock_lineargradient_end_color_night_14)
            mCircleBgStartColor = it.getColor(ColorIds.dial_clock_circle_bg_start_color)
            mCircleBgEndColor = it.getColor(ColorIds.dial_clock_circle_bg_end_color)
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mSecondPointerColor = ColorUtil.getThemeColor(context, AttrIds.couiColorPrimary)
        mIsNightMode = DarkModeUtils.isDarkMode(context)
        adapterDarkColor()
    }

    /**
     * 适配黑夜模式颜色
     */
    private fun adapterDarkColor() {
        // The result is cached in mIsDark so that update() can compare against it and call this
        // method only when the model's night state flips.
        mIsDark = CyroTiaViewModel.isNightMode(mCyroTiaModel)
        // Model night: every active colour takes its Night variant, whatever the system mode.
        if (mIsDark) {
            mRectBgColor = mCyroTiaRectBgColorNight
            mCircleBgColor = mCyroTiaCircleBgColorNight
            mCircleBgStrokeColor = mCyroTiaCircleBgStrokeColorNight
            mHourTextColor = mCyroTiaHourTextColorNight
            mHourBoostTextColor = mCyroTiaBoostHourTextColorNight
            mRectBgStartColor = mDialLineargradientStartColorNight
            mRectBgEndColor = mDialLineargradientEndColorNight
            mShortScaleColor = mCyroTiaShortScaleColorNight
            mCityTextColor = mCyroTiaCityTextColorNight
            mTimeZoneTextColor = mCyroTiaTimeZoneTextColorNight
            mHourPointerColor = mCyroTiaHourPointerColorNight
            mMinutePointerColor = mCyroTiaMinutePointerColorNight
        } else {
            mRectBgColor = mCyroTiaRectBgColor
            // In the day branch only the face fill and face stroke consult mIsNightMode. Text,
            // ticks and hands keep their day colours even under system dark mode.
            mCircleBgColor = if (mIsNightMode) mCyroTiaCircleBgColorNightMode else mCyroTiaCircleBgColor
            mCircleBgStrokeColor = if (mIsNightMode) mCyroTiaCircleBgStrokeColorNightMode else mCyroTiaCircleBgStrokeColor
            mHourTextColor = mCyroTiaHourTextColor
            mHourBoostTextColor = mCyroTiaBoostHourTextColor
            mRectBgStartColor = mDialLineargradientStartColor
            mRectBgEndColor = mDialLineargradientEndColor
            mShortScaleColor = mCyroTiaShortScaleColor
            mCityTextColor = mCyroTiaCityTextColor
            mTimeZoneTextColor = mCyroTiaTimeZoneTextColor
            mHourPointerColor = mCyroTiaHourPointerColor
            mMinutePointerColor = mCyroTiaMinutePointerColor
        }
        // System dark mode overrides the rectangle colours in both branches. Example: mIsDark
        // false and mIsNightMode true gives the NightMode rectangle colour, the night gradient and
        // the NightMode face, but day text and hands.
        if (mIsNightMode) {
            mRectBgColor = mCyroTiaRectBgColorNightMode
            mRectBgStartColor = mDialLineargradientStartColorNight
            mRectBgEndColor = mDialLineargradientEndColorNight
        }
    }

    /**
     * 矩形背景
     *
     * @param canvas 画布
     */
    private fun drawBackground(canvas: Canvas) {
        // mPaint is shared by every draw step, and the hand steps leave a shadow layer and stroke
        // cap on it. Each step therefore starts with reset(), otherwise those settings would bleed
        // into the next frame's background.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = mRectBgColor
        // The gradient runs diagonally from (border, border) to (width − border, height − border)
        // of mRectBg. It is computed from the rectangle's size, not its left/top offset.
        mPaint.shader = LinearGradient(
            mRectBgBorder, mRectBgBorder,
            mRectBg.width() - mRectBgBorder,
            mRectBg.height() - mRectBgBorder,
            mRectBgStartColor, mRectBgEndColor, Shader.TileMode.CLAMP
        )//颜色渐变器
        canvas.drawRoundRect(mRectBg, mRectBgRadius, mRectBgRadius, mPaint)
        // The border stroke is centred on the edge of mRectBg, so half of mRectBgBorder lies
        // outside it, inside the mRectBgShaderRadius margin left by onSizeChanged.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.color = mCyroTiaRectBgStrokeColor
        mPaint.strokeWidth = mRectBgBorder
        canvas.drawRoundRect(mRectBg, mRectBgRadius, mRectBgRadius, mPaint)

        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = mCircleBgColor
        // Only the model-night face gets a gradient across the circle's bounding box. In the day
        // branch the face is flat mCircleBgColor.
        if (mIsDark) {
            mPaint.shader = LinearGradient(
                mCenterPoint.x - mCircleBgRadius, mCenterPoint.y - mCircleBgRadius,
                mCenterPoint.x + mCircleBgRadius, mCenterPoint.y + mCircleBgRadius,
                mCircleBgStartColor, mCircleBgEndColor, Shader.TileMode.CLAMP
            )//颜色渐变器
        }
        // The fill radius is reduced by the border width, while the ring stroke at the end is
        // centred on mCircleBgRadius.
        canvas.drawCircle(
            mCenterPoint.x, mCenterPoint.y,
            mCircleBgRadius - mCircleBgBorder, mPaint
        )

        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.color = mCircleBgStrokeColor
        mPaint.strokeWidth = mCircleBgBorder
        // With radius R and border b, this ring covers R − b/2 to R + b/2.
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mCircleBgRadius, mPaint)
    }

    /**
     * 城市文字
     *
     * @param canvas 画布
     */
    private fun drawCityText(canvas: Canvas) {
        // A null city name skips the line entirely. Otherwise the name is cut to the locale limit
        // by getAdapterSizeText and centred horizontally using its measured bounds, with its
        // baseline mCityToCenterSize above the centre.
        mCyroTiaModel.mCityName?.let {
            val text = getAdapterSizeText(it)
            // The paint is chosen by mIsDark only, so system dark mode alone does not change the
            // city text colour.
            val mTextPaint = if (mIsDark) mCityTextDarkPaint else mCityTextBrightPaint
            val textBound = getTextBound(text, mTextPaint)
            val textX = mCenterPoint.x - textBound.width() / 2f
            canvas.drawText(
                text, textX,
                mCenterPoint.y - mCityToCenterSize,
                mTextPaint
            )
        }

        // The time-zone text's baseline is placed at centre + mTimeZoneToCenterSize + text height,
        // so the top of the glyphs sits about mTimeZoneToCenterSize below the centre.
        mCyroTiaModel.mTimeZoneOffsetTime?.let {
            val mTextPaint = if (mIsDark) mTimeZoneTextDarkPaint else mTimeZoneTextBrightPaint
            val textBound = getTextBound(it, mTextPaint)
            val textX = mCenterPoint.x - textBound.width() / 2f
            canvas.drawText(
                it, textX,
                mCenterPoint.y + mTimeZoneToCenterSize + textBound.height(),
                mTextPaint
            )
        }
    }

    /**
     * The four text paints are built lazily on the first draw from the raw day or night colours.
     * Later calls to adapterDarkColor do not change them; only the mIsDark choice between each
     * dark/bright pair does.
     */
    private val mCityTextDarkPaint by lazy {
        getTextPaint(
            mCyroTiaCityTextColorNight,
            mCityTextSize,
            true,
            WEIGHT_MEDIUM
        )
    }

    private val mCityTextBrightPaint by lazy {
        getTextPaint(
            mCyroTiaCityTextColor,
            mCityTextSize,
            true,
            WEIGHT_MEDIUM
        )
    }

    /**
     * The time-zone paints reuse mCityTextSize, with a non-bold typeface and weight 550 instead of
     * the city text's bold 700.
     */
    private val mTimeZoneTextDarkPaint by lazy {
        getTextPaint(
            mCyroTiaTimeZoneTextColorNight,
            mCityTextSize,
            false,
            WEIGHT_NORMAL
        )
    }

    private val mTimeZoneTextBrightPaint by lazy {
        getTextPaint(
            mCyroTiaTimeZoneTextColor,
            mCityTextSize,
            false,
            WEIGHT_NORMAL
        )
    }

    /**
     * System dark flag, separate from mIsDark, which comes from the model. Assigned in the
     * constructors and read only by adapterDarkColor.
     */
    private var mIsNightMode = false

    /**
     * 时针
     *
     * @param canvas 画布
     */
    private fun drawHourPointer(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = mHourPointerColor
        mPaint.strokeWidth = mHourPointerWidth
        mPaint.strokeCap = Paint.Cap.ROUND
        // The hour hand's shadow uses the day short-tick colour in both palettes.
        mPaint.setShadowLayer(
            mPointShaderB,
            mPointShaderX,
            mPointShaderY,
            mCyroTiaShortScaleColor
        )
        // The minute fraction moves the hour hand smoothly between numerals. Example: 3:30 gives
        // (3 + 30/60) × 30 = 105°. TIME_UNIT is a Float, so the division is never integer
        // division.
        val angle =
            (mCyroTiaModel.mHour + mCyroTiaModel.mMinute / TIME_UNIT) * PER_HOUR_DEGREE
        canvas.save()
        // Rotating the canvas about the centre lets the hand be drawn straight up (12 o'clock).
        // restore() then undoes the rotation for the next step.
        canvas.rotate(angle, mCenterPoint.x, mCenterPoint.y)
        // The line starts a quarter cap-width below the centre and ends mHourPointerLength − that
        // amount above it, so its length is exactly mHourPointerLength before the round caps.
        canvas.drawLine(
            mCenterPoint.x, mCenterPoint.y + mPointerCircleWidth / 4f,
            mCenterPoint.x, mCenterPoint.y - (mHourPointerLength - mPointerCircleWidth / 4f),
            mPaint
        )
        canvas.restore()
    }

    /**
     * 分针
     *
     * @param canvas 画布
     */
    private fun drawMinutePointer(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = mMinutePointerColor
        mPaint.strokeWidth = mMinutePointerWidth
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.setShadowLayer(
            mPointShaderB,
            mPointShaderX,
            mPointShaderY,
            mCyroTiaShortScaleColor
        )
        // Seconds advance the minute hand within the minute. Example: 10 min 30 s gives (10 + 0.5)
        // × 6 = 63°.
        val angle =
            (mCyroTiaModel.mMinute + mCyroTiaModel.mSecond / TIME_UNIT) * PER_MINUTE_DEGREE
        canvas.save()
        canvas.rotate(angle, mCenterPoint.x, mCenterPoint.y)
        canvas.drawLine(
            mCenterPoint.x, mCenterPoint.y + mPointerCircleWidth / 4f,
            mCenterPoint.x, mCenterPoint.y - (mMinutePointerLength - mPointerCircleWidth / 4f),
            mPaint
        )
        canvas.restore()
    }

    /**
     * 时分针中间的圆点
     *
     * @param canvas 画布
     */
    private fun drawPointerMidCap(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = mHourPointerColor
        // Drawn after both hands so this cap hides where they meet at the centre. It uses the
        // hour-hand colour.
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mPointerCircleWidth / TWO, mPaint)
    }

    /**
     * 刻度和数字
     *
     * @param canvas 画布
     */
    private fun drawScale(canvas: Canvas) {
        // After reset(), mPaint serves as the numeral paint with the default FILL style. The tick
        // lines use two separate paints built just below.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.color = mHourTextColor
        mPaint.textSize = mScaleTextSize
        mPaint.typeface = DeviceUtils.getSystemTypeface(true)
        try {
            // Produces "'wght' 1000". If the font rejects the setting, IllegalArgumentException is
            // logged and numerals are drawn without it.
            val format = String.format(Locale.US, TEXT_WEIGHT, WEIGHT_MAX)
            mPaint.fontVariationSettings = format
        } catch (e: IllegalArgumentException) {
            ClockLogger.errorTagged(TAG, "getTextPaint e:${e.message}")
        }
        // Long ticks share the numeral colour. Both paints are created anew on every frame.
        val mSB0 = getScalePaint(mHourTextColor, mLongScaleWidth)
        val mSB = getScalePaint(mShortScaleColor, mShortScaleWidth)

        // Tick i is rotated i × 6° from 12 o'clock. Example: i = 15 gives 90°, the 3 o'clock
        // position.
        for (i in 0 until CIRCLE_SCALE_COUNT) {
            canvas.save()
            canvas.rotate(
                i * PER_MINUTE_DEGREE,
                mCenterPoint.x,
                mCenterPoint.y
            )
            // Every fifth tick is long and gets a numeral. HOUR_TEXT_LIST[i / 5] maps i = 0 to 12
            // and i = 15 to 3.
            if (i % FIVE == 0) {
                canvas.drawLine(mCenterPoint.x, mScaleTopY, mCenterPoint.x, mScaleTopY + mLongScaleLenth, mSB0)
                val hourText = HOUR_TEXT_LIST[i / FIVE].toString()
                val mTextPaint = mPaint

                val textBound = getTextBound(hourText, mTextPaint)
                // Rotating back by the same angle around the numeral's vertical middle keeps the
                // text upright while leaving its centre where the rotated tick position put it.
                canvas.rotate(
                    -i * PER_MINUTE_DEGREE,
                    mCenterPoint.x,
                    mNumberTopY + textBound.height() / 2f
                )
                // The text is centred horizontally on mFirstTextMidX. The baseline is at
                // mNumberTopY + text height, so the glyph top sits near mNumberTopY. textBound is
                // still valid here because no other getTextBound call comes between.
                canvas.drawText(
                    hourText,
                    mFirstTextMidX - textBound.width() / 2f,
                    mNumberTopY + textBound.height(),
                    mTextPaint
                )
            } else {
                // Short ticks start at the same mScaleTopY as long ticks and run inward for the
                // shorter length.
                canvas.drawLine(mCenterPoint.x, mScaleTopY, mCenterPoint.x, mScaleTopY + mShortScaleLenth, mSB)
            }
            canvas.restore()
        }
    }


    /**
     * 秒针
     *
     * @param canvas 画布
     */
    private fun drawSecondPointer(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = mSecondPointerColor
        mPaint.strokeWidth = mSecondPointerWidth
        mPaint.strokeCap = Paint.Cap.ROUND

        // The second hand's shadow has its own colour, unlike the hour and minute hands.
        mPaint.setShadowLayer(
            mPointShaderB,
            mPointShaderX,
            mPointShaderY,
            mCyroTiaPointShaderColor
        )
        // Only whole seconds are used, so the hand jumps 6° per second. Example: 45 s gives 270°,
        // the 9 o'clock position.
        val angle = mCyroTiaModel.mSecond * PER_SECOND_DEGREE
        canvas.save()
        canvas.rotate(angle, mCenterPoint.x, mCenterPoint.y)
        // The total length is mSecondPointerLength, with a tail of mSecondPointerEndWidth behind
        // the centre.
        canvas.drawLine(
            mCenterPoint.x, mCenterPoint.y + mSecondPointerEndWidth,
            mCenterPoint.x, mCenterPoint.y - (mSecondPointerLength - mSecondPointerEndWidth),
            mPaint
        )
        canvas.restore()
    }

    /**
     * 秒针中间的圆点覆盖时分针
     *
     * @param canvas 画布
     */
    private fun drawSecondPointerMidCap(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = mSecondPointerColor
        // Radius is a quarter of mPointerCircleWidth, half the hour/minute cap. It is drawn last
        // so it sits on top of every hand.
        canvas.drawCircle(
            mCenterPoint.x, mCenterPoint.y,
            mPointerCircleWidth / TWO / 2f, mPaint
        )
    }

    /**
     * 自适应显示文字(如果文字超过指定位数显示省略号)
     *
     * @param content       文字
     * @param ellipsisStr   省略号
     * @return 自适应显示文字
     */
    private fun getAdapterSizeText(
        content: String,
        ellipsisStr: String = ELLIPSIS
    ): String {
        // zh, ja and ko names are limited to 4 characters, and all other languages to 8. The check
        // uses the default locale's language at each draw.
        val max =
            if (LOCALE_WHITE_LIST.contains(Locale.getDefault().language))
                CITY_MAX_SHOW_NUM_FOUR
            else CITY_MAX_SHOW_NUM
        var text = content
        // A name of exactly max characters stays unchanged. Example with 8: "Los Angeles" (11)
        // becomes "Los Ange...".
        if (content.length > max) {
            val substring = content.substring(0, max)
            text = substring + ellipsisStr
        }
        return text
    }

    /**
     * 刻度的画笔
     * @param color 颜色
     * @param highWidth 宽度
     * @return 刻度的画笔
     */
    private fun getScalePaint(color: Int, highWidth: Float): Paint {
        // reset() clears the ANTI_ALIAS_FLAG given to the constructor, which is why anti-aliasing
        // is switched on again below.
        val mSB = Paint(Paint.ANTI_ALIAS_FLAG)
        mSB.reset()
        mSB.isAntiAlias = true
        mSB.style = Paint.Style.FILL_AND_STROKE
        mSB.color = color
        mSB.strokeWidth = highWidth
        return mSB
    }

    /**
     * One Rect is reused by every getTextBound call. Each result is overwritten by the next call,
     * so callers must finish with it first.
     */
    private var mTextRect: Rect? = null
    private fun getTextBound(text: String, mTextPaint: Paint): Rect {
        val textRect = mTextRect ?: Rect()
        mTextRect = textRect
        mTextPaint.getTextBounds(text, 0, text.length, textRect)
        return textRect
    }

    /**
     * 获取文字画笔
     * @param textBold 是否字体加粗
     * @return 文字画笔
     */

    @SuppressLint("NewApi")
    private fun getTextPaint(
        textColor: Int,
        textSize: Float,
        textBold: Boolean,
        textWeight: Int
    ): Paint {
        // ANTI_ALIAS_FLAG already enables anti-aliasing, and the next line sets the same value
        // again.
        val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL_AND_STROKE
        mTextPaint.color = textColor
        mTextPaint.textSize = textSize
        mTextPaint.typeface = DeviceUtils.getSystemTypeface(textBold)
        try {
            // Clamps the weight to 100..1000. Example: 700 stays 700, 50 becomes 100 and 1200
            // becomes 1000.
            val weight = textWeight.coerceAtLeast(WEIGHT_MIN).coerceAtMost(WEIGHT_MAX)
            // Gives "'wght' 700" for WEIGHT_MEDIUM. A font that rejects the setting lands in the
            // catch, and the paint is returned without it.
            val format = String.format(Locale.US, TEXT_WEIGHT, weight)
            mTextPaint.fontVariationSettings = format
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "getTextPaint e:${e.message}")
        }
        return mTextPaint
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ClockLogger.debugTagged(TAG, "onAttachedToWindow")
        // Paired with stopTimerUpdate in onDetachedFromWindow, so each attach/detach cycle starts
        // and stops the updates once.
        CyroTiaViewModel.startTimerUpdate2(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ClockLogger.debugTagged(TAG, "onDetachedFromWindow")
        // The counterpart of startTimerUpdate2, so the view does not keep a timer running through
        // CyroTiaViewModel while detached.
        CyroTiaViewModel.stopTimerUpdate(this)
    }

    public override fun onDraw(canvas: Canvas) {
        // The order sets the layering: background, then ticks and numerals, then text, then hour
        // and minute hands, then their cap, then the second hand and its cap on top. All of them
        // read mRectBg or mCenterPoint, which exist only after onSizeChanged.
        drawBackground(canvas)
        drawScale(canvas)
        drawCityText(canvas)
        drawHourPointer(canvas)
        drawMinutePointer(canvas)
        drawPointerMidCap(canvas)
        drawSecondPointer(canvas)
        drawSecondPointerMidCap(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle is inset by the shadow radius on every side. Example: a 400 × 400 view
        // with radius 10 gives a rect from 10 to 390, 380 wide.
        mRectBg = RectF(
            mRectBgShaderRadius,
            mRectBgShaderRadius,
            w - mRectBgShaderRadius,
            h - mRectBgShaderRadius
        )
        mCenterPoint = PointF(w / 2f, h / 2f)
        // The face radius depends only on the rect's width. Continuing the example: 380 × 0.85 / 2
        // = 161.5, centred at (200, 200).
        mCircleBgRadius = mRectBg.width() * CIRCLE_BY_RECT_COEFFICIENT / TWO
        mFirstTextMidX = mCenterPoint.x
        // The numeral and tick tops are measured inward from the top of the face. Example: 200 −
        // 161.5 + mNumberToCircleBordSize.
        mNumberTopY = mCenterPoint.y - mCircleBgRadius + mNumberToCircleBordSize
        mScaleTopY = mCenterPoint.y - mCircleBgRadius + mScaleToCircleBordSize
    }

    /**
     * mRectBg and mCenterPoint are lateinit and first assigned in onSizeChanged. Reading them
     * before that throws.
     */
    private lateinit var mRectBg: RectF //建立矩形对象
    private lateinit var mCenterPoint: PointF
    /**
     * Single paint shared by the drawing steps. Each step resets it before configuring its own
     * style.
     */
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Default model shown until setData supplies one. The constructors' adapterDarkColor call
     * reads this default.
     */
    private var mCyroTiaModel = CyroTiaModel()

    fun setData(cyroTiaModel: CyroTiaModel) {
        mCyroTiaModel = cyroTiaModel
        // The model's time is updated before adapterDarkColor reads its night state, so colours
        // match the new model.
        CyroTiaViewModel.updateTime(cyroTiaModel)
        ClockLogger.debugTagged(TAG, "setData() mCyroTiaModel=$mCyroTiaModel")
        adapterDarkColor()
        // postInvalidate schedules onDraw and can be called from any thread.
        postInvalidate()
    }

    /**
     * Observer callback: it runs once per notification from CyroTiaViewModel.
     */
    override fun update(o: Observable?, arg: Any?) {
        val viewModel = CyroTiaViewModel
        viewModel.updateTime(mCyroTiaModel)
        // The palette is recomputed only when the model's night state differs from the cached
        // mIsDark.
        if (mIsDark != viewModel.isNightMode(mCyroTiaModel)) {
            adapterDarkColor()
        }
        // The accessibility text is rebuilt on each update from the localized hour and minute
        // strings, followed by the city name and time-zone text.
        contentDescription =
            context.resources.getString(StringIds.hours, mCyroTiaModel.mHour.toString()) + context.resources.getString(
                StringIds.minutes,
                mCyroTiaModel.mMinute.toString()
            ) + mCyroTiaModel.mCityName + mCyroTiaModel.mTimeZoneOffsetTime
        postInvalidate()
    }

    companion object {
        private const val TAG = "CyroTiaView"
        /**
         * 30° per hour, 6° per minute and 6° per second.
         */
        private const val PER_HOUR_DEGREE = 360 / 12f  // 每小时角度
        private const val PER_MINUTE_DEGREE = 360 / 60f  // 每分钟角度
        private const val PER_SECOND_DEGREE = 360 / 60f  // 每秒角度
        private const val FIVE = 5
        private const val TIME_UNIT = 60f
        private const val TWO = 2f

        /**
         * One tick per minute position. The 12 ticks where i % 5 == 0 are long.
         */
        private const val CIRCLE_SCALE_COUNT = 60
        private const val CIRCLE_WEEK_DEGREE = 360f
        // 圆心与矩形的比例
        private const val CIRCLE_BY_RECT_COEFFICIENT = 0.85f
        /**
         * Index 0 is 12, so the tick straight up shows 12, and indexes 1..11 follow clockwise.
         */
        private val HOUR_TEXT_LIST = intArrayOf(12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)
        /**
         * Languages compared with Locale.getDefault().language for the shorter city-name limit.
         */
        private val LOCALE_WHITE_LIST = arrayOf("zh", "ja", "ko")
        private const val CITY_MAX_SHOW_NUM = 8
        private const val CITY_MAX_SHOW_NUM_FOUR = 4
        private const val ELLIPSIS = "..."
        /**
         * Font variation string filled in with a numeric weight, e.g. "'wght' 550".
         */
        private const val TEXT_WEIGHT = "'wght' %d"
        private const val WEIGHT_MIN = 100
        private const val WEIGHT_MAX = 1000
        /**
         * Bold weight for the city text; WEIGHT_NORMAL is used for the time-zone text.
         */
        private const val WEIGHT_MEDIUM = 700
        private const val WEIGHT_NORMAL = 550
    }

}
