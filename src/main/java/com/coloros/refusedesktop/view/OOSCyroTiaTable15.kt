/*
 * Draws a clock-dial face as a custom View: a rounded background with a border, twelve positions
 * around the center showing the numerals 12, 3, 6 and 9 and dots between them, a city name above
 * the center, a time-zone string below it and a centered drawable. The constructors load sizes and
 * day and night colors from resources, then pick the active palette through
 * CyroTiaViewModel.isNightMode on the current CyroTiaModel. setData and update refresh that model
 * and the isDark flag and request a redraw. onSizeChanged derives the background rectangle, center
 * point and label anchors that the four drawing passes of onDraw read, so layout has to happen
 * before the first draw. Text and dot paints are built lazily in day and night pairs and chosen on
 * every draw by isDark, and one cached Rect is reused for all text measuring.
 */
package com.coloros.refusedesktop.view

import utils.DeviceUtils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import app.cyrotia.CyroTiaViewModel
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.DrawableIds
import com.coloros.refusedesktop.model.CyroTiaModel
import java.util.Locale
import kotlin.properties.Delegates

/**
 * The annotation is needed because every constructor calls setForceDarkAllowed, which exists only
 * from API 29 (Q).
 */
@RequiresApi(Build.VERSION_CODES.Q)
class OOSCyroTiaTable15: View {
    /**
     * Shared by both background passes and reset before each one, so the fill settings never leak
     * into the stroke pass or the reverse.
     */
    private lateinit var paint: Paint

    /**
     * 外面大背景框圆角
     */
    private var rectBgRadius: Float by Delegates.notNull()

    /**
     * 外面大背景框border
     */
    private var rectBgBorder: Float by Delegates.notNull()

    /**
     * Scale圆点半径
     */
    private var scaleRadiusSize: Float by Delegates.notNull()

    /**
     * number距离底部背景框的距离
     */
    private var numberToBackgroundBordSize: Float by Delegates.notNull()

    /**
     * Scale距离底部背景框的距离
     */
    private var scaleToBackgroundBordSize: Float by Delegates.notNull()

    /**
     * 城市名称距离表盘的中心偏移
     */
    private var cityToCenterSize: Float by Delegates.notNull()

    /**
     * 时区距离表盘的中心偏移
     */
    private var timeZoneToCenterSize: Float by Delegates.notNull()

    /**
     * 城市名称和时区字体大小
     */
    private var cityTextSize: Float by Delegates.notNull()

    /**
     * Scale字体大小
     */
    private var scaleTextSize: Float by Delegates.notNull()

    /**
     * 外面大背景框颜色
     */
    private var cyroTiaRectBgColor: Int by Delegates.notNull()

    /**
     * 外面大背景框描边颜色
     */
    private var cyroTiaRectBgStrokeColor: Int by Delegates.notNull()

    /**
     * 外面大背景框夜间颜色
     */
    private var cyroTiaRectBgColorNight: Int by Delegates.notNull()

    /**
     * Hour文字颜色
     */
    private var cyroTiaHourTextColor: Int by Delegates.notNull()

    /**
     * Hour文字夜间颜色
     */
    private var cyroTiaHourTextColorNight: Int by Delegates.notNull()

    /**
     * 城市文字颜色
     */
    private var cyroTiaCityTextColor: Int by Delegates.notNull()

    /**
     * 城市文字夜间颜色
     */
    private var cyroTiaCityTextColorNight: Int by Delegates.notNull()

    /**
     * Scale颜色
     */
    private var cyroTiaScaleColor: Int by Delegates.notNull()

    /**
     * Scale颜色夜间
     */
    private var cyroTiaScaleColorNight: Int by Delegates.notNull()

    /**
     * 时区文字颜色
     */
    private var cyroTiaTimeZoneTextColor: Int by Delegates.notNull()

    /**
     * 时区文字夜间颜色
     */
    private var cyroTiaTimeZoneTextColorNight: Int by Delegates.notNull()

    /**
     * 大背景框颜色(当前亮暗色)
     */
    private var rectBgColor: Int by Delegates.notNull()

    /**
     * Hour文字颜色(当前亮暗色)
     */
    private var hourTextColor: Int by Delegates.notNull()

    /**
     * 城市文字颜色(当前亮暗色)
     */
    private var cityTextColor: Int by Delegates.notNull()

    /**
     * 时区文字颜色(当前亮暗色)
     */
    private var timeZoneTextColor: Int by Delegates.notNull()


    /**
     * 中心坐标
     */
    private lateinit var centerPoint: PointF

    /**
     * 文字中心x坐标
     */
    private var firstTextMidX: Float by Delegates.notNull()

    /**
     * Y of the top of the numeral text in the unrotated frame, measured from the top edge of the
     * view; drawScale rotates this anchor around the center to reach each numeral position.
     */
    private var numberTopY: Float by Delegates.notNull()

    /**
     * Y of the top edge of each dot in the unrotated frame; the dot center sits one
     * scaleRadiusSize lower.
     */
    private var scaleTopY: Float by Delegates.notNull()

    /**
     * 暗黑模式
     */
    private var isDark = false

    /**
     * OOSDialClock大背景矩形
     */
    private lateinit var rectBg: RectF

    /**
     * 测量文字所需要的矩形
     */
    private var textRect: Rect? = null

    /**
     * 当前数据模型
     */
    private lateinit var cyroTiaModel: CyroTiaModel

    /**
     * All notNull delegates must be assigned before adapterDarkColor runs, because reading an
     * unassigned Delegates.notNull property throws IllegalStateException.
     */
    constructor(context: Context): super(context) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        cyroTiaModel = CyroTiaModel()
        // Keeps the system's forced dark mode from recoloring the view, since the view chooses its
        // own night colors through adapterDarkColor.
        setForceDarkAllowed(false)

        context.resources?.apply {
            this@OOSCyroTiaTable15.rectBgRadius = this.getDimension(DimenRes.dial_clock_rectBgRadius_14)
            this@OOSCyroTiaTable15.rectBgBorder = this.getDimension(DimenRes.oos_dial_clock_rectBg_border)
            this@OOSCyroTiaTable15.scaleRadiusSize = this.getDimension(DimenRes.oos_dial_clock_scale_radius_size)
            this@OOSCyroTiaTable15.numberToBackgroundBordSize = this.getDimension(DimenRes.oos_dial_clock_number_to_background_bord_size_15)
            this@OOSCyroTiaTable15.scaleToBackgroundBordSize = this.getDimension(DimenRes.oos_dial_clock_scale_to_background_bord_size)
            this@OOSCyroTiaTable15.cityToCenterSize = this.getDimension(DimenRes.oos_dial_clock_city_to_center_size_15)
            this@OOSCyroTiaTable15.timeZoneToCenterSize = this.getDimension(DimenRes.oos_dial_clock_timezone_to_center_size_15)
            this@OOSCyroTiaTable15.cityTextSize = this.getDimension(DimenRes.oos_dial_clock_city_text_size_15)
            this@OOSCyroTiaTable15.scaleTextSize = this.getDimension(DimenRes.oos_dial_clock_scale_text_size_15)
            this@OOSCyroTiaTable15.cyroTiaRectBgColor = this.getColor(ColorIds.oos_dial_clock_rect_bg_color_15)
            this@OOSCyroTiaTable15.cyroTiaRectBgStrokeColor = this.getColor(ColorIds.oos_dial_clock_rect_bg_stroke_color)
            this@OOSCyroTiaTable15.cyroTiaRectBgColorNight = this.getColor(ColorIds.oos_dial_clock_rect_bg_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaHourTextColor = this.getColor(ColorIds.oos_dial_clock_hour_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaHourTextColorNight = this.getColor(ColorIds.oos_dial_clock_hour_text_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaCityTextColor = this.getColor(ColorIds.oos_dial_clock_city_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaCityTextColorNight = this.getColor(ColorIds.oos_dial_clock_city_text_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaScaleColor = this.getColor(ColorIds.oos_dial_clock_scale_color_15)
            this@OOSCyroTiaTable15.cyroTiaScaleColorNight = this.getColor(ColorIds.oos_dial_clock_scale_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaTimeZoneTextColor = this.getColor(ColorIds.oos_dial_clock_city_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaTimeZoneTextColorNight = this.getColor(ColorIds.oos_dial_clock_city_text_color_night_15)
        }

        adapterDarkColor()
        // Set here, before any lazy text paint exists; the paints are first built during drawing,
        // so getTextPaint always sees the final value of this flag.
        isPerformanceOptimizationClockVersion = DeviceUtils.isSmartEngineVersion117()
        Log.d(TAG, "isPerformanceOptimizationClockVersion:${isPerformanceOptimizationClockVersion}")
    }

    /**
     * Same setup as the one-argument constructor; creating the paint after the resource block
     * changes nothing, since nothing reads it in between.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        cyroTiaModel = CyroTiaModel()
        setForceDarkAllowed(false)

        context.resources?.apply {
            this@OOSCyroTiaTable15.rectBgRadius = this.getDimension(DimenRes.dial_clock_rectBgRadius_14)
            this@OOSCyroTiaTable15.rectBgBorder = this.getDimension(DimenRes.oos_dial_clock_rectBg_border)
            this@OOSCyroTiaTable15.scaleRadiusSize = this.getDimension(DimenRes.oos_dial_clock_scale_radius_size)
            this@OOSCyroTiaTable15.numberToBackgroundBordSize = this.getDimension(DimenRes.oos_dial_clock_number_to_background_bord_size_15)
            this@OOSCyroTiaTable15.scaleToBackgroundBordSize = this.getDimension(DimenRes.oos_dial_clock_scale_to_background_bord_size)
            this@OOSCyroTiaTable15.cityToCenterSize = this.getDimension(DimenRes.oos_dial_clock_city_to_center_size_15)
            this@OOSCyroTiaTable15.timeZoneToCenterSize = this.getDimension(DimenRes.oos_dial_clock_timezone_to_center_size_15)
            this@OOSCyroTiaTable15.cityTextSize = this.getDimension(DimenRes.oos_dial_clock_city_text_size_15)
            this@OOSCyroTiaTable15.scaleTextSize = this.getDimension(DimenRes.oos_dial_clock_scale_text_size_15)
            this@OOSCyroTiaTable15.cyroTiaRectBgColor = this.getColor(ColorIds.oos_dial_clock_rect_bg_color_15)
            this@OOSCyroTiaTable15.cyroTiaRectBgStrokeColor = this.getColor(ColorIds.oos_dial_clock_rect_bg_stroke_color)
            this@OOSCyroTiaTable15.cyroTiaRectBgColorNight = this.getColor(ColorIds.oos_dial_clock_rect_bg_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaHourTextColor = this.getColor(ColorIds.oos_dial_clock_hour_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaHourTextColorNight = this.getColor(ColorIds.oos_dial_clock_hour_text_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaCityTextColor = this.getColor(ColorIds.oos_dial_clock_city_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaCityTextColorNight = this.getColor(ColorIds.oos_dial_clock_city_text_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaScaleColor = this.getColor(ColorIds.oos_dial_clock_scale_color_15)
            this@OOSCyroTiaTable15.cyroTiaScaleColorNight = this.getColor(ColorIds.oos_dial_clock_scale_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaTimeZoneTextColor = this.getColor(ColorIds.oos_dial_clock_city_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaTimeZoneTextColorNight = this.getColor(ColorIds.oos_dial_clock_city_text_color_night_15)
        }
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        adapterDarkColor()
        isPerformanceOptimizationClockVersion = DeviceUtils.isSmartEngineVersion117()
        Log.d(TAG, "isPerformanceOptimizationClockVersion:${isPerformanceOptimizationClockVersion}")
    }

    /**
     * Same setup as the one-argument constructor, with the style attribute passed on to View.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        cyroTiaModel = CyroTiaModel()
        setForceDarkAllowed(false)

        context.resources?.apply {
            this@OOSCyroTiaTable15.rectBgRadius = this.getDimension(DimenRes.dial_clock_rectBgRadius_14)
            this@OOSCyroTiaTable15.rectBgBorder = this.getDimension(DimenRes.oos_dial_clock_rectBg_border)
            this@OOSCyroTiaTable15.scaleRadiusSize = this.getDimension(DimenRes.oos_dial_clock_scale_radius_size)
            this@OOSCyroTiaTable15.numberToBackgroundBordSize = this.getDimension(DimenRes.oos_dial_clock_number_to_background_bord_size_15)
            this@OOSCyroTiaTable15.scaleToBackgroundBordSize = this.getDimension(DimenRes.oos_dial_clock_scale_to_background_bord_size)
            this@OOSCyroTiaTable15.cityToCenterSize = this.getDimension(DimenRes.oos_dial_clock_city_to_center_size_15)
            this@OOSCyroTiaTable15.timeZoneToCenterSize = this.getDimension(DimenRes.oos_dial_clock_timezone_to_center_size_15)
            this@OOSCyroTiaTable15.cityTextSize = this.getDimension(DimenRes.oos_dial_clock_city_text_size_15)
            this@OOSCyroTiaTable15.scaleTextSize = this.getDimension(DimenRes.oos_dial_clock_scale_text_size_15)
            this@OOSCyroTiaTable15.cyroTiaRectBgColor = this.getColor(ColorIds.oos_dial_clock_rect_bg_color_15)
            this@OOSCyroTiaTable15.cyroTiaRectBgStrokeColor = this.getColor(ColorIds.oos_dial_clock_rect_bg_stroke_color)
            this@OOSCyroTiaTable15.cyroTiaRectBgColorNight = this.getColor(ColorIds.oos_dial_clock_rect_bg_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaHourTextColor = this.getColor(ColorIds.oos_dial_clock_hour_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaHourTextColorNight = this.getColor(ColorIds.oos_dial_clock_hour_text_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaCityTextColor = this.getColor(ColorIds.oos_dial_clock_city_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaCityTextColorNight = this.getColor(ColorIds.oos_dial_clock_city_text_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaScaleColor = this.getColor(ColorIds.oos_dial_clock_scale_color_15)
            this@OOSCyroTiaTable15.cyroTiaScaleColorNight = this.getColor(ColorIds.oos_dial_clock_scale_color_night_15)
            this@OOSCyroTiaTable15.cyroTiaTimeZoneTextColor = this.getColor(ColorIds.oos_dial_clock_city_text_color_15)
            this@OOSCyroTiaTable15.cyroTiaTimeZoneTextColorNight = this.getColor(ColorIds.oos_dial_clock_city_text_color_night_15)
        }

        adapterDarkColor()
        isPerformanceOptimizationClockVersion = DeviceUtils.isSmartEngineVersion117()
        Log.d(TAG, "isPerformanceOptimizationClockVersion:${isPerformanceOptimizationClockVersion}")
    }


    /**
     * Recomputes isDark from the current model and copies the matching day or night colors into
     * the active-color fields; the background pass reads rectBgColor, while the text and dot
     * passes pick a paint by isDark.
     */
    private fun adapterDarkColor() {
        isDark = CyroTiaViewModel.isNightMode(cyroTiaModel)
        if (isDark) {
            rectBgColor = cyroTiaRectBgColorNight
            hourTextColor = cyroTiaHourTextColorNight
            cityTextColor = cyroTiaCityTextColorNight
            timeZoneTextColor = cyroTiaTimeZoneTextColorNight
        } else {
            rectBgColor = cyroTiaRectBgColor
            hourTextColor = cyroTiaHourTextColor
            cityTextColor = cyroTiaCityTextColor
            timeZoneTextColor = cyroTiaTimeZoneTextColor
        }
    }

    /**
     * 亮色画笔
     */
    private val mNumScaleBrightPaint by lazy {
        // Lazy, so each paint is created on its first draw and keeps the color and size it read at
        // that moment; the day and night sets are built separately and only the set in use is ever
        // created.
        getTextPaint(cyroTiaHourTextColor, scaleTextSize, true, WEIGHT_MAX)
    }

    private val mCityTextBrightPaint by lazy{
        getTextPaint(cyroTiaCityTextColor, cityTextSize, true, WEIGHT_MEDIUM)
    }

    private val mTimeZoneTextBrightPaint by lazy{
        getTextPaint(cyroTiaTimeZoneTextColor, cityTextSize, false, WEIGHT_MEDIUM)
    }

    private val mCircleScaleBrightPaint by lazy{
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = cyroTiaScaleColor
        }
    }

    /**
     * 暗色画笔
     */
    private val mNumScaleDarkPaint by lazy {
        getTextPaint(cyroTiaHourTextColorNight, scaleTextSize, true, WEIGHT_MAX)
    }

    private val mCityTextDarkPaint by lazy {
        getTextPaint(cyroTiaCityTextColorNight, cityTextSize, true, WEIGHT_MEDIUM)
    }

    private val mTimeZoneTextDarkPaint by lazy {
        // The night time-zone paint uses WEIGHT_NORMAL (550), while the day one uses WEIGHT_MEDIUM
        // (500).
        getTextPaint(cyroTiaTimeZoneTextColorNight, cityTextSize, false, WEIGHT_NORMAL)
    }

    private val mCircleScaleDarkPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = cyroTiaScaleColorNight
        }
    }

    /**
     * 绘制背景
     */
    @SuppressLint("NewApi")
    private fun drawBackground(canvas: Canvas) {
        // Clears whatever the previous draw left on the shared paint.
        paint.reset()
        // 默认背景
        paint.apply {
            this.isAntiAlias = true //抗锯齿
            this.style = Paint.Style.FILL //绘制模式
            this.color = rectBgColor //背景颜色
        }
        // The fill is drawn first so that the border stroke drawn next lies on top of its edge;
        // both passes use the same rectangle and corner radius.
        canvas.drawRoundRect(rectBg, rectBgRadius, rectBgRadius, paint)
        //粗描边
        paint.reset()
        paint.apply {
            this.isAntiAlias = true
            this.style = Paint.Style.STROKE
            this.color = cyroTiaRectBgStrokeColor //描边颜色
            this.strokeWidth = rectBgBorder
        }
        canvas.drawRoundRect(rectBg, rectBgRadius, rectBgRadius, paint)
    }

    /**
     * 在表盘中心绘制band图片
     */
    private fun drawBandText(canvas: Canvas) {
        // The drawable is resolved again on every draw, so a change of isDark takes effect at
        // once; if it resolves to null, nothing is drawn.
        val bandText = AppCompatResources.getDrawable(context, if(isDark) DrawableIds.oos_dial_clock_band_dark else DrawableIds.oos_dial_clock_band)
        bandText?.apply {
            // intrinsicWidth / 2 is integer division before the float subtraction, so an odd width
            // of 41 yields a half of 20 and bounds one pixel narrower than the drawable.
            val left = (centerPoint.x - bandText.intrinsicWidth / 2).toInt()
            val top = (centerPoint.y - bandText.intrinsicHeight / 2).toInt()
            val right = (centerPoint.x + bandText.intrinsicWidth / 2).toInt()
            val bottom = (centerPoint.y + bandText.intrinsicHeight / 2).toInt()
            setBounds(left, top, right, bottom)
            draw(canvas)
        }
    }

    /**
     * 绘制城市文字
     *
     * 这里注意：居中只能是x轴居中，y轴则根据距中心的偏移量
     */
    @SuppressLint("NewApi")
    private fun drawCityText(canvas: Canvas) {
        // 绘制城市文字
        cyroTiaModel.mCityName?.let {
            // Shortened by locale rules before measuring, so the centering below uses the width of
            // the text actually drawn.
            val cityText = getAdapterSizeText(it)
            val cityPaint = if(isDark) mCityTextDarkPaint else mCityTextBrightPaint
            val cityTextRect = getTextBound(cityText, cityPaint)
            // Centered on x by the measured bounds width; the y position is a fixed offset from
            // the center instead of being derived from the text height.
            val startX =  centerPoint.x - cityTextRect.width() / TWO
            // The baseline lies cityToCenterSize above the center; a null city name skips this
            // block and leaves the time-zone line unchanged.
            canvas.drawText(cityText, startX, centerPoint.y - cityToCenterSize, cityPaint)
        }
        // 绘制时区
        cyroTiaModel.mTimeZoneOffsetTime?.let {  timeZoneText ->
            val timeZonePaint = if (isDark) mTimeZoneTextDarkPaint else mTimeZoneTextBrightPaint
            // The cached Rect from the city measurement is overwritten here, which is fine because
            // the city width has already been used.
            val timeZoneTextRect = getTextBound(timeZoneText, timeZonePaint)
            val startX =  centerPoint.x - timeZoneTextRect.width() / TWO
            // The baseline lies timeZoneToCenterSize below the center.
            canvas.drawText(timeZoneText, startX, centerPoint.y + timeZoneToCenterSize, timeZonePaint)
        }
    }

    /**
     * 绘制表盘刻度
     */
    @SuppressLint("NewApi")
    private fun drawScale(canvas: Canvas) {

        // Each step saves the canvas, rotates it about the center and draws at the top position of
        // the unrotated frame, so every mark is laid out once and the rotation places it.
        for (i in 0 until CIRCLE_SCALE_COUNT) {
            canvas.save()
            // 360 / 12 * i gives 30 degrees per step, for example i = 4 gives 120 degrees.
            val drawRotate = CIRCLE_WEEK_DEGREE / CIRCLE_SCALE_COUNT * i
            //绘制数字
            canvas.rotate(drawRotate, centerPoint.x, centerPoint.y)
            // Steps 0, 3, 6 and 9 (0, 90, 180 and 270 degrees) draw numerals; the other eight
            // steps draw dots.
            if (i % THREE == 0) {
               //绘制数字12/3/6/9，反向旋转保持文字正向
                val numPaint = if(isDark) mNumScaleDarkPaint else mNumScaleBrightPaint
                // i / 3 maps steps 0, 3, 6, 9 to indexes 0 to 3, that is 12, 3, 6 and 9 in
                // HOUR_TEXT_LIST.
                val index = i / THREE
                val curText = String.format("${HOUR_TEXT_LIST[index]}")
                val curTextRect = getTextBound(curText, numPaint)
                // Rotating back by the same angle about the numeral's own center keeps its
                // position on the circle but turns the text upright; for example at i = 3 the
                // label moves to the right side yet still reads horizontally.
                canvas.rotate(-drawRotate, centerPoint.x, numberTopY + curTextRect.height() / TWO)
                // The baseline is numberTopY plus the bounds height, so the text top lands near
                // numberTopY; x centers the text on firstTextMidX.
                canvas.drawText(curText, firstTextMidX - curTextRect.width() / TWO, numberTopY + curTextRect.height(), numPaint)
            } else {
                //绘制刻度
                val linePaint = if(isDark) mCircleScaleDarkPaint else mCircleScaleBrightPaint
                val startX = centerPoint.x
                // The dot center is one radius below scaleTopY, so the dot's top edge touches
                // scaleTopY before rotation.
                val startY = scaleTopY + scaleRadiusSize
                canvas.drawCircle(startX, startY, scaleRadiusSize, linePaint)
            }
            // Undoes both rotations so the next step starts again from the unrotated canvas.
            canvas.restore()
        }
    }

    /**
     * 检查text长度是否超过指定长度
     */
    private fun getAdapterSizeText(content: String, ellipsis: String = ELLIPSIS): String {
        // For zh, ja and ko the limit is 4 characters, otherwise 8; for example an English "Los
        // Angeles" (11 chars) becomes "Los Ange...", and a 4-character name in Chinese is kept
        // whole.
        val cityText = if (LOCALE_WHITE_LIST.contains(Locale.getDefault().language)) {
            if (content.length > CITY_MAX_SHOW_NUM_FOUR) {
                content.substring(0, CITY_MAX_SHOW_NUM_FOUR).plus(ellipsis)
            } else content
        } else {
            if (content.length > CITY_MAX_SHOW_NUM) {
                content.substring(0, CITY_MAX_SHOW_NUM).plus(ellipsis)
            } else content
        }
        return cityText
    }

    /**
     * 获取文字矩形边界
     */
    private fun getTextBound(text: String, paint: Paint): Rect {
        // One Rect is created on first use and reused afterwards; each call overwrites it, so
        // callers must read the result before measuring other text.
        val localRect = textRect ?: Rect()
        textRect = localRect
        paint.getTextBounds(text, 0, text.length, localRect)
        return localRect
    }

    /**
     * 是否为性能优化版本的时钟
     */
    private var isPerformanceOptimizationClockVersion = false

    /**
     * 获取文字画笔
     */
    private fun getTextPaint(textColor: Int, textSize: Float, textBold: Boolean, weight: Int, isNumber: Boolean = false): Paint {
        // Every caller leaves isNumber false, so in the optimized version the variable typeface
        // branch is the one taken.
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = textColor
            this.textSize = textSize
            // Clamps the weight into 100..700; for example 550 stays 550 and 800 would become 700.
            val fontWeight = weight.coerceAtLeast(WEIGHT_MIN).coerceAtMost(WEIGHT_MAX)
            if (isPerformanceOptimizationClockVersion) {
                typeface = if (isNumber) {
                    DeviceUtils.getSysSansTypeface(context, textBold, fontWeight)
                } else {
                    DeviceUtils.getVariableTypeface(context, textBold, fontWeight)
                }
            } else {
                typeface = DeviceUtils.getSystemTypeface(textBold)
                try {
                    // Locale.US keeps the number in ASCII digits, for example "'wght' 700"; if the
                    // platform rejects the settings string, the error is logged and the paint
                    // keeps its plain typeface.
                    fontVariationSettings = String.format(Locale.US, TEXT_WEIGHT, fontWeight)
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG, "getTextPaint e:${e.message}")
                }
            }
        }
    }

    /**
     * 传入表盘数据
     */
    fun setData(cyroTiaModel: CyroTiaModel) {
        // Replaces the model, recomputes the palette from it and schedules a redraw on the next
        // animation frame.
        this.cyroTiaModel = cyroTiaModel
        adapterDarkColor()
        postInvalidateOnAnimation()
    }

    /**
     * 更新数据
     */
    fun update() {
        // The model is updated in place before the night state is read from it, so the comparison
        // sees the new time.
        CyroTiaViewModel.updateTime(cyroTiaModel)
        val targetIsDark = CyroTiaViewModel.isNightMode(cyroTiaModel)
        // A redraw is requested only when the night state flips; when it stays the same, nothing
        // is invalidated here.
        if (isDark != targetIsDark) {
            adapterDarkColor()
            postInvalidateOnAnimation()
        }
    }

    /**
     * 背景渲染
     */
    public override fun onDraw(canvas: Canvas) {
        // Order sets the stacking: background first, then the dial marks, then the city and
        // time-zone text, with the band drawable on top.
        drawBackground(canvas)
        drawScale(canvas)
        drawCityText(canvas)
        drawBandText(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d(TAG, "w:${w} h:${h}")
        // The background covers the whole view, so the corner radius and border are drawn at the
        // view's edges.
        rectBg = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // For a 400 x 300 view the center is (200, 150); the marks rotate about this point, so
        // their distance from it comes from the y of the top anchors.
        centerPoint = PointF(w / TWO, h / TWO)
        firstTextMidX = centerPoint.x

        // Both top anchors come straight from resource dimensions, so the numerals and dots keep a
        // fixed distance from the top edge whatever the view height.
        numberTopY = numberToBackgroundBordSize
        scaleTopY = scaleToBackgroundBordSize
    }

    companion object {
        private const val TWO = 2f

        /**
         * 当前城市最大展示个数
         */
        private const val CITY_MAX_SHOW_NUM = 8

        /**
         * Limit used for locales in LOCALE_WHITE_LIST, half of CITY_MAX_SHOW_NUM.
         */
        private const val CITY_MAX_SHOW_NUM_FOUR = 4

        /**
         * Numerals in clockwise order from the top, indexed by i / THREE in drawScale.
         */
        private val HOUR_TEXT_LIST = intArrayOf(12, 3, 6, 9)

        /**
         * Language codes compared with Locale.getDefault().language to pick the shorter city
         * limit.
         */
        private val LOCALE_WHITE_LIST = arrayOf("zh", "ja", "ko")

        /**
         * 城市名称过长时的省略符
         */
        private const val ELLIPSIS = "..."

        /**
         * 刻点个数
         */
        private const val CIRCLE_SCALE_COUNT = 12

        /**
         * 360度
         */
        private const val CIRCLE_WEEK_DEGREE = 360f

        /**
         * 除以3
         */
        private const val THREE = 3

        private const val TAG = "OOSDialClockTable15"

        /**
         * Format string for fontVariationSettings; %d receives the clamped weight.
         */
        private const val TEXT_WEIGHT = "'wght' %d"

        /**
         * Weights are clamped into the range from WEIGHT_MIN to WEIGHT_MAX; WEIGHT_NORMAL (550) is
         * heavier than WEIGHT_MEDIUM (500).
         */
        private const val WEIGHT_MAX = 700
        private const val WEIGHT_MEDIUM = 500
        private const val WEIGHT_NORMAL = 550
        private const val WEIGHT_MIN = 100
    }
}
