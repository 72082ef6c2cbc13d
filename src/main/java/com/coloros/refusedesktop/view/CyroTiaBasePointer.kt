/*
 * Base view that draws an analog clock's hands for one time zone. The constructors read hand sizes
 * and colors from resources, and subclasses supply the five draw steps that onDraw runs in a fixed
 * order. Callers hand it a CyroTiaModel through setData, or refresh it through update, which also
 * re-checks night mode and sets the accessibility text. Paints are built lazily from the fields on
 * first use. Their colors, widths and any gradient therefore reflect the values present at that
 * moment. The bright minute paint's gradient also needs mCenterPoint, which exists only after
 * onSizeChanged.
 */
package com.coloros.refusedesktop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import color.ColorUtil
import com.coloros.refusedesktop.model.CyroTiaModel
import app.cyrotia.CyroTiaViewModel
import app.util3.AppFeatureUtils
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.StringIds
import kotlin.properties.Delegates

/**
 * 表盘指针 View
 * 负责绘制各时区指针
 */
abstract class CyroTiaBasePointer : View {
    // hour pointer color
    var mCyroTiaHourPointerColor: Int by Delegates.notNull()

    // 暗黑模式下的hour pointer color
    var mCyroTiaHourPointerColorNight: Int by Delegates.notNull()

    // 分钟指针颜色
    var mCyroTiaMinutePointerColor: Int by Delegates.notNull()

    // 分钟指针暗黑模式颜色
    var mCyroTiaMinutePointerColorNight: Int by Delegates.notNull()

    // 分钟指针渐变起始色
    var mCyroTiaMinutePointerStartColor: Int by Delegates.notNull()

    // 分钟指针渐变结束色
    var mCyroTiaMinutePointerEndColor: Int by Delegates.notNull()

    // pointer shader color
    var mCyroTiaPointShaderColor by Delegates.notNull<Int>()

    // second pointer color
    var mSecondPointerColor by Delegates.notNull<Int>()

    // hour pointer length
    var mHourPointerLength by Delegates.notNull<Float>()

    // hour pointer width
    var mHourPointerWidth by Delegates.notNull<Float>()

    // minute pointer length
    var mMinutePointerLength by Delegates.notNull<Float>()

    // minute pointer width
    var mMinutePointerWidth by Delegates.notNull<Float>()

    // second pointer length
    var mSecondPointerLength by Delegates.notNull<Float>()

    // second pointer width
    var mSecondPointerWidth by Delegates.notNull<Float>()

    // second pointer end width
    var mSecondPointerEndWidth by Delegates.notNull<Float>()

    /**
     * shader param
     */
    var mPointShaderX by Delegates.notNull<Float>() // x 坐标偏移

    var mPointShaderY by Delegates.notNull<Float>() // y 坐标偏移

    /**
     * Read from resources alongside the two offsets above and passed to setShadowLayer as the
     * shadow's blur radius.
     */
    var mPointShaderB by Delegates.notNull<Float>()

    var mPointerCircleWidth by Delegates.notNull<Float>()

    // 表盘坐标系中点
    lateinit var mCenterPoint: PointF

    /**
     * Derived from mCyroTiaModel and written only by adapterDarkColor; it is public, so drawing
     * code can use it to pick between the bright and dark paints.
     */
    var mIsDark: Boolean = false

    /**
     * Each lazy paint is created on first access and kept from then on, so changing a color or
     * width field afterwards does not change a paint already built.
     */
    val mHourPointerBrightPaint by lazy {
        getPointerPaint(mCyroTiaHourPointerColor, mHourPointerWidth)
    }

    val mHourPointerDarkPaint by lazy {
        getPointerPaint(mCyroTiaHourPointerColorNight, mHourPointerWidth)
    }

    /**
     * Only this paint passes a length, so only it can get a gradient. On a non-light OS, building
     * it reads mCenterPoint, so it must not be first accessed before onSizeChanged, or the
     * lateinit read throws.
     */
    val mMinutePointerBrightPaint by lazy {
        getPointerPaint(
            mCyroTiaMinutePointerColor, mMinutePointerWidth,
            mMinutePointerLength, mCyroTiaMinutePointerStartColor,
            mCyroTiaMinutePointerEndColor
        )
    }

    /**
     * No length is passed, so this dark minute paint never gets a gradient, though it still gets
     * the shadow when the OS is not light.
     */
    val mMinutePointerDarkPaint by lazy {
        getPointerPaint(mCyroTiaMinutePointerColorNight, mMinutePointerWidth)
    }

    val mSecondPointerPaint by lazy {
        getPointerPaint(mSecondPointerColor, mSecondPointerWidth)
    }

    // pointer middle cap brightPaint
    val mPointerMidCapBrightPaint by lazy {
        // Cap paints set no stroke width, round cap or shadow, unlike paints from getPointerPaint;
        // the bright cap reuses the day minute hand color.
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            this.color = mCyroTiaMinutePointerColor
        }
    }

    // pointer middle cap darkPaint
    val mPointerMidCapDarkPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            this.color = mCyroTiaMinutePointerColorNight
        }
    }

    /**
     * Shares mSecondPointerColor, which comes from a theme attribute rather than a color resource.
     */
    val mSecondPointerMidCapPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            this.color = mSecondPointerColor
        }
    }

    /**
     * 当前表盘内置的表座时钟
     */
    var mCyroTiaModel = CyroTiaModel()

    /**
     * 必须调用该接口更新 View 中各项参数，或者调用[setData]
     */
    fun update() {
        // The model goes through updateTime before the night-mode check and the description, both
        // of which read the model afterwards.
        CyroTiaViewModel.updateTime(mCyroTiaModel)
        // adapterDarkColor runs only when the stored flag disagrees with the model. For example,
        // mIsDark false with isNightMode true sets it to true; when they agree, the flag is left
        // as is.
        if (mIsDark != CyroTiaViewModel.isNightMode(mCyroTiaModel)) {
            adapterDarkColor()
        }
        // The hour string, minute string, city name and offset text are joined with no separator
        // added here, so any spacing must come from the string resources or the model values.
        contentDescription = (context.resources.getString(StringIds.hours, mCyroTiaModel.mHour.toString()) +
                context.resources.getString(StringIds.minutes, mCyroTiaModel.mMinute.toString()) +
                mCyroTiaModel.mCityName + mCyroTiaModel.mTimeZoneOffsetTime)
        // Schedules a redraw on the next animation frame instead of drawing at once, so several
        // updates within one frame lead to one onDraw.
        postInvalidateOnAnimation()
    }

    /**
     * 设置[mCyroTiaModel]，适配暗黑模式并刷新
     */
    fun setData(cyroTiaModel: CyroTiaModel) {
        // setData does not call updateTime or touch contentDescription. It only swaps the model,
        // recomputes mIsDark without comparing, and redraws; the description changes on the next
        // update.
        mCyroTiaModel = cyroTiaModel
        adapterDarkColor()
        postInvalidateOnAnimation()
    }

    /**
     * 暗黑/明亮模式的适配
     */
    private fun adapterDarkColor() {
        mIsDark = CyroTiaViewModel.isNightMode(mCyroTiaModel)
    }

    /**
     * All three constructors perform the same setup, so a new resource field must be loaded in
     * each. Fields are assigned only when context.resources is non-null, and a notNull field left
     * unassigned throws IllegalStateException when read.
     */
    constructor(context: Context) : super(context) {
        context.resources?.let {
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_15)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_15)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_15)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_15)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_15)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_15)
            mSecondPointerEndWidth =
                it.getDimension(DimenRes.dial_clock_second_pointer_end_width_15)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth =
                it.getDimension(DimenRes.dial_clock_pointer_circle_width_15)
            mCyroTiaHourPointerColor =
                it.getColor(ColorIds.dial_clock_hour_pointer_color_15)
            mCyroTiaHourPointerColorNight =
                it.getColor(ColorIds.dial_clock_hour_pointer_color_night_15)
            mCyroTiaMinutePointerColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_color_15)
            mCyroTiaMinutePointerColorNight =
                it.getColor(ColorIds.dial_clock_minute_pointer_color_night_15)
            mCyroTiaMinutePointerStartColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_start_color)
            mCyroTiaMinutePointerEndColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_end_color)
            mCyroTiaPointShaderColor =
                it.getColor(ColorIds.dial_clock_pointer_shader_color)
        }
        // The hand paints carry a shadow layer, and this makes the view render through a software
        // layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Resolved from a theme attribute of the given context, so the second hand follows the
        // theme's primary color instead of a fixed resource.
        mSecondPointerColor = ColorUtil.getAttrColor(context, AttrIds.couiColorPrimary)
        // At this point mIsDark reflects the default CyroTiaModel created at field initialization,
        // until setData or update replaces or refreshes it.
        adapterDarkColor()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.resources?.let {
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_15)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_15)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_15)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_15)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_15)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_15)
            mSecondPointerEndWidth =
                it.getDimension(DimenRes.dial_clock_second_pointer_end_width_15)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth =
                it.getDimension(DimenRes.dial_clock_pointer_circle_width_15)
            mCyroTiaHourPointerColor =
                it.getColor(ColorIds.dial_clock_hour_pointer_color_15)
            mCyroTiaHourPointerColorNight =
                it.getColor(ColorIds.dial_clock_hour_pointer_color_night_15)
            mCyroTiaMinutePointerColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_color_15)
            mCyroTiaMinutePointerColorNight =
                it.getColor(ColorIds.dial_clock_minute_pointer_color_night_15)
            mCyroTiaMinutePointerStartColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_start_color)
            mCyroTiaMinutePointerEndColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_end_color)
            mCyroTiaPointShaderColor =
                it.getColor(ColorIds.dial_clock_pointer_shader_color)
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mSecondPointerColor = ColorUtil.getAttrColor(context, AttrIds.couiColorPrimary)
        adapterDarkColor()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.resources?.let {
            mHourPointerWidth = it.getDimension(DimenRes.dial_clock_hour_pointer_width_15)
            mHourPointerLength = it.getDimension(DimenRes.dial_clock_hour_pointer_length_15)
            mMinutePointerWidth = it.getDimension(DimenRes.dial_clock_minute_pointer_width_15)
            mMinutePointerLength = it.getDimension(DimenRes.dial_clock_minute_pointer_length_15)
            mSecondPointerWidth = it.getDimension(DimenRes.dial_clock_second_pointer_width_15)
            mSecondPointerLength = it.getDimension(DimenRes.dial_clock_second_pointer_length_15)
            mSecondPointerEndWidth =
                it.getDimension(DimenRes.dial_clock_second_pointer_end_width_15)
            mPointShaderX = it.getDimension(DimenRes.dial_clock_pointer_shader_x)
            mPointShaderY = it.getDimension(DimenRes.dial_clock_pointer_shader_y)
            mPointShaderB = it.getDimension(DimenRes.dial_clock_pointer_shader_b)
            mPointerCircleWidth =
                it.getDimension(DimenRes.dial_clock_pointer_circle_width_15)
            mCyroTiaHourPointerColor =
                it.getColor(ColorIds.dial_clock_hour_pointer_color_15)
            mCyroTiaHourPointerColorNight =
                it.getColor(ColorIds.dial_clock_hour_pointer_color_night_15)
            mCyroTiaMinutePointerColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_color_15)
            mCyroTiaMinutePointerColorNight =
                it.getColor(ColorIds.dial_clock_minute_pointer_color_night_15)
            mCyroTiaMinutePointerStartColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_start_color)
            mCyroTiaMinutePointerEndColor =
                it.getColor(ColorIds.dial_clock_minute_pointer_end_color)
            mCyroTiaPointShaderColor =
                it.getColor(ColorIds.dial_clock_pointer_shader_color)
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mSecondPointerColor = ColorUtil.getAttrColor(context, AttrIds.couiColorPrimary)
        adapterDarkColor()
    }

    /**
     * Call order sets the stacking, since later calls paint over earlier ones. The second hand and
     * its cap end up above the hour hand, the minute hand and their shared cap.
     */
    public override fun onDraw(canvas: Canvas) {
        drawHourPointer(canvas)
        drawMinutePointer(canvas)
        drawPointerMidCap(canvas)
        drawSecondPointer(canvas)
        drawSecondPointerMidCap(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The center is half of each side as a Float; for example, a 400 by 300 view gives (200.0,
        // 150.0). It is replaced on every size change, but a gradient already built into a paint
        // keeps the coordinates it was created with.
        mCenterPoint = PointF(w / TWO, h / TWO)
    }

    /*绘制时针*/
    abstract fun drawHourPointer(canvas: Canvas)

    /*绘制分针*/
    abstract fun drawMinutePointer(canvas: Canvas)

    /*绘制指针中间圆*/
    abstract fun drawPointerMidCap(canvas: Canvas)

    /*绘制秒针*/
    abstract fun drawSecondPointer(canvas: Canvas)

    /*绘制秒针中间圆*/
    abstract fun drawSecondPointerMidCap(canvas: Canvas)

    /**
     * 根据指针信息返回一个paint
     */
    fun getPointerPaint(
        color: Int,
        width: Float,
        length: Float = 0f,
        startColor: Int = -1,
        endColor: Int = -1
    ): Paint {
        // With the default length of 0, no shader is set, so startColor and endColor are read only
        // when a positive length is passed.
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            this.color = color
            strokeCap = Paint.Cap.ROUND
            strokeWidth = width
            // The light mode has no gradient color and shadow effect
            if (!AppFeatureUtils.isLightOs()) {
                if (length > 0) {
                    // The gradient runs from the center straight up by length pixels, from
                    // startColor to endColor, and CLAMP holds the end colors beyond that span. For
                    // example, center (200, 200) with length 120 spans y 200 to y 80. A rotated
                    // canvas rotates the gradient along with the hand.
                    shader = LinearGradient(
                        mCenterPoint.x,
                        mCenterPoint.y,
                        mCenterPoint.x,
                        mCenterPoint.y - length,
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP
                    )
                }
                // The shadow is applied under the same non-light OS condition as the gradient,
                // with the X and Y resource values as its offsets and the shader color resource as
                // its color.
                setShadowLayer(mPointShaderB, mPointShaderX, mPointShaderY, mCyroTiaPointShaderColor)
            }
        }
    }

    companion object {

        private const val TAG = "CyroTiaView"

        // 每小时间的度数
        const val PER_HOUR_DEGREE = 30F

        // 每分钟的度数
        const val PER_MINUTE_DEGREE = 6F

        /**
         * Spreads 6 degrees over 1000 units, so each unit is 0.006 degrees. For example, 15000
         * units give 90 degrees, while PER_MINUTE_DEGREE gives 6 degrees for each whole unit.
         */
        const val PER_SECOND_DEGREE = 6 / 1000f

        // 表盘指针 总共60s (1/60)
        const val TIME_UNIT = 60F

        /**
         * A Float divisor makes w / TWO a Float division. For example, 401 / 2F gives 200.5 rather
         * than the integer result 200.
         */
        const val TWO = 2F
    }
}
