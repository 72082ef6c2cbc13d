/*
 * Draws the hour, minute and second hands and a centre cap of an analog clock, rotating each hand
 * around the view's centre by angles computed from the time fields of a CyroTiaModel. The init
 * block loads sizes and colours from resources, and the lazy paints are built from those values
 * the first time a hand is drawn. Every draw method picks its day or night paint from isDark.
 * setData replaces the model and update hands it to CyroTiaViewModel.updateTime; both schedule a
 * redraw. onSizeChanged must run before onDraw because it is what sets centerPoint.
 */
package com.coloros.refusedesktop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import app.cyrotia.CyroTiaViewModel
import app.resources.ColorIds
import app.resources.DimenRes
import com.coloros.refusedesktop.model.CyroTiaModel
import kotlin.properties.Delegates

/**
 * The Q requirement matches isForceDarkAllowed in init, which needs API 29.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class OOSCyroTiaPointer15 : View {

    // 指针粗细和长度
    private var hourPointerWidth by Delegates.notNull<Float>()
    /**
     * Each notNull field throws IllegalStateException if read before init assigns it, so every
     * field here must be set in the resources block.
     */
    private var hourPointerLength by Delegates.notNull<Float>()
    private var minutePointerWidth by Delegates.notNull<Float>()
    private var minutePointerLength by Delegates.notNull<Float>()
    private var secondPointerWidth by Delegates.notNull<Float>()
    private var secondPointerLength by Delegates.notNull<Float>()
    /**
     * These three become the shadow of every hand paint: X and Y are the offsets and B is the blur
     * radius passed to setShadowLayer.
     */
    private var pointShaderX by Delegates.notNull<Float>()
    private var pointShaderY by Delegates.notNull<Float>()
    private var pointShaderB by Delegates.notNull<Float>()
    /**
     * This is a diameter, because drawPointerMidCap halves it to get the cap radius.
     */
    private var pointerCircleWidth by Delegates.notNull<Float>()

    // 指针在深夜模式下的颜色值
    private var cyroTiaHourPointerColorNight by Delegates.notNull<Int>()
    private var cyroTiaMinutePointerColorNight by Delegates.notNull<Int>()

    // 指针投影的颜色
    private var cyroTiaPointShaderColor by Delegates.notNull<Int>()

    // 指针在非深夜模式下的颜色值
    private var cyroTiaHourPointerColor by Delegates.notNull<Int>()
    private var cyroTiaMinutePointerColor by Delegates.notNull<Int>()
    private var hourPointerColor by Delegates.notNull<Int>()
    private var minutePointerColor by Delegates.notNull<Int>()

    // 秒针颜色
    private var secondPointerColor by Delegates.notNull<Int>()
    private var cyroTiaPointNodeColor by Delegates.notNull<Int>()
    private var cyroTiaPointNodeColorNight by Delegates.notNull<Int>()
    /**
     * This is set only in onSizeChanged, so drawing before the view has a size throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var centerPoint: PointF
    /**
     * Each draw method reads this to choose between its dark and bright paint.
     */
    private var isDark: Boolean = false
    private var rectBg: RectF? = null

    // 表盘数据模型
    private var cyroTiaModel = CyroTiaModel()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    init {
        // Turning off forced dark keeps the system from recolouring the hands; night colours come
        // only from adapterDarkColor.
        isForceDarkAllowed = false
        val resources = context.resources
        // If resources is null the block is skipped, and the notNull fields stay unset until
        // something reads them and throws.
        resources?.run {
            hourPointerWidth =
                getDimension(DimenRes.oos_dial_clock_hour_pointer_width_15)
            hourPointerLength =
                getDimension(DimenRes.oos_dial_clock_hour_pointer_length_15)
            minutePointerWidth =
                getDimension(DimenRes.oos_dial_clock_minute_pointer_width_15)
            minutePointerLength =
                getDimension(DimenRes.oos_dial_clock_minute_pointer_length_15)
            secondPointerWidth =
                getDimension(DimenRes.oos_dial_clock_second_pointer_width_15)
            secondPointerLength =
                getDimension(DimenRes.oos_dial_clock_second_pointer_length_15)
            pointShaderX =
                getDimension(DimenRes.oos_dial_clock_pointer_shader_x_15)
            pointShaderY =
                getDimension(DimenRes.oos_dial_clock_pointer_shader_y_15)
            pointShaderB =
                getDimension(DimenRes.oos_dial_clock_pointer_shader_b_15)
            pointerCircleWidth =
                getDimension(DimenRes.oos_dial_clock_pointer_circle_width_15)
            // 深夜模式指针的颜色
            cyroTiaHourPointerColorNight =
                getColor(ColorIds.oos_dial_clock_hour_pointer_color_night)
            cyroTiaMinutePointerColorNight =
                getColor(ColorIds.oos_dial_clock_minute_pointer_color_night)
            // 指针投影的颜色
            cyroTiaPointShaderColor =
                getColor(ColorIds.oos_dial_clock_pointer_shader_color)
            // 非深夜模式指针的颜色
            cyroTiaHourPointerColor = getColor(ColorIds.dial_clock_hour_pointer_color)
            cyroTiaMinutePointerColor =
                getColor(ColorIds.oos_dial_clock_minute_pointer_color)
            secondPointerColor = getColor(ColorIds.oos_dial_clock_second_pointer_color)
            // 指针中间原点颜色
            cyroTiaPointNodeColor = getColor(ColorIds.oos_dial_clock_pointer_node_color)
            cyroTiaPointNodeColorNight =
                getColor(ColorIds.oos_dial_clock_pointer_node_night_color)
        }
        // 判断是否是深夜模式
        adapterDarkColor()
    }

    // 根据深夜模式适配颜色
    private fun adapterDarkColor() {
        // Night mode is judged from the current model, so it has to be recomputed whenever the
        // model or its time changes.
        isDark = CyroTiaViewModel.isNightMode(cyroTiaModel)
        if (isDark) {
            hourPointerColor = cyroTiaHourPointerColorNight
            minutePointerColor = cyroTiaMinutePointerColorNight
        } else {
            hourPointerColor = cyroTiaHourPointerColor
            minutePointerColor = cyroTiaMinutePointerColor
        }
    }

    // 绘制时针
    private fun drawHourPointer(canvas: Canvas) {
        // Minutes add a fractional hour so the hand moves between marks. For 3:30, (3 + 30/60) *
        // 30 = 105 degrees. An hour of 15 gives 450 degrees, which draws the same as 90.
        val degree = (cyroTiaModel.mHour + cyroTiaModel.mMinute / TIME_UNIT) * PER_HOUR_DEGREE
        val paint = if (isDark) {
            mHourPointerDarkPaint
        } else {
            mHourPointerBrightPaint
        }
        // Saving and restoring keeps this rotation from carrying into the next hand's drawing.
        canvas.save()
        // The line is drawn straight up from the centre, so 0 degrees is twelve o'clock and
        // positive angles turn clockwise.
        canvas.rotate(degree, centerPoint.x, centerPoint.y)
        canvas.drawLine(
            centerPoint.x,
            centerPoint.y,
            centerPoint.x,
            centerPoint.y - hourPointerLength,
            paint
        )
        canvas.restore()
    }

    // 绘制分针
    private fun drawMinutePointer(canvas: Canvas) {
        // Seconds add a fractional minute. For 10 min 30 s, (10 + 30/60) * 6 = 63 degrees.
        val degree = (cyroTiaModel.mMinute + cyroTiaModel.mSecond / TIME_UNIT) * PER_MINUTE_DEGREE
        val paint = if (isDark) {
            mMinutePointerDarkPaint
        } else {
            mMinutePointerBrightPaint
        }
        canvas.save()
        canvas.rotate(degree, centerPoint.x, centerPoint.y)
        canvas.drawLine(
            centerPoint.x,
            centerPoint.y,
            centerPoint.x,
            centerPoint.y - minutePointerLength,
            paint
        )
        canvas.restore()
    }

    // 绘制指针原点
    private fun drawPointerMidCap(canvas: Canvas) {
        val paint = if (isDark) {
            mPointerMidCapDarkPaint
        } else {
            mPointerMidCapBrightPaint
        }
        canvas.drawCircle(centerPoint.x, centerPoint.y, pointerCircleWidth / TWO, paint)
    }

    // 绘制秒针
    private fun drawSecondPointer(canvas: Canvas) {
        // 根据实际时间计算秒针的旋转角度
        val degree = (cyroTiaModel.mSecond * 1000 + cyroTiaModel.mMilliSecond) * PER_SECOND_DEGREE
        // Counting milliseconds makes the hand sweep instead of ticking. For 15 s 500 ms, 15500 *
        // 0.006 = 93 degrees.
        canvas.save()
        canvas.rotate(degree, centerPoint.x, centerPoint.y)
        canvas.drawLine(
            centerPoint.x,
            centerPoint.y,
            centerPoint.x,
            centerPoint.y - secondPointerLength,
            mSecondPointerPaint
        )
        canvas.restore()
    }

    // 创建带投影的指针画笔
    private fun getPointerPaint(color: Int, strokeWidth: Float): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            // A round cap with FILL_AND_STROKE turns drawLine into a bar with rounded ends whose
            // thickness is strokeWidth.
            style = Paint.Style.FILL_AND_STROKE
            setColor(color)
            strokeCap = Paint.Cap.ROUND
            setStrokeWidth(strokeWidth)
            // The shadow values are read when the paint is built, so the resource fields must
            // already be set by then.
            setShadowLayer(pointShaderB, pointShaderX, pointShaderY, cyroTiaPointShaderColor)
        }

    /**
     * Each lazy paint is built once, on first use, and keeps the colours it read at that moment.
     * Day and night paints are separate objects so a mode switch only swaps which one is used. The
     * cap paints have no shadow.
     */
    private val mPointerMidCapBrightPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = cyroTiaPointNodeColor
        }
    }

    /**
     * The second hand uses one paint in both modes.
     */
    private val mSecondPointerPaint: Paint by lazy {
        getPointerPaint(secondPointerColor, secondPointerWidth)
    }

    private val mMinutePointerBrightPaint: Paint by lazy {
        getPointerPaint(cyroTiaMinutePointerColor, minutePointerWidth)
    }

    private val mHourPointerBrightPaint: Paint by lazy {
        getPointerPaint(cyroTiaHourPointerColor, hourPointerWidth)
    }

    private val mPointerMidCapDarkPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color =
                cyroTiaPointNodeColorNight
        }
    }
    private val mMinutePointerDarkPaint: Paint by lazy {
        getPointerPaint(cyroTiaMinutePointerColorNight, minutePointerWidth)
    }
    private val mHourPointerDarkPaint: Paint by lazy {
        getPointerPaint(cyroTiaHourPointerColorNight, hourPointerWidth)
    }

    /**
     * Later draws land on top, so the cap, drawn last, covers where the three hands meet.
     */
    override fun onDraw(canvas: Canvas) {
        drawHourPointer(canvas)
        drawMinutePointer(canvas)
        drawSecondPointer(canvas)
        drawPointerMidCap(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d(TAG, "w:$w h:$h")
        rectBg = RectF(0F, 0F, w.toFloat(), h.toFloat())
        // The centre is half of the width and height, so the hands pivot in the middle of the view
        // whatever its size.
        centerPoint = PointF(w.toFloat() / TWO, h.toFloat() / TWO)
    }

    /**
     * This recomputes isDark for the new model before the redraw so the right paints are picked.
     */
    fun setData(cyroTiaModel: CyroTiaModel) {
        this.cyroTiaModel = cyroTiaModel
        Log.d(TAG, "setData() dialData=$cyroTiaModel")
        adapterDarkColor()
        this.postInvalidateOnAnimation()
    }

    /**
     * Each call passes the current model to updateTime and then schedules a redraw on the next
     * animation frame. Calling it every frame keeps the second hand sweeping.
     */
    fun update() {
        val viewModel = CyroTiaViewModel
        viewModel.updateTime(cyroTiaModel)
        // The colour state is reassigned only when the night mode result differs from the stored
        // flag.
        if (isDark != viewModel.isNightMode(cyroTiaModel)) {
            adapterDarkColor()
        }
        this.postInvalidateOnAnimation()
    }

    companion object {
        private const val TAG = "OOSDialClockPointer15"
        /**
         * This is 0.006 degrees per millisecond, which gives 360 degrees over 60000 ms.
         */
        private const val PER_SECOND_DEGREE = 360F / 60F / 1000F
        private const val PER_MINUTE_DEGREE = 360F / 60F
        private const val PER_HOUR_DEGREE = 360F / 12F
        /**
         * Dividing by 60 turns minutes into a fraction of an hour and seconds into a fraction of a
         * minute.
         */
        private const val TIME_UNIT = 60F
        private const val TWO = 2F
    }
}
