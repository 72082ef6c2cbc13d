/*
 * Draws a clock time as separate text views for the hour, minute and second tens and ones digits,
 * two colons and an AM/PM label. Every digit view gets one shared width so the digits stay in
 * place as they change. ensureInflated inflates the layout on first use, then sizes and colors the
 * views and draws the current time; setData, updateSize and getTalkBackMsg all go through it.
 * updateTime reads the formatted time string by fixed character positions into the digit views.
 * measureDigits stores the width, height and pixel size that applyTextSizes and the top-margin
 * calculation read, so measuring must come before applying.
 */
package com.oplus.alarmclock.view.dial

import android.content.Context
import android.graphics.Paint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import color.ColorUtil
import com.oplus.alarmclock.databinding.AlarmCyroTiaTextLinearBinding
import app.resources.AttrIds
import app.resources.DimenRes
import app.resources.StringIds
import app.ui.ColonHelper
import utils.DeviceUtils
import utils.DeviceUtils.LayoutType
import app.util3.TextWeightUtils
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class AlarmCyroTiaTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Forces left-to-right so hours stay left of minutes and seconds even under a right-to-left
     * locale.
     */
    init {
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    // 宽高固定的等宽数字
    private var widestDigit: String? = null
    /**
     * Pixel width of the widest digit from the last measureDigits call; applyTextSizes gives every
     * digit view this width.
     */
    private var digitWidth = 0f

    /**
     * Full font box height from the last measurement; updateTextSize uses it to center the digits
     * in the dial.
     */
    private var digitHeight = 0f

    /**
     * Already-scaled pixel size from the last measureDigits call, applied to the digits and
     * colons.
     */
    private var textSize = 0f

    /**
     * Pixel size for the AM/PM label, set by updateTextSize, or by updateSize when it is given a
     * positive size.
     */
    private var amPmTextSize = 0f

    /**
     * The start or end AM/PM view picked by inflateViews; null until inflation, so the calls using
     * it do nothing before then.
     */
    private var amPmView: TextView? = null

    /**
     * updateTextSize sets this to the centering offset, and applyTopMargin replaces it with the
     * resulting total margin.
     */
    var mMarginTop = 0

    /**
     * Only read by updateTextSize, to choose between the 58sp and 68sp digit sizes.
     */
    private var uiMode = DeviceUtils.LayoutType.NORMAL

    private var marginApplied = false

    /**
     * Default-locale formatter that supplies the ten digit glyphs, which can be non-Latin digits
     * in some locales.
     */
    private var numberFormat = NumberFormat.getInstance()

    private lateinit var viewBinding: AlarmCyroTiaTextLinearBinding

    /**
     * True when the default country code is found in "JP,VN"; there the hour tens digit is hidden
     * below ten even in 24-hour mode.
     */
    private var isJpVnLocale = false

    private var amText = context.resources.getString(StringIds.am)
    private var pmText = context.resources.getString(StringIds.pm)

    /**
     * Size that updateSize uses instead of its spec while hovering with the AM/PM label visible.
     */
    private var defaultTextSize =
        context.resources.getDimension(DimenRes.text_size_sp_58)
    private var isHover = false


    /**
     * Positions 3 and 4 hold the minute digits in the eight-character string built by updateTime.
     */
    private fun setMinute(timeStr: CharSequence) {
        viewBinding.minuteStartTv.text = timeStr[3].toString() // Minutes tens digit
        viewBinding.minuteEndTv.text = timeStr[4].toString() // Minutes ones digit
    }

    /**
     * Positions 6 and 7 hold the seconds digits of the same string.
     */
    private fun setSecond(timeStr: CharSequence) {
        viewBinding.secondStartTv.text = timeStr[6].toString() // Seconds tens digit
        viewBinding.secondEndTv.text = timeStr[7].toString() // Seconds ones digit
    }

    /**
     * Applies the appropriate typeface to all text views
     *
     * @param viewBinding The view binding containing all text view references
     */
    private fun setTypeface(viewBinding: AlarmCyroTiaTextLinearBinding) {
        // Android 11 and up get the bold weight, while older releases get the default typeface;
        // the AM/PM views are not touched here.
        if (DeviceUtils.isAboveAndroid11()) {
            TextWeightUtils.setBoldTypeface(viewBinding.hourStartTv)
            TextWeightUtils.setBoldTypeface(viewBinding.hourEndTv)
            TextWeightUtils.setBoldTypeface(viewBinding.minuteStartTv)
            TextWeightUtils.setBoldTypeface(viewBinding.minuteEndTv)
            TextWeightUtils.setBoldTypeface(viewBinding.secondStartTv)
            TextWeightUtils.setBoldTypeface(viewBinding.secondEndTv)
            TextWeightUtils.setBoldTypeface(viewBinding.colonStartTv)
            TextWeightUtils.setBoldTypeface(viewBinding.colonEndTv)
        } else {
            TextWeightUtils.applyDefaultTypeface(viewBinding.hourStartTv)
            TextWeightUtils.applyDefaultTypeface(viewBinding.hourEndTv)
            TextWeightUtils.applyDefaultTypeface(viewBinding.minuteStartTv)
            TextWeightUtils.applyDefaultTypeface(viewBinding.minuteEndTv)
            TextWeightUtils.applyDefaultTypeface(viewBinding.secondStartTv)
            TextWeightUtils.applyDefaultTypeface(viewBinding.secondEndTv)
            TextWeightUtils.applyDefaultTypeface(viewBinding.colonStartTv)
            TextWeightUtils.applyDefaultTypeface(viewBinding.colonEndTv)
        }
    }

    /**
     * 应用 Top Margin
     */
    fun applyTopMargin() {
        // Does nothing while the view has no layout params; the cast throws if the parent's params
        // carry no margins.
        layoutParams?.let {
            val params = it as ViewGroup.MarginLayoutParams

            // Trace: topMargin 10 and mMarginTop 278 give a margin of 288 and mMarginTop 288, and
            // a second call sees 288 == 288 and adds nothing. If updateTextSize resets mMarginTop
            // to 278, the next call adds 278 to 288.
            if (!marginApplied || params.topMargin != mMarginTop) {
                marginApplied = true
                params.topMargin += mMarginTop
                mMarginTop = params.topMargin
            }

            // Reassigning the params makes the view lay itself out again with the new margin.
            this.layoutParams = params
        }
    }

    /**
     * 获取当前视图中的文本，如果是隐藏的则返回空字符串
     *
     * @param view TextView
     * @return String 文本内容
     */
    fun getTextIfVisible(view: TextView): String {
        // Views that are GONE or INVISIBLE add nothing, so the result holds only what is shown.
        return if (view.visibility == View.VISIBLE) view.text.toString() else ""
    }

    /**
     * 更新文字颜色
     * @param context 上下文对象
     */
    fun updateTextColor(context: Context) {
        // Only the minute digits, the second colon and the seconds are recolored; the hour digits,
        // first colon and AM/PM label are left as they are.
        val textColor = ColorUtil.getAttrColor(context, AttrIds.couiColorPrimaryText)
        viewBinding.minuteStartTv.setTextColor(textColor)
        viewBinding.minuteEndTv.setTextColor(textColor)
        viewBinding.colonEndTv.setTextColor(textColor)
        viewBinding.secondStartTv.setTextColor(textColor)
        viewBinding.secondEndTv.setTextColor(textColor)
    }

    /**
     * 设置文字大小
     */
    fun updateTextSize(context: Context) {
        // 更新最大可量测的文字数字
        val resources = context.resources
        val textSize = resources.getDimension(DimenRes.text_size_sp_58)
        // Large horizontal or vertical layouts use 68sp digits, and every other mode uses 58sp.
        val spec =
            if (LayoutType.LARGE_HORIZONTAL == uiMode || LayoutType.LARGE_VERTICAL == uiMode) {
                resources.getDimension(DimenRes.text_size_sp_68)
            } else {
                textSize
            }
        measureDigits(spec)

        val dialHeight = resources.getDimension(DimenRes.layout_dp_252)
        // Centers the digit row in the 252dp dial: a 756px dial and a 200px digit height give a
        // 278px top margin.
        mMarginTop = ((dialHeight - digitHeight) / 2).toInt()
        amPmTextSize = DeviceUtils.scaledFontSizeDefault(
            resources.getDimension(DimenRes.text_size_sp_20)
        )
    }

    /**
     * 初始化布局
     */
    fun inflateViews() {
        // Attaches the inflated views to this layout; any viewBinding access before this throws,
        // which is why the public entry points call ensureInflated first.
        viewBinding = AlarmCyroTiaTextLinearBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        setTypeface(viewBinding)

        val colonFontFamily = ColonHelper.getFontFamily()
        ColonHelper.setColon(
            viewBinding.colonStartTv, colonFontFamily,
            DimenRes.world_clock_dial_colon_offset
        )
        ColonHelper.setColon(
            viewBinding.colonEndTv, colonFontFamily,
            DimenRes.world_clock_dial_colon_offset
        )

        val defaultCountry: String = Locale.getDefault().country
        isJpVnLocale = "JP,VN".contains(defaultCountry)

        // CN/TW show AM/PM before the time, except in a right-to-left layout
        amPmView =
            if ("CN,TW".contains(defaultCountry) && !DeviceUtils.isRtlLayout()
            ) {
                viewBinding.amPmStartTv
            } else {
                viewBinding.amPmEndTv
            }
        // Only the chosen AM/PM view gets the default typeface here and, later, its text and
        // visibility.
        amPmView?.let {
            TextWeightUtils.applyDefaultTypeface(it)
        }
    }

    /**
     * Joins the visible parts in screen order with no separators and reads both AM/PM views. In
     * 12-hour mode at 9 o'clock the hidden tens digit leaves just "9" for the hour.
     */
    fun getTalkBackMsg(): String {
        ensureInflated()

        return buildString {
            append(getTextIfVisible(viewBinding.amPmStartTv))
            append(getTextIfVisible(viewBinding.hourStartTv))
            append(getTextIfVisible(viewBinding.hourEndTv))
            append(getTextIfVisible(viewBinding.colonStartTv))
            append(getTextIfVisible(viewBinding.minuteStartTv))
            append(getTextIfVisible(viewBinding.minuteEndTv))
            append(getTextIfVisible(viewBinding.colonEndTv))
            append(getTextIfVisible(viewBinding.secondStartTv))
            append(getTextIfVisible(viewBinding.secondEndTv))
            append(getTextIfVisible(viewBinding.amPmEndTv))
        }
    }

    fun measureDigits(spec: Float) {
        val paint = Paint()
        paint.textSize = DeviceUtils.scaledFontSizeDefault(spec)
        paint.typeface = DeviceUtils.getSystemTypeface(false)
        TextWeightUtils.applyDefaultTypeface(paint)

        var widest = 0F
        // The let block yields null, so the elvis branch runs either way and all ten locale digits
        // are measured on every call; a stored widestDigit only seeds the starting width.
        val digits =
            widestDigit?.let {
                widest = paint.measureText(it)
                null
            } ?: with(numberFormat) {
                arrayOf(
                    format(0),
                    format(1),
                    format(2),
                    format(3),
                    format(4),
                    format(5),
                    format(6),
                    format(7),
                    format(8),
                    format(9)
                )
            }

        digits?.forEach {
            val width = paint.measureText(it)
            widest = widest.coerceAtLeast(width)
            // Ties go to the later digit: widths of 30 for "0" and 32 for "4" leave widest at 32
            // and widestDigit at "4".
            if (widest == width) {
                widestDigit = it
            }
        }

        digitWidth = widest
        textSize = paint.textSize
        val fontMetrics = paint.fontMetrics
        // Bottom minus top spans the whole font box, not just the digit glyphs.
        digitHeight = abs(fontMetrics.bottom - fontMetrics.top)
    }

    /**
     * Updates the AM/PM indicator based on current time and format
     *
     * @param calendar The calendar with current time
     * @param is12Hour Whether the time is displayed in 12-hour format
     */
    fun updateAmPm(calendar: Calendar, is12Hour: Boolean) {
        amPmView?.apply {
            if (is12Hour) {
                setVisibilityIfChanged(this, View.VISIBLE)
                val amPm = calendar.get(Calendar.AM_PM)
                text = if (amPm == Calendar.AM) amText else pmText
            } else {
                setVisibilityIfChanged(this, View.GONE)
            }
        }
    }

    /**
     * Sets the hour text based on the time format and current hour
     *
     * @param is12Hour Whether the time is displayed in 12-hour format
     * @param hour Hour value
     * @param timeStr Time string from calendar
     */
    fun setHourText(is12Hour: Boolean, hour: Int, timeStr: CharSequence) {
        var displayHour = hour
        // Calendar.HOUR reports noon and midnight as 0, which is shown as 12; the "hh" string
        // already holds "12" then.
        if (is12Hour && hour == 0) {
            displayHour = 12
        }

        // Handle hour digits based on locale and time format
        if ((is12Hour || isJpVnLocale) && displayHour < 10) {
            setVisibilityIfChanged(viewBinding.hourStartTv, View.GONE)
        } else {
            setVisibilityIfChanged(viewBinding.hourStartTv, View.VISIBLE)
            viewBinding.hourStartTv.text = timeStr[0].toString()
        }
        viewBinding.hourEndTv.text = timeStr[1].toString()
    }

    /**
     * Sizes are raw pixels, so the already-scaled size from measureDigits is not scaled again; the
     * view must already have layout params.
     */
    fun setViewSize(view: TextView, widthInt: Int, textSizeFloat: Float) {
        view.layoutParams.width = widthInt
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloat)
    }

    /**
     * 应用文本大小设置
     */
    fun applyTextSizes() {
        // toInt drops the fraction, so a measured 41.7px becomes 41px.
        val widthInt = digitWidth.toInt()
        val textSizeFloat = textSize

        setViewSize(viewBinding.hourStartTv, widthInt, textSizeFloat)
        setViewSize(viewBinding.hourEndTv, widthInt, textSizeFloat)
        setViewSize(viewBinding.minuteStartTv, widthInt, textSizeFloat)
        setViewSize(viewBinding.minuteEndTv, widthInt, textSizeFloat)
        setViewSize(viewBinding.secondStartTv, widthInt, textSizeFloat)
        setViewSize(viewBinding.secondEndTv, widthInt, textSizeFloat)
        // Colons get the digit text size but keep their layout width.
        viewBinding.colonStartTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloat)
        viewBinding.colonEndTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloat)
        amPmView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, amPmTextSize)

    }

    /**
     * 刷新文字大小
     * @param spec 文字大小
     * @param amPmTextSize 上下午文字大小
     */
    fun updateSize(
        spec: Float,
        amPmTextSize: Float = 0F
    ) {
        // On first use, ensureInflated sizes everything once with updateTextSize's values, and
        // this call then measures again with the given spec.
        var specNew = spec
        ensureInflated()
        amPmView?.let {
            // The default 0 keeps the current AM/PM size and never triggers the hover fallback.
            if (amPmTextSize > 0) {
                this.amPmTextSize = DeviceUtils.scaledFontSizeDefault(amPmTextSize)

                if (it.visibility == VISIBLE && isHover) {
                    specNew = defaultTextSize
                }
            }
        }

        measureDigits(specNew)
        // Must follow measureDigits, because it reads the digitWidth and textSize stored there.
        applyTextSizes()
    }

    /**
     * Sets the visibility only if it differs from the current one
     *
     * @param view The view to update
     * @param visibility The visibility to set
     */
    fun setVisibilityIfChanged(view: View, visibility: Int) {
        // Repeated per-second updates leave a view whose visibility already matches untouched.
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /**
     * Updates the time display with the current time
     *
     * @param calendar The calendar with current time to display
     */
    fun updateTime(calendar: Calendar) {
        // The 12/24-hour choice follows the system setting on each call rather than a stored flag.
        val is12Hour = !DateFormat.is24HourFormat(context)
        val hour = calendar.get(if (is12Hour) Calendar.HOUR else Calendar.HOUR_OF_DAY)
        // Two-digit fields keep the hours, minutes and seconds at positions 0–1, 3–4 and 6–7,
        // which the setters read directly.
        val timeFormat = if (is12Hour) "hh:mm:ss" else "HH:mm:ss"
        val timeStr = DateFormat.format(timeFormat, calendar)

        updateAmPm(calendar, is12Hour)
        setHourText(is12Hour, hour, timeStr)
        setMinute(timeStr)
        setSecond(timeStr)
    }

    fun setData(calendar: Calendar) {
        if (ensureInflated()) {
            // On the first call ensureInflated() draws the current time and returns false, so the
            // passed calendar is drawn at once; later calls post an update.
            post { updateTime(calendar) }
        } else {
            updateTime(calendar)
        }
    }

    fun setIsHover(isHover: Boolean) {
        this.isHover = isHover
    }

    fun setUiMode(uiMode: LayoutType?) {
        // Null falls back to NORMAL. The mode is read only by updateTextSize, which runs on first
        // inflation, so it must be set before the first ensureInflated to affect the initial size.
        this.uiMode = uiMode ?: LayoutType.NORMAL
    }

    /**
     * Returns false when this call did the inflation and drew the current time, and true when the
     * views already existed.
     */
    fun ensureInflated(): Boolean {
        if (!this::viewBinding.isInitialized) {
            inflateViews()
            // Measuring before applyTextSizes gives it the digitWidth and textSize it reads.
            updateTextSize(context)
            applyTextSizes()
            updateTextColor(context)

            val calendar = Calendar.getInstance()
            updateTime(calendar)
            return false
        }
        return true
    }

    companion object

}
