/*
 * Draws an analog world-clock dial as a custom View and redraws it whenever the clock view model
 * notifies it or new data arrives. Each constructor reads sizes and colors from resources and then
 * picks the current palette. onSizeChanged derives the background rectangle, center and dial
 * radius from the view size, and onDraw needs those values. Each onDraw paints layers in a fixed
 * order, from the background and digits through the city text to the hands and the center cap,
 * reading hour, minute, second, city and offset from one CyroTiaModel. The view model's
 * updateTime, called from update and setData, runs on that same model.
 */
package com.coloros.refusedesktop.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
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
import utils.DeviceUtils.getSystemTypeface
import java.util.Locale
import java.util.Observable
import java.util.Observer
import kotlin.properties.Delegates

/**
 * Analog dial clock face: a rounded rectangle with a drop shadow, a circular dial with twelve hour
 * digits, the city name and time-zone offset, and hour, minute and second hands. It observes
 * CyroTiaViewModel and redraws on each update. One shared Paint is reset at the start of every
 * draw step.
 */
class CyroTiaView : View, Observer {
    /**
     * Holds the drawing state for every step; its settings are reset before each step, so no
     * color, stroke or text size carries over between steps.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * System night mode, read only in the constructors and never reassigned, so a later change
     * reaches only a newly created view.
     */
    private var mIsNightMode: Boolean = false

    //矩形背景圆角
    private var mRectBgRadius by Delegates.notNull<Float>()
    //矩形背景区域
    private lateinit var mRectBg: RectF
    //矩形背景阴影模糊半径
    private var mRectBgShaderRadius by Delegates.notNull<Float>()
    //矩形背景阴影x轴偏移
    private var mRectBgShaderX by Delegates.notNull<Float>()
    //矩形背景阴影Y轴偏移
    private var mRectBgShaderY by Delegates.notNull<Float>()
    //时刻文字大小
    private var mHourTextSize by Delegates.notNull<Float>()
    //城市名文字大小
    private var mCityTextSize by Delegates.notNull<Float>()

    //小时数文字到大圆圈边缘的尺寸
    private var mHourTextToCircleBordSize by Delegates.notNull<Float>()

    //城市名到圆心的尺寸
    private var mCityToCenterSize by Delegates.notNull<Float>()

    //时区到圆心的尺寸
    private var mTimeZoneToCenterSize by Delegates.notNull<Float>()

    //时针宽度
    private var mHourPointerWidth by Delegates.notNull<Float>()
    //时针长度
    private var mHourPointerLength by Delegates.notNull<Float>()
    //时针末尾宽度
    private var mHourPointerEndWidth by Delegates.notNull<Float>()
    //分针宽度
    private var mMinutePointerWidth by Delegates.notNull<Float>()
    //分针长度
    private var mMinutePointerLength by Delegates.notNull<Float>()
    //分针末尾宽度
    private var mMinutePointerEndWidth by Delegates.notNull<Float>()
    //秒针宽度
    private var mSecondPointerWidth by Delegates.notNull<Float>()
    //秒针长度
    private var mSecondPointerLength by Delegates.notNull<Float>()
    //秒针末尾宽度
    private var mSecondPointerEndWidth by Delegates.notNull<Float>()
    //公用指针中心圆尺寸
    private var mPointerCircleWidth by Delegates.notNull<Float>()

    //-----------------------资源中的颜色值
    //矩形背景阴影颜色
    private var mRectBgShaderColor by Delegates.notNull<Int>()

    /**
     * Each color has up to three variants: the plain one, a Night one used when the view model
     * reports the model as dark, and a NightMode one used while the system is in night mode.
     */
    private var mCyroTiaRectBgColor by Delegates.notNull<Int>()
    private var mCyroTiaRectBgColorNight by Delegates.notNull<Int>()
    private var mCyroTiaRectBgColorNightMode by Delegates.notNull<Int>()

    /**
     * The NightMode variant applies only when the view model does not report the model as dark,
     * because the dark branch of adapterDarkColor always picks the Night variant.
     */
    private var mCyroTiaCircleBgColor by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgColorNight by Delegates.notNull<Int>()
    private var mCyroTiaCircleBgColorNightMode by Delegates.notNull<Int>()

    /**
     * Hour digits, city text and both pointers have no NightMode variant and switch only on the
     * model's dark state.
     */
    private var mCyroTiaHourTextColor by Delegates.notNull<Int>()
    private var mCyroTiaHourTextColorNight by Delegates.notNull<Int>()

    private var mCyroTiaCityTextColor by Delegates.notNull<Int>()
    private var mCyroTiaCityTextColorNight by Delegates.notNull<Int>()

    private var mCyroTiaHourPointerColor by Delegates.notNull<Int>()
    private var mCyroTiaHourPointerColorNight by Delegates.notNull<Int>()

    private var mCyroTiaMinutePointerColor by Delegates.notNull<Int>()
    private var mCyroTiaMinutePointerColorNight by Delegates.notNull<Int>()
    //-----------------------

    //实际使用的颜色值
    //矩形背景颜色
    private var mRectBgColor by Delegates.notNull<Int>()
    /**
     * Together with mRectBgColor, these are the colors the draw methods actually use;
     * adapterDarkColor overwrites all six from the resource variants.
     */
    private var mCircleBgColor by Delegates.notNull<Int>()
    private var mHourTextColor by Delegates.notNull<Int>()
    private var mCityTextColor by Delegates.notNull<Int>()
    private var mHourPointerColor by Delegates.notNull<Int>()
    private var mMinutePointerColor by Delegates.notNull<Int>()

    /**
     * Comes from the theme's primary color attribute and is the same in every mode.
     */
    private var mSecondPointerColor by Delegates.notNull<Int>()

    /**
     * Set in onSizeChanged to 0.79 of half the background rectangle's width.
     */
    private var mCircleBgRadius by Delegates.notNull<Float>()
    private lateinit var mCenterPoint: PointF

    /**
     * Top edge and horizontal center of the "12" digit before rotation; every other digit is
     * placed by rotating from this spot.
     */
    private var mFirstTextTopY by Delegates.notNull<Float>()
    private var mFirstTextMidX by Delegates.notNull<Float>()

    /**
     * Shared by getTextBound, so each call overwrites the bounds returned by the call before it.
     */
    private var mTextRect: Rect ?= null

    /**
     * A default model until setData replaces it; update and every draw step read this same object.
     */
    private var mCyroTiaModel: CyroTiaModel = CyroTiaModel()
    /**
     * Last dark state reported by the view model; update compares against it so that colors are
     * recomputed only when the state flips.
     */
    private var mIsDark = false

    //城市名超出最大显示字数时截断并加省略号
    private fun getAdapterSizeText(content: String, ellipsis: String = ELLIPSIS): String {
        // Picks a shorter limit for Chinese, Japanese and Korean: for example, a five-character
        // Chinese name keeps four characters plus "...", while an English name of 12 letters keeps
        // its first 8 plus "...".
        val localLanguage = Locale.getDefault().language;
        val maxShowNum = if (LOCALE_WHITE_LIST.contains(localLanguage))  CITY_MAX_SHOW_NUM_FOUR else CITY_MAX_SHOW_NUM;
        // Length counts UTF-16 chars, so a name exactly at the limit is returned unchanged and
        // gets no ellipsis.
        if (content.length <= maxShowNum) return content;

        val simpleName = content.substring(0, maxShowNum);
        return simpleName + ellipsis;
    }

    companion object {
        private const val TAG = "CyroTiaView";
        /**
         * 360 / 12 hours; the hour hand also moves 0.5 degrees per minute through the fraction
         * added in drawHourPointer.
         */
        private const val PER_HOUR_DEGREE = 30.0f

        /**
         * 360 / 60 minutes.
         */
        private const val PER_MINUTE_DEGREE = 6.0f

        /**
         * 360 / 60 seconds; the second hand jumps whole steps because no fraction is added.
         */
        private const val PER_SECOND_DEGREE = 6.0f

        private const val TWO = 2.0f

        private const val CIRCLE_WEEK_DEGREE = 360.0f

        private const val TIME_UNIT = 60.0f

        private const val CITY_MAX_SHOW_NUM = 8;

        private const val CITY_MAX_SHOW_NUM_FOUR = 4;

        /**
         * "12" sits at index 0, so index * 30 degrees places it at the top and runs the rest
         * clockwise, with "3" at 90 degrees.
         */
        private val HOUR_TEXT_LIST = intArrayOf(12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)

        private const val ELLIPSIS = "...";

        /**
         * Language codes from Locale.language that use CITY_MAX_SHOW_NUM_FOUR.
         */
        private val LOCALE_WHITE_LIST = arrayOf("zh", "ja", "ko");

        /**
         * Dial diameter as a fraction of the background rectangle's width.
         */
        private const val CIRCLE_BY_RECT_COEFFICIENT = 0.79f
    }

    constructor(context: Context) : super(context) {
        // Every dimension and color field is assigned only inside this branch, and a
        // Delegates.notNull field read before assignment throws IllegalStateException.
        val res: Resources? = getContext().resources
        if (res != null) {
            mRectBgRadius = res.getDimension(DimenRes.dial_clock_rectBgRadius);
            mRectBgShaderX = res.getDimension(DimenRes.dial_clock_rectBg_shader_x);
            mRectBgShaderY = res.getDimension(DimenRes.dial_clock_rectBg_shader_y);
            mRectBgShaderRadius = res.getDimension(DimenRes.dial_clock_rectBg_shader_Radius);
            mHourTextSize = res.getDimension(DimenRes.dial_clock_hour_text_size);
            mCityTextSize = res.getDimension(DimenRes.dial_clock_city_text_size);
            mHourTextToCircleBordSize = res.getDimension(DimenRes.dial_clock_hour_to_circle_bord_size);
            mCityToCenterSize = res.getDimension(DimenRes.dial_clock_city_to_center_size);
            mTimeZoneToCenterSize = res.getDimension(DimenRes.dial_clock_timezone_to_center_size);
            mHourPointerWidth = res.getDimension(DimenRes.dial_clock_hour_pointer_width);
            mHourPointerLength = res.getDimension(DimenRes.dial_clock_hour_pointer_length);
            mMinutePointerWidth = res.getDimension(DimenRes.dial_clock_minute_pointer_width);
            mMinutePointerLength = res.getDimension(DimenRes.dial_clock_minute_pointer_length);
            mSecondPointerWidth = res.getDimension(DimenRes.dial_clock_second_pointer_width);
            mSecondPointerLength = res.getDimension(DimenRes.dial_clock_second_pointer_length);
            mPointerCircleWidth = res.getDimension(DimenRes.dial_clock_pointer_circle_width);
            mHourPointerEndWidth = res.getDimension(DimenRes.dial_clock_hour_pointer_end_width);
            mMinutePointerEndWidth = res.getDimension(DimenRes.dial_clock_minute_pointer_end_width);
            mSecondPointerEndWidth = res.getDimension(DimenRes.dial_clock_second_pointer_end_width);

            mRectBgShaderColor = res.getColor(ColorIds.dial_clock_rect_bg_shader_color, null);
            mCyroTiaRectBgColor = res.getColor(ColorIds.dial_clock_rect_bg_color, null);
            mCyroTiaRectBgColorNight = res.getColor(ColorIds.dial_clock_rect_bg_color_night, null);
            mCyroTiaRectBgColorNightMode = res.getColor(ColorIds.dial_clock_rect_bg_color_night_mode, null);
            mCyroTiaCircleBgColor = res.getColor(ColorIds.dial_clock_circle_bg_color, null);
            mCyroTiaCircleBgColorNight = res.getColor(ColorIds.dial_clock_circle_bg_color_night, null);
            mCyroTiaCircleBgColorNightMode = res.getColor(ColorIds.dial_clock_circle_bg_color_night_mode, null);
            mCyroTiaHourTextColor = res.getColor(ColorIds.dial_clock_hour_text_color, null);
            mCyroTiaHourTextColorNight = res.getColor(ColorIds.dial_clock_hour_text_color_night, null);
            mCyroTiaCityTextColor = res.getColor(ColorIds.dial_clock_city_text_color, null);
            mCyroTiaCityTextColorNight = res.getColor(ColorIds.dial_clock_city_text_color_night, null);
            mCyroTiaHourPointerColor = res.getColor(ColorIds.dial_clock_hour_pointer_color, null);
            mCyroTiaHourPointerColorNight = res.getColor(ColorIds.dial_clock_hour_pointer_color_night, null);
            mCyroTiaMinutePointerColor = res.getColor(ColorIds.dial_clock_minute_pointer_color, null);
            mCyroTiaMinutePointerColorNight = res.getColor(ColorIds.dial_clock_minute_pointer_color_night, null);
        }
        // Shape shadows from setShadowLayer are only rendered reliably in software, so the whole
        // view uses a software layer for the drop shadow in drawBackground.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // These steps must follow the resource reads, because adapterDarkColor copies the resource
        // colors into the active ones.
        mSecondPointerColor = ColorUtil.getAttrColor(getContext(), AttrIds.couiColorPrimary);
        mIsNightMode =  DarkModeUtils.isNightMode(getContext());
        adapterDarkColor();
    }

    /**
     * Same setup as the one-argument constructor; this is the form used when the view is inflated
     * from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val res: Resources? = getContext().resources
        if (res != null) {
            mRectBgRadius = res.getDimension(DimenRes.dial_clock_rectBgRadius);
            mRectBgShaderX = res.getDimension(DimenRes.dial_clock_rectBg_shader_x);
            mRectBgShaderY = res.getDimension(DimenRes.dial_clock_rectBg_shader_y);
            mRectBgShaderRadius = res.getDimension(DimenRes.dial_clock_rectBg_shader_Radius);
            mHourTextSize = res.getDimension(DimenRes.dial_clock_hour_text_size);
            mCityTextSize = res.getDimension(DimenRes.dial_clock_city_text_size);
            mHourTextToCircleBordSize = res.getDimension(DimenRes.dial_clock_hour_to_circle_bord_size);
            mCityToCenterSize = res.getDimension(DimenRes.dial_clock_city_to_center_size);
            mTimeZoneToCenterSize = res.getDimension(DimenRes.dial_clock_timezone_to_center_size);
            mHourPointerWidth = res.getDimension(DimenRes.dial_clock_hour_pointer_width);
            mHourPointerLength = res.getDimension(DimenRes.dial_clock_hour_pointer_length);
            mMinutePointerWidth = res.getDimension(DimenRes.dial_clock_minute_pointer_width);
            mMinutePointerLength = res.getDimension(DimenRes.dial_clock_minute_pointer_length);
            mSecondPointerWidth = res.getDimension(DimenRes.dial_clock_second_pointer_width);
            mSecondPointerLength = res.getDimension(DimenRes.dial_clock_second_pointer_length);
            mPointerCircleWidth = res.getDimension(DimenRes.dial_clock_pointer_circle_width);
            mHourPointerEndWidth = res.getDimension(DimenRes.dial_clock_hour_pointer_end_width);
            mMinutePointerEndWidth = res.getDimension(DimenRes.dial_clock_minute_pointer_end_width);
            mSecondPointerEndWidth = res.getDimension(DimenRes.dial_clock_second_pointer_end_width);
            
            mRectBgShaderColor = res.getColor(ColorIds.dial_clock_rect_bg_shader_color, null);
            mCyroTiaRectBgColor = res.getColor(ColorIds.dial_clock_rect_bg_color, null);
            mCyroTiaRectBgColorNight = res.getColor(ColorIds.dial_clock_rect_bg_color_night, null);
            mCyroTiaRectBgColorNightMode = res.getColor(ColorIds.dial_clock_rect_bg_color_night_mode, null);
            mCyroTiaCircleBgColor = res.getColor(ColorIds.dial_clock_circle_bg_color, null);
            mCyroTiaCircleBgColorNight = res.getColor(ColorIds.dial_clock_circle_bg_color_night, null);
            mCyroTiaCircleBgColorNightMode = res.getColor(ColorIds.dial_clock_circle_bg_color_night_mode, null);
            mCyroTiaHourTextColor = res.getColor(ColorIds.dial_clock_hour_text_color, null);
            mCyroTiaHourTextColorNight = res.getColor(ColorIds.dial_clock_hour_text_color_night, null);
            mCyroTiaCityTextColor = res.getColor(ColorIds.dial_clock_city_text_color, null);
            mCyroTiaCityTextColorNight = res.getColor(ColorIds.dial_clock_city_text_color_night, null);
            mCyroTiaHourPointerColor = res.getColor(ColorIds.dial_clock_hour_pointer_color, null);
            mCyroTiaHourPointerColorNight = res.getColor(ColorIds.dial_clock_hour_pointer_color_night, null);
            mCyroTiaMinutePointerColor = res.getColor(ColorIds.dial_clock_minute_pointer_color, null);
            mCyroTiaMinutePointerColorNight = res.getColor(ColorIds.dial_clock_minute_pointer_color_night, null);
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mSecondPointerColor = ColorUtil.getAttrColor(getContext(), AttrIds.couiColorPrimary);
        mIsNightMode =  DarkModeUtils.isNightMode(getContext());
        adapterDarkColor();
    }

    /**
     * Same setup again, for inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val res: Resources? = getContext().resources
        if (res != null) {
            mRectBgRadius = res.getDimension(DimenRes.dial_clock_rectBgRadius);
            mRectBgShaderX = res.getDimension(DimenRes.dial_clock_rectBg_shader_x);
            mRectBgShaderY = res.getDimension(DimenRes.dial_clock_rectBg_shader_y);
            mRectBgShaderRadius = res.getDimension(DimenRes.dial_clock_rectBg_shader_Radius);
            mHourTextSize = res.getDimension(DimenRes.dial_clock_hour_text_size);
            mCityTextSize = res.getDimension(DimenRes.dial_clock_city_text_size);
            mHourTextToCircleBordSize = res.getDimension(DimenRes.dial_clock_hour_to_circle_bord_size);
            mCityToCenterSize = res.getDimension(DimenRes.dial_clock_city_to_center_size);
            mTimeZoneToCenterSize = res.getDimension(DimenRes.dial_clock_timezone_to_center_size);
            mHourPointerWidth = res.getDimension(DimenRes.dial_clock_hour_pointer_width);
            mHourPointerLength = res.getDimension(DimenRes.dial_clock_hour_pointer_length);
            mMinutePointerWidth = res.getDimension(DimenRes.dial_clock_minute_pointer_width);
            mMinutePointerLength = res.getDimension(DimenRes.dial_clock_minute_pointer_length);
            mSecondPointerWidth = res.getDimension(DimenRes.dial_clock_second_pointer_width);
            mSecondPointerLength = res.getDimension(DimenRes.dial_clock_second_pointer_length);
            mPointerCircleWidth = res.getDimension(DimenRes.dial_clock_pointer_circle_width);
            mHourPointerEndWidth = res.getDimension(DimenRes.dial_clock_hour_pointer_end_width);
            mMinutePointerEndWidth = res.getDimension(DimenRes.dial_clock_minute_pointer_end_width);
            mSecondPointerEndWidth = res.getDimension(DimenRes.dial_clock_second_pointer_end_width);

            mRectBgShaderColor = res.getColor(ColorIds.dial_clock_rect_bg_shader_color, null);
            mCyroTiaRectBgColor = res.getColor(ColorIds.dial_clock_rect_bg_color, null);
            mCyroTiaRectBgColorNight = res.getColor(ColorIds.dial_clock_rect_bg_color_night, null);
            mCyroTiaRectBgColorNightMode = res.getColor(ColorIds.dial_clock_rect_bg_color_night_mode, null);
            mCyroTiaCircleBgColor = res.getColor(ColorIds.dial_clock_circle_bg_color, null);
            mCyroTiaCircleBgColorNight = res.getColor(ColorIds.dial_clock_circle_bg_color_night, null);
            mCyroTiaCircleBgColorNightMode = res.getColor(ColorIds.dial_clock_circle_bg_color_night_mode, null);
            mCyroTiaHourTextColor = res.getColor(ColorIds.dial_clock_hour_text_color, null);
            mCyroTiaHourTextColorNight = res.getColor(ColorIds.dial_clock_hour_text_color_night, null);
            mCyroTiaCityTextColor = res.getColor(ColorIds.dial_clock_city_text_color, null);
            mCyroTiaCityTextColorNight = res.getColor(ColorIds.dial_clock_city_text_color_night, null);
            mCyroTiaHourPointerColor = res.getColor(ColorIds.dial_clock_hour_pointer_color, null);
            mCyroTiaHourPointerColorNight = res.getColor(ColorIds.dial_clock_hour_pointer_color_night, null);
            mCyroTiaMinutePointerColor = res.getColor(ColorIds.dial_clock_minute_pointer_color, null);
            mCyroTiaMinutePointerColorNight = res.getColor(ColorIds.dial_clock_minute_pointer_color_night, null);
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mSecondPointerColor = ColorUtil.getAttrColor(getContext(), AttrIds.couiColorPrimary);
        mIsNightMode =  DarkModeUtils.isNightMode(getContext());
        adapterDarkColor();
    }

    /**
     * Chooses the active palette from two flags: the model's dark state from the view model and
     * the system night mode captured at construction.
     */
    private fun adapterDarkColor() {
        // Cached here so that update can detect a change without recomputing every color.
        mIsDark = CyroTiaViewModel.isNightMode(mCyroTiaModel);
        if (mIsDark) {
            mRectBgColor = mCyroTiaRectBgColorNight
            mCircleBgColor = mCyroTiaCircleBgColorNight
            mHourTextColor = mCyroTiaHourTextColorNight
            mCityTextColor = mCyroTiaCityTextColorNight
            mHourPointerColor = mCyroTiaHourPointerColorNight
            mMinutePointerColor = mCyroTiaMinutePointerColorNight
        } else {
            mRectBgColor = mCyroTiaRectBgColor
            // For example, with the model not dark but the system in night mode, the circle takes
            // the NightMode color, and the other colors stay at the plain variant.
            mCircleBgColor = if (mIsNightMode) mCyroTiaCircleBgColorNightMode else mCyroTiaCircleBgColor
            mHourTextColor = mCyroTiaHourTextColor
            mCityTextColor = mCyroTiaCityTextColor
            mHourPointerColor = mCyroTiaHourPointerColor
            mMinutePointerColor = mCyroTiaMinutePointerColor
        }
        // System night mode overrides the rectangle color in both branches, so the Night rectangle
        // variant is used only when the model is dark and the system is not in night mode.
        if (mIsNightMode) {
            mRectBgColor = mCyroTiaRectBgColorNightMode
        }
    }

    //绘制矩形背景和圆形表盘
    private fun drawBackground(canvas: Canvas) {
        // Needs mRectBg, mCenterPoint and mCircleBgRadius from onSizeChanged; drawing before the
        // first size change would read unset fields.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mPaint.color = mRectBgColor
        // The shadow offsets and blur come from resources, and the rectangle is inset by the blur
        // radius so the shadow stays inside the view bounds.
        mPaint.setShadowLayer(
            mRectBgShaderRadius, mRectBgShaderX, mRectBgShaderY, mRectBgShaderColor
        )
        canvas.drawRoundRect(mRectBg, mRectBgRadius, mRectBgRadius, mPaint)
        // Cleared so that the circle drawn next gets no shadow of its own.
        mPaint.clearShadowLayer()

        mPaint.color = mCircleBgColor
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mCircleBgRadius, mPaint)
    }

    //绘制城市名和时区
    private fun drawCityText(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mPaint.color = mCityTextColor
        mPaint.textSize = mCityTextSize
        mPaint.typeface = getSystemTypeface(true)

        val cityNameSrc = mCyroTiaModel.mCityName;//获得城市名
        // The city name and the offset are each drawn only when present, so either one can be
        // missing without affecting the other.
        if (cityNameSrc != null) {
            //城市名长度适配
            val cityName = getAdapterSizeText(cityNameSrc);
            val rect: Rect = getTextBound(cityName)
            // Centers the text horizontally by starting half its measured width left of the
            // center.
            val textMidX: Float = mCenterPoint.x - rect.width() / TWO
            // drawText takes the baseline, so the city name sits just above the point
            // mCityToCenterSize above the center.
            val textBottomY: Float = mCenterPoint.y - mCityToCenterSize
            var cityNameY = textBottomY//文字y轴坐标为文字左下角坐标
            canvas.drawText(cityName, textMidX, cityNameY, mPaint)
        }

        val timeZone = mCyroTiaModel.mTimeZoneOffsetTime;//获得时区偏移量
        if (timeZone != null) {
            val rect = getTextBound(timeZone)
            val textMidX: Float = mCenterPoint.x - rect.width() / TWO
            // The offset's top edge is placed mTimeZoneToCenterSize below the center; adding the
            // bound height turns that top edge into the baseline that drawText expects.
            val textTopY: Float = mCenterPoint.y + mTimeZoneToCenterSize
            var timeZoneY = textTopY + rect.height()//文字y轴坐标为文字左下角坐标
            canvas.drawText(timeZone, textMidX, timeZoneY, mPaint)
        }
    }

    //绘制时针
    private fun drawHourPointer(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mPaint.color = mHourPointerColor
        mPaint.strokeWidth = mHourPointerWidth

        // For example, at 3:30 the angle is 30 * (3 + 30 / 60) = 105 degrees; because TIME_UNIT is
        // a float, the minute fraction is not truncated.
        val hourDegree: Float = PER_HOUR_DEGREE * (
                mCyroTiaModel.mHour + mCyroTiaModel.mMinute / TIME_UNIT)//时针指向角度,hour + minute / 60
        canvas.save()
        // Rotates around the center so the hand can be drawn as a vertical line pointing to 12 and
        // still end up at the right angle.
        canvas.rotate(hourDegree, mCenterPoint.x, mCenterPoint.y)
        // The line runs from mHourPointerEndWidth behind the pivot to (length − endWidth) in front
        // of it, so its total span equals mHourPointerLength, with a short tail past the center.
        canvas.drawLine(
            mCenterPoint.x, mCenterPoint.y + mHourPointerEndWidth,
            mCenterPoint.x, mCenterPoint.y - (mHourPointerLength - mHourPointerEndWidth), mPaint
        )
        // Restores the unrotated canvas so that the next layers are not turned.
        canvas.restore()
    }

    //绘制表盘时刻文字
    private fun drawHourText(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mPaint.color = mHourTextColor
        mPaint.textSize = mHourTextSize
        mPaint.typeface = getSystemTypeface(true)

        val textList = HOUR_TEXT_LIST
        val textListLength = textList.size
        // Each digit goes through two rotations that cancel out in orientation: the first moves
        // its spot around the dial, and the second turns the text back upright around its own
        // center.
        for (index in 0 until textListLength) {
            val hour = textList.get(index)

            canvas.save()
            // For index 3, this turns the canvas 90 degrees around the center, so the spot for the
            // top digit lands at 3 o'clock.
            canvas.rotate(
                index * (CIRCLE_WEEK_DEGREE / textList.size),
                mCenterPoint.x,
                mCenterPoint.y
            )

            // Measured before the counter-rotation because the pivot of that rotation depends on
            // the text height.
            val rect: Rect = getTextBound(hour.toString())
            // Turning back by the same angle around the digit's own vertical middle keeps "3"
            // upright instead of lying on its side.
            canvas.rotate(
                -index * (CIRCLE_WEEK_DEGREE / textList.size),
                mCenterPoint.x,
                mFirstTextTopY + rect.height() / TWO
            )
            // Drawn at the top-digit spot; the two rotations above move it to its place on the
            // dial.
            canvas.drawText(
                hour.toString(),
                mFirstTextMidX - rect.width() / TWO,
                mFirstTextTopY + rect.height(),
                mPaint
            )

            canvas.restore()
        }
    }

    //绘制分针
    private fun drawMinutePointer(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mPaint.color = mMinutePointerColor
        mPaint.strokeWidth = mMinutePointerWidth

        // For example, at 10:15:30 the angle is 6 * (15 + 30 / 60) = 93 degrees, so the minute
        // hand creeps between marks.
        val minuteDegree: Float = PER_MINUTE_DEGREE * (
                mCyroTiaModel.mMinute + mCyroTiaModel.mSecond / TIME_UNIT)//分针指向角度,minute + sec / 60
        canvas.save()
        canvas.rotate(minuteDegree, mCenterPoint.x, mCenterPoint.y)
        // Same geometry as the hour hand: a tail of mMinutePointerEndWidth behind the pivot and a
        // total span of mMinutePointerLength.
        canvas.drawLine(
            mCenterPoint.x, mCenterPoint.y + mMinutePointerEndWidth,
                mCenterPoint.x, mCenterPoint.y - (mMinutePointerLength - mMinutePointerEndWidth), mPaint
        )
        canvas.restore()
    }

    //绘制指针中间封头圆形
    private fun drawPointerMidCap(canvas: Canvas) {
        // Drawn last in onDraw so that it covers the pivot ends of all three hands; it uses the
        // hour pointer color.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mPaint.color = mHourPointerColor
        canvas.drawCircle(
            mCenterPoint.x, mCenterPoint.y,
            mPointerCircleWidth / TWO,
            mPaint
        )
    }

    //绘制秒针
    private fun drawSecondPointer(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mPaint.color = mSecondPointerColor
        mPaint.strokeWidth = mSecondPointerWidth

        // For example, second 45 gives 270 degrees, pointing to 9.
        val secondDegree: Float = PER_SECOND_DEGREE * mCyroTiaModel.mSecond//秒针指向角度,60秒走360度，每秒6度
        canvas.save()
        canvas.rotate(secondDegree, mCenterPoint.x, mCenterPoint.y)
        // Same tail-and-span layout as the other hands, using the second-hand sizes.
        canvas.drawLine(
            mCenterPoint.x, mCenterPoint.y + mSecondPointerEndWidth,
                mCenterPoint.x, mCenterPoint.y - (mSecondPointerLength - mSecondPointerEndWidth), mPaint
        )
        canvas.restore()
    }

    /**
     * Measures text with the current mPaint, so the caller must set the text size and typeface
     * first. The returned Rect is shared, so its values must be read before the next call.
     */
    private fun getTextBound(text: String): Rect {
        // Allocates the Rect once on first use and reuses it on every later call.
        val textRect: Rect = mTextRect ?: Rect()
        mTextRect = textRect
        mPaint.getTextBounds(text, 0, text.length, textRect)
        return textRect
    }

    // 开启组件时
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ClockLogger.debugTagged(TAG, "onAttachedToWindow");
        // Hands this Observer to the view model each time the view enters a window.
        CyroTiaViewModel.startTimerUpdate2(this);
    }

    // 关闭组件时
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ClockLogger.debugTagged(TAG, "onDetachedFromWindow");
        // Paired with the attach call so that the view model is released from this view when it
        // leaves the window.
        CyroTiaViewModel.stopTimerUpdate(this);
    }

    /**
     * Order matters: each call paints over the previous ones, so the hands lie above the text, the
     * second hand above the other hands, and the cap on top.
     */
    override fun onDraw(canvas: Canvas) {
        //绘制背景
        drawBackground(canvas)
        //绘制时刻文字
        drawHourText(canvas)
        //绘制城市和时区
        drawCityText(canvas)
        //绘制时针
        drawHourPointer(canvas)
        //绘制分针
        drawMinutePointer(canvas)
        //绘制秒针
        drawSecondPointer(canvas)
        //绘制指针中间
        drawPointerMidCap(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //矩形背景区域，四周留出阴影半径
        mRectBg = RectF(
            mRectBgShaderRadius, mRectBgShaderRadius,
            w.toFloat() - mRectBgShaderRadius, h.toFloat() - mRectBgShaderRadius
        )
        // The insets are equal on all sides, so the view center is also the rectangle's center.
        mCenterPoint = PointF(w * 1.0f / TWO, h * 1.0f / TWO)

        // Continuing the example, 180 * 0.79 / 2 gives a dial radius of 71.1; it follows the width
        // only, so a view taller than it is wide keeps the same dial size.
        mCircleBgRadius = mRectBg.width() * CIRCLE_BY_RECT_COEFFICIENT / TWO

        mFirstTextMidX = mCenterPoint.x
        // The top digit starts mHourTextToCircleBordSize inside the dial's top edge.
        mFirstTextTopY = mCenterPoint.y - mCircleBgRadius + mHourTextToCircleBordSize
    }

    //设置表盘模型
    fun setData(cyroTiaModel: CyroTiaModel) {
        // Replaces the shared model, so every later update and draw step reads this object.
        mCyroTiaModel = cyroTiaModel
        CyroTiaViewModel.updateTime(cyroTiaModel);
        ClockLogger.debugTagged(TAG, "setData() mCyroTiaModel=" + mCyroTiaModel);
        // Colors are recomputed unconditionally here, because the new model may have a different
        // dark state than the cached one.
        adapterDarkColor()
        // postInvalidate, unlike invalidate, can be called from a thread other than the UI thread.
        postInvalidate()
    }


    //通知更新重绘
    override fun update(obj: Observable?, arg: Any?) {
        val vm = CyroTiaViewModel
        // Runs on the model this view holds, the same object that onDraw reads.
        vm.updateTime(mCyroTiaModel);
        //夜间状态变化时更新颜色
        val nightMode = vm.isNightMode(mCyroTiaModel);
        // Skips the palette rebuild on ordinary ticks and runs it only when the dark state has
        // flipped since the last adapterDarkColor.
        if (mIsDark != nightMode) {
            adapterDarkColor()
        }
        //TalkBack - 动态更新-hour和minute
        val contentDescription = context.getResources().getString(StringIds.hours, mCyroTiaModel.mHour.toString()) +
                context.getResources().getString(StringIds.minutes, mCyroTiaModel.mMinute.toString()) +
                mCyroTiaModel.mCityName + mCyroTiaModel.mTimeZoneOffsetTime;
        setContentDescription(contentDescription)
        postInvalidate()
    }
}
