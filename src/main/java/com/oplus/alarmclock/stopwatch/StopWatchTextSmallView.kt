/*
 * Shows a stopwatch reading as pairs of digit TextViews separated by colons and a decimal point,
 * switching among three layouts by elapsed time. setElapsedTime stores the time, inflates the
 * binding on first use, picks SHORT, LONG or EXTRA_LONG from the range the time falls in, changes
 * view visibility only when that status changes, and then writes each two-digit field through
 * setDigitPair. Text size and color come from XML attributes, and every digit view is widened to
 * the widest localized digit. The binding and number format must exist before any display or
 * measuring call, which ensureInflated guarantees.
 */
package com.oplus.alarmclock.stopwatch

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.oplus.alarmclock.databinding.StopWatchSmallBinding
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.StyleableRes
import app.ui.ColonHelper
import utils.DeviceUtils
import app.util3.TextWeightUtils
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import kotlin.math.max

class StopWatchTextSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val SHORT = 1
        const val LONG = 2
        const val EXTRA_LONG = 3
        /**
         * Lengths in milliseconds: HOUR is 3,600,000 and DAY is 86,400,000, and together they
         * bound the status ranges.
         */
        const val HOUR: Long = 60 * 60 * 1000
        const val DAY: Long = 24 * HOUR
    }

    private lateinit var binding: StopWatchSmallBinding
    private lateinit var format: NumberFormat

    /**
     * The last time passed to setElapsedTime, in milliseconds; it is stored even while frozen.
     */
    var elapsedMillis: Long = 0

    /**
     * The width in pixels of the widest digit, set by measureDigits and used as the width of every
     * digit view.
     */
    var digitWidth: Float = 0f
    var textSize: Float = 0f
    var textColor: Int = 0
    /**
     * The cached widest digit; once it is set, measureDigits measures only this one string.
     */
    var widestDigit: String? = null

    /**
     * Starts at 0, which matches none of the status constants, so the first applyStatus call
     * always sets a layout.
     */
    private var status = 0
    /**
     * The zero from the locale number format, used to pad values that format to a single
     * character.
     */
    private var placeholder = ""

    /**
     * While true, setElapsedTime stores the time but does not redraw.
     */
    var frozen = false

    init {
        readAttributes(context, attrs)
    }

    /**
     * Without attrs nothing is read, so textSize and textColor keep their current values, which
     * are 0 on a fresh view.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val res = context.resources
            val defaultTextSize = res.getDimension(DimenRes.text_size_sp_14)
            // 调用styleable下生成的R类获取属性资源id
            val ta = res.obtainAttributes(attrs, StyleableRes.StopWatchTextSmallView)

            // 获取xml属性值
            textSize = ta.getDimension(StyleableRes.StopWatchTextSmallView_text_size, defaultTextSize)

            // The color falls back to a resource color when the attribute is absent.
            val defaultTextColor = res.getColor(ColorIds.text_black_alpha_60, null)
            textColor = ta.getColor(StyleableRes.StopWatchTextSmallView_text_color, defaultTextColor)

            ta.recycle()
        }
    }

    /**
     * Needs binding and format from inflateLayout, because measureDigits formats digits and the
     * setters touch the bound views.
     */
    fun applyTextStyle() {
        measureDigits(textSize)

        binding.let {
            setTextSize(it)
            setTextColor(it)
        }
    }

    fun inflateLayout(context: Context) {
        binding = StopWatchSmallBinding.inflate(LayoutInflater.from(context), this, true)

        // All three colons get the same text and the same offset resource.
        val colon = ColonHelper.getColonText()
        binding.let {
            ColonHelper.setColon(it.colonStartTv, colon, DimenRes.stopwatch_dial_small_colon_offset)
            ColonHelper.setColon(it.colonMiddleTv, colon, DimenRes.stopwatch_dial_small_colon_offset)
            ColonHelper.setColon(it.colonEndTv, colon, DimenRes.stopwatch_dial_small_colon_offset)
        }

        format = NumberFormat.getInstance()
        // Formatted by the same locale format as the digits, so the padding matches them.
        placeholder = format.format(0.toLong())

        // Forced left to right so the fields keep their order in right-to-left locales.
        this@StopWatchTextSmallView.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Inflates and styles only on first use; after that the isInitialized check makes the call do
     * nothing.
     */
    fun ensureInflated() {
         if (!::binding.isInitialized) {
             inflateLayout(context)
             applyTextStyle()
         }
    }

    fun measureDigits(textPixelSize: Float) {
            val textPaint = Paint()
            // Measures at the size DeviceUtils.scaledFontSizeDefault returns, and that size is
            // then written back to textSize.
            textPaint.textSize = DeviceUtils.scaledFontSizeDefault(textPixelSize)

            var widest = 0f
            widestDigit?.also {
                widest = textPaint.measureText(it)
            } ?: let {
                // Measures the ten localized digits 0 to 9.
                format.let { format ->
                    arrayOf(
                        format.format(0),
                        format.format(1),
                        format.format(2),
                        format.format(3),
                        format.format(4),
                        format.format(5),
                        format.format(6),
                        format.format(7),
                        format.format(8),
                        format.format(9)
                    )
                }.let { digits ->
                    digits.forEach { digit ->
                        val w = textPaint.measureText(digit)
                        widest = max(widest, w)
                        // After max, equality means this digit is at least as wide as every digit
                        // before it, so a later digit wins a tie; if all ten are equally wide, 9
                        // is kept.
                        if (widest == w) widestDigit = digit
                    }
                }
            }
        digitWidth = widest
        textSize = textPaint.textSize
    }

    fun setDigitPair(firstView: TextView, secondView: TextView, value: Long) {
        // Formats with the locale number format, so the digits are localized.
        val str = format.format(value)

        // Only the first two characters are shown, so 42 gives 4 and 2. A one-character result
        // such as 7 puts the zero placeholder first and 7 second.
        str.takeIf { it.length >= 2 }?.also {
            val fitstString = it.substring(0, 1)
            val string = it.substring(1, 2)
            firstView.setText(fitstString)
            secondView.setText(string)
        } ?: run {
            firstView.text = placeholder
            secondView.setText(str)
        }
    }

    private fun setTextSize(binding: StopWatchSmallBinding) {
        // The width is truncated to whole pixels.
        val width = digitWidth.toInt()
        val size = textSize

        binding.let {
            it.dayStartTv.setSizedText(width, size)
            it.dayEndTv.setSizedText(width, size)
            it.hourStartTv.setSizedText(width, size)
            it.hourEndTv.setSizedText(width, size)
            it.minuteStartTv.setSizedText(width, size)
            it.minuteEndTv.setSizedText(width, size)
            it.secondStartTv.setSizedText(width, size)
            it.secondEndTv.setSizedText(width, size)
            it.millisecondStartTv.setSizedText(width, size)
            it.millisecondEndTv.setSizedText(width, size)

            it.colonStartTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            it.colonMiddleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            it.colonEndTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            it.pointTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    /**
     * Fixing every digit view at the widest digit width keeps the fields from shifting as digits
     * change; the unit is pixels because textSize already holds a pixel value.
     */
    fun TextView.setSizedText(width: Int, size: Float) {
        this.layoutParams.width = width
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun setTextColor(binding: StopWatchSmallBinding) {
        val color = textColor

        binding.let {
            it.dayStartTv.setTextColor(color)
            it.dayEndTv.setTextColor(color)
            it.hourStartTv.setTextColor(color)
            it.hourEndTv.setTextColor(color)
            it.minuteStartTv.setTextColor(color)
            it.minuteEndTv.setTextColor(color)
            it.secondStartTv.setTextColor(color)
            it.secondEndTv.setTextColor(color)
            it.millisecondStartTv.setTextColor(color)
            it.millisecondEndTv.setTextColor(color)

            it.colonStartTv.setTextColor(color)
            it.colonMiddleTv.setTextColor(color)
            it.colonEndTv.setTextColor(color)
            it.pointTv.setTextColor(color)
        }
    }

    private fun setTypeface(binding: StopWatchSmallBinding) {
        binding.let {
            TextWeightUtils.applyDefaultTypeface(it.dayStartTv)
            TextWeightUtils.applyDefaultTypeface(it.dayEndTv)
            TextWeightUtils.applyDefaultTypeface(it.hourStartTv)
            TextWeightUtils.applyDefaultTypeface(it.hourEndTv)
            TextWeightUtils.applyDefaultTypeface(it.minuteStartTv)
            TextWeightUtils.applyDefaultTypeface(it.minuteEndTv)
            TextWeightUtils.applyDefaultTypeface(it.secondStartTv)
            TextWeightUtils.applyDefaultTypeface(it.secondEndTv)
            TextWeightUtils.applyDefaultTypeface(it.millisecondStartTv)
            TextWeightUtils.applyDefaultTypeface(it.millisecondEndTv)

            TextWeightUtils.applyDefaultTypeface(it.colonStartTv)
            TextWeightUtils.applyDefaultTypeface(it.colonMiddleTv)
            TextWeightUtils.applyDefaultTypeface(it.colonEndTv)
            TextWeightUtils.applyDefaultTypeface(it.pointTv)
        }
    }

    /**
     * The binding must exist before applyStatus changes visibility and updateDisplay writes the
     * digits.
     */
    fun refresh() {
        ensureInflated()
        val newStatus = getStatus()
        applyStatus(newStatus)
        updateDisplay(newStatus)
    }

    fun setElapsedTime(time: Long) {
        elapsedMillis = time
        ensureInflated()
        // Inflation still happens while frozen, so the views exist for a later refresh.
        if (frozen) return
        refresh()
    }

    /**
     * Writes minutes and seconds, then either hundredths of a second (short status)
     * or hours, plus days for the extra long status.
     */
    fun updateDisplay(newStatus: Int) {
        val binding = binding

        // For example, 3,723,456 ms gives 62 % 60 = 2 minutes and 3,723 % 60 = 3 seconds; as a
        // LONG status it also shows 1 hour.
        val minutes = elapsedMillis / (60 * 1000) % 60
        val seconds = elapsedMillis / 1000 % 60
        var milli = elapsedMillis % 1000

        binding.let {
            setDigitPair(it.minuteStartTv, it.minuteEndTv, minutes)
            setDigitPair(it.secondStartTv, it.secondEndTv, seconds)

            when(newStatus) {
                SHORT -> {
                    // Hundredths of a second: 65,432 ms leaves 432, which is shown as 43.
                    milli /= 10
                    setDigitPair(it.millisecondStartTv, it.millisecondEndTv, milli)
                }
                else -> {
                    // Hours wrap at 24 because whole days go to the day fields.
                    var hours = elapsedMillis / HOUR % 24
                    setDigitPair(it.hourStartTv, it.hourEndTv, hours)

                    if (newStatus == EXTRA_LONG) {
                        hours = elapsedMillis / DAY
                        // Below ten days the leading day view is hidden, so 3 days shows a single
                        // 3 rather than 03.
                        it.dayStartTv.visibility = if (hours < 10) GONE else VISIBLE
                        setDigitPair(it.dayStartTv, it.dayEndTv, hours)
                    }
                }
            }
        }
    }

    /**
     * A time below HOUR is SHORT and one below DAY is LONG; anything else, including a negative
     * time, is EXTRA_LONG.
     */
    private fun getStatus(): Int {
        return when(elapsedMillis) {
            in 0..< HOUR -> SHORT
            in HOUR..< DAY -> LONG
            else -> EXTRA_LONG
        }
    }

    fun applyStatus(newStatus: Int) {
        // Visibility changes only when the status changes, so repeated refreshes within one range
        // do no view work.
        if (newStatus != status) {
            status = newStatus
            val binding = binding
            when(newStatus) {
                SHORT -> {
                    binding.setShort()
                }
                LONG -> {
                    binding.setLong()
                }
                EXTRA_LONG -> {
                    binding.setExtraLong()
                }
            }
        }
    }

    /**
     * dayStartTv visibility is left to updateDisplay, which sets it from the day count.
     */
    private fun StopWatchSmallBinding.setExtraLong() {
        dayEndTv.visibility = VISIBLE
        colonStartTv.visibility = VISIBLE
        hourStartTv.visibility = VISIBLE
        hourEndTv.visibility = VISIBLE
        colonMiddleTv.visibility = VISIBLE
        pointTv.visibility = GONE
        millisecondStartTv.visibility = GONE
        millisecondEndTv.visibility = GONE
    }

    private fun StopWatchSmallBinding.setLong() {
        dayStartTv.visibility = GONE
        dayEndTv.visibility = GONE
        colonStartTv.visibility = GONE
        hourStartTv.visibility = VISIBLE
        hourEndTv.visibility = VISIBLE
        colonMiddleTv.visibility = VISIBLE
        pointTv.visibility = GONE
        millisecondStartTv.visibility = GONE
        millisecondEndTv.visibility = GONE
    }

    private fun StopWatchSmallBinding.setShort() {
        dayStartTv.visibility = GONE
        dayEndTv.visibility = GONE
        colonStartTv.visibility = GONE
        hourStartTv.visibility = GONE
        hourEndTv.visibility = GONE
        colonMiddleTv.visibility = GONE
        pointTv.visibility = VISIBLE
        millisecondStartTv.visibility = VISIBLE
        millisecondEndTv.visibility = VISIBLE
        // The point shows the decimal separator of the default locale, which is a comma in some
        // locales.
        pointTv.text = DecimalFormatSymbols.getInstance().let {
            it.decimalSeparator.toString()
        }
    }
}
