/*
 * Shows stopwatch elapsed time as single-digit TextViews, switching between a
 * minutes-seconds-hundredths layout under one hour, an hours-minutes-seconds layout under one day,
 * and a days-hours-minutes-seconds layout from one day on. Setting time calls updateTimeText. That
 * method first lets updateDisplayMode rebuild the child views when the range changes, then splits
 * the millisecond value into two-digit pairs. Sizing is shared state: readAttributes and
 * updateTextSize feed measureDigits, which records the widest localized digit width and pixel text
 * size. applySizes then gives those values to every digit, colon and point view. The view forces
 * left-to-right order, and computeMetrics derives marginTop, which adjustTopMargin adds onto the
 * layout params.
 */
package com.oplus.alarmclock.stopwatch

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.LayoutDirection
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.AttrIds
import app.resources.DimenRes
import app.resources.StyleableRes
import color.ColorUtil
import app.ui.ColonHelper
import utils.DeviceUtils
import utils.DeviceUtils.LayoutType
import app.util3.TextWeightUtils
import com.oplus.alarmclock.databinding.StopWatchExtraLongBinding
import com.oplus.alarmclock.databinding.StopWatchLongBinding
import com.oplus.alarmclock.databinding.StopWatchShortBinding
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Holds view references only for the layout currently inflated; fields for digits that layout
 * lacks are null, and every method reaches them through safe calls so all three layouts share the
 * same code.
 */
class StopWatchTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var textSize = 0f
    /**
     * Each assignment stores the value and, unless updateSuspended is set, reformats every digit
     * view, rebuilding the layout first if the time range changed.
     */
    var time: Long = 0
        set(value) {
            field = value
            if (updateSuspended) return
            updateTimeText()
        }
    /**
     * Pixel sizes read in readAttributes; they stay 0 when the view is built without an
     * AttributeSet.
     */
    private var maxTextSize = 0f
    private var minTextSize = 0f
    private var parentHeight = 0f

    /**
     * Width in pixels of the widest localized digit at the current text size; applySizes gives
     * this width to every digit view so each keeps a fixed width while its text changes.
     */
    private var digitWidth = 0f
    private var largeTextSize = 0f
    private var hover = false
    private var textColor = 0
    /**
     * Starts at 0, which matches none of the TIME_MODE constants, so the first updateDisplayMode
     * call always inflates a layout.
     */
    private var timeMode = 0
    private var uiMode: LayoutType = LayoutType.NORMAL

    /**
     * Digit string that measured widest on the first measureDigits call; later calls measure only
     * this string at the new size.
     */
    private var widestDigit: String? = null
    private lateinit var mNumberFormat: NumberFormat

    private var textHeight = 0

    /**
     * Set by computeMetrics, then replaced by adjustTopMargin with the resulting total top margin.
     */
    var marginTop = 0
        private set
    private var marginApplied = false

    /**
     * Localized zero, shown as the tens digit for single-digit values.
     */
    private var zeroText: String = ""

    private var colonStartTv: TextView? = null
    private var colonMiddleTv: TextView? = null
    private var colonEndTv: TextView? = null
    private var pointTv: TextView? = null

    private var dayStartTv: TextView? = null
    private var dayEndTv: TextView? = null

    private var hourStartTv: TextView? = null
    private var hourEndTv: TextView? = null

    private var minuteStartTv: TextView? = null
    private var minuteEndTv: TextView? = null

    private var secondStartTv: TextView? = null
    private var secondEndTv: TextView? = null

    private var millisecondStartTv: TextView? = null
    private var millisecondEndTv: TextView? = null

    companion object {
        private const val HOUR_LIMIT = 3600000L
        private const val DAY_LIMIT = 86400000L
        private const val HOUR_IN_MILLIS = 3600000L
        private const val DAY_IN_MILLIS = 86400000L
        private const val SECOND_IN_MILLIS = 1000L

        const val TIME_MODE_SECOND = 1
        const val TIME_MODE_MINUTE = 2
        const val TIME_MODE_DAY = 3

        private const val SECONDS_PER_MINUTE = 60L
        private const val HOURS_PER_DAY = 24L
        /**
         * Day counts below this hide the tens-of-days view.
         */
        private const val ZERO_THRESHOLD = 10

        /**
         * Turns the 0–999 millisecond remainder into hundredths, 0–99, so it fits one digit pair.
         */
        private const val MILLIS_DIVISOR = 10
    }

    private lateinit var mInflater: LayoutInflater

    private var updateSuspended = false

    /**
     * Order matters: initFormat creates mInflater and mNumberFormat before readAttributes reaches
     * measureDigits, which formats digits with mNumberFormat.
     */
    init {
        initTextColor(context)
        initFormat(context)
        readAttributes(context, attrs)
    }

    fun updateTopMargin() {
        adjustTopMargin(false)
    }

    /**
     * Adds marginTop onto the current top margin and stores the sum back in marginTop. Example:
     * topMargin 10 and marginTop 130 give 140 for both, so a second call sees them equal and does
     * not stack the offset. If new params arrive with topMargin 0, then 0 differs from 140 and the
     * sum becomes 140 again. Mid mode leaves the margin untouched.
     */
    fun adjustTopMargin(isMidMode: Boolean) {
        if (isMidMode) return
        if (layoutParams != null) {
            // Assumes the parent supplies MarginLayoutParams; any other params type throws
            // ClassCastException here.
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            if (!marginApplied || lp.topMargin != marginTop) {
                marginApplied = true
                lp.topMargin += marginTop
                marginTop = lp.topMargin
            }
            // Reassigning layoutParams makes the view request a new layout with the changed
            // margin.
            layoutParams = lp
        }
    }

    /**
     * Initialize text colors based on theme
     */
    fun initTextColor(context: Context) {
        // In the inflate methods only the seconds, point and millisecond views get this color; the
        // other views keep the color their layout sets.
        textColor = ColorUtil.resolveAttrColor(context, AttrIds.couiColorPrimaryText)
    }

    /**
     * Inflate view for time range greater than or equal to 24 hours
     */
    fun inflateExtraLongLayout() {
        // Attaches the inflated views to this view; earlier children must already be removed, as
        // updateDisplayMode does, or both layouts stay attached.
        val binding = StopWatchExtraLongBinding.inflate(mInflater, this, true)
        dayStartTv = binding.dayStartTv
        dayEndTv = binding.dayEndTv
        colonStartTv = binding.colonStartTv
        hourStartTv = binding.hourStartTv
        hourEndTv = binding.hourEndTv
        colonMiddleTv = binding.colonMiddleTv
        minuteStartTv = binding.minuteStartTv
        minuteEndTv = binding.minuteEndTv
        colonEndTv = binding.colonEndTv
        secondStartTv = binding.secondStartTv
        secondEndTv = binding.secondEndTv
        secondStartTv?.setTextColor(textColor)
        binding.secondEndTv.setTextColor(textColor)

        // Colon offsets are resolved from uiMode here, so setUiMode only affects layouts inflated
        // after it.
        val colonText = ColonHelper.getColonText()
        ColonHelper.setColon(
            binding.colonStartTv,
            colonText,
            getColonOffset(),
            getColonDefaultOffset()
        )
        ColonHelper.setColon(
            binding.colonMiddleTv,
            colonText,
            getColonOffset(),
            getColonDefaultOffset()
        )
        ColonHelper.setColon(
            binding.colonEndTv,
            colonText,
            getColonOffset(),
            getColonDefaultOffset()
        )
        applyFontStyle()
    }

    /**
     * Inflate view for time range greater than or equal to 1 hour
     */
    fun inflateLongLayout() {
        val binding = StopWatchLongBinding.inflate(mInflater, this, true)
        hourStartTv = binding.hourStartTv
        hourEndTv = binding.hourEndTv
        colonMiddleTv = binding.colonMiddleTv
        minuteStartTv = binding.minuteStartTv
        minuteEndTv = binding.minuteEndTv
        colonEndTv = binding.colonEndTv
        secondStartTv = binding.secondStartTv
        secondEndTv = binding.secondEndTv
        secondStartTv?.setTextColor(textColor)
        binding.secondEndTv.setTextColor(textColor)

        val colonText = ColonHelper.getColonText()
        ColonHelper.setColon(
            binding.colonMiddleTv,
            colonText,
            getColonOffset(),
            getColonDefaultOffset()
        )
        ColonHelper.setColon(
            binding.colonEndTv,
            colonText,
            getColonOffset(),
            getColonDefaultOffset()
        )
        applyFontStyle()
    }

    /**
     * Inflate view for time range less than 1 hour
     */
    fun inflateShortLayout() {
        val binding = StopWatchShortBinding.inflate(mInflater, this, true)
        minuteStartTv = binding.minuteStartTv
        minuteEndTv = binding.minuteEndTv
        colonEndTv = binding.colonEndTv
        secondStartTv = binding.secondStartTv
        secondEndTv = binding.secondEndTv
        pointTv = binding.pointTv
        millisecondStartTv = binding.millisecondStartTv
        millisecondEndTv = binding.millisecondEndTv

        secondStartTv?.setTextColor(textColor)
        binding.secondEndTv.setTextColor(textColor)
        binding.pointTv.setTextColor(textColor)
        binding.millisecondStartTv.setTextColor(textColor)
        binding.millisecondEndTv.setTextColor(textColor)

        val colonText = ColonHelper.getColonText()
        ColonHelper.setColon(
            binding.colonEndTv,
            colonText,
            getColonOffset(),
            getColonDefaultOffset()
        )
        // The point between seconds and hundredths uses the default locale's decimal separator,
        // such as a comma where that locale uses one.
        binding.pointTv.text = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
        applyFontStyle()
    }

    /**
     * Read layout attributes from resources
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without an AttributeSet the size fields keep 0, yet computeMetrics and updateTextSize
        // still run with those zeros.
        if (null != attrs) {
            context.resources?.let { res ->
                val defaultParentHeight = res.getDimension(DimenRes.layout_dp_252)
                val defaultMaxTextSize = res.getDimension(DimenRes.text_size_sp_28)
                val defaultMinTextSize = res.getDimension(DimenRes.text_size_sp_23)
                // Read from resources rather than the attribute array, so it does not vary by XML
                // attributes; updateTextSize uses it while hovering.
                largeTextSize = res.getDimension(DimenRes.text_size_sp_74)
                val array = res.obtainAttributes(attrs, StyleableRes.StopWatchTextView)
                parentHeight =
                    array.getDimension(StyleableRes.StopWatchTextView_parent_height, defaultParentHeight)
                maxTextSize =
                    array.getDimension(StyleableRes.StopWatchTextView_max_size, defaultMaxTextSize)
                minTextSize =
                    array.getDimension(StyleableRes.StopWatchTextView_min_size, defaultMinTextSize)
                array.recycle()
            }
        }
        computeMetrics()
        updateTextSize()
    }

    /**
     * Compute text metrics for sizing and positioning
     */
    fun computeMetrics() {
        val tempTextSize: Float = maxTextSize
        val paint = Paint()
        paint.textSize = DeviceUtils.scaledFontSizeDefault(tempTextSize)
        val fontMetrics = paint.fontMetrics
        // Full font height at maxTextSize, used only for the margin calculation below.
        textHeight = abs(fontMetrics.bottom - fontMetrics.top).toInt()
        // textHeight is an Int, so textHeight / 2 is integer division: parentHeight 400 px and
        // textHeight 61 give 100 + 30 = 130.
        val middle = parentHeight / 4 + textHeight / 2
        // Locales whose language code is "my" get an extra layout_dp_7 offset on top of that
        // value.
        marginTop = if ("my" == Locale.getDefault().language) {
            middle.toInt() + resources.getDimensionPixelOffset(DimenRes.layout_dp_7)
        } else {
            middle.toInt()
        }
    }

    /**
     * Update text size based on hover state and time mode
     */
    fun updateTextSize() {
        val res = context.resources
        // Day mode shows eight digits, so it uses minTextSize; hovering overrides either choice
        // with largeTextSize.
        val tempTextSize: Float =
            if (timeMode == TIME_MODE_DAY) {
                minTextSize
            } else {
                maxTextSize
            }
        val textSize: Float = if (hover) {
            largeTextSize
        } else {
            tempTextSize
        }
        // measureDigits stores the resulting scaled pixel size in the textSize field; this local
        // only shadows it.
        measureDigits(textSize)
    }

    /**
     * Configure layout based on time mode
     */
    fun setupLayout(timeMode: Int) {
        // Nulls every reference first because each inflate method sets only the fields its layout
        // has; otherwise views from a removed layout would still receive text and sizes.
        clearViews()
        when (timeMode) {
            TIME_MODE_SECOND -> inflateShortLayout()
            TIME_MODE_MINUTE -> inflateLongLayout()
            TIME_MODE_DAY -> inflateExtraLongLayout()
        }
        // Gives the newly inflated views the sizes measured by the preceding updateTextSize call.
        applySizes()
    }

    /**
     * Initialize number formatting
     */
    fun initFormat(context: Context) {
        this.mInflater = LayoutInflater.from(context)
        this.marginApplied = false
        // Default-locale formatter; digit strings and their widths both come from it, so locales
        // with non-ASCII digits are measured and shown consistently.
        this.mNumberFormat = NumberFormat.getInstance()
        zeroText = mNumberFormat.format(0L)
        // Forced LTR keeps digits and colons in left-to-right order even in right-to-left locales.
        layoutDirection = LayoutDirection.LTR
    }

    /**
     * Measure digit widths for consistent sizing
     */
    fun measureDigits(textSize: Float) {
        val paint = Paint()
        paint.textSize = DeviceUtils.scaledFontSizeDefault(textSize)
        // Measures with the bold typeface that applyFontStyle applies when isAboveAndroid11 is
        // true.
        TextWeightUtils.setBoldTypeface(paint)
        val cachedDigit = widestDigit
        digitWidth = if (cachedDigit == null) {
            val items = arrayOf(
                mNumberFormat.format(0),
                mNumberFormat.format(1),
                mNumberFormat.format(2),
                mNumberFormat.format(3),
                mNumberFormat.format(4),
                mNumberFormat.format(5),
                mNumberFormat.format(6),
                mNumberFormat.format(7),
                mNumberFormat.format(8),
                mNumberFormat.format(9)
            )
            var widestDigit = 0f
            for (item in items) {
                val digitWidth = paint.measureText(item)
                widestDigit = widestDigit.coerceAtLeast(digitWidth)
                // Equality after coerceAtLeast means this digit is the widest so far; on a tie the
                // later digit is kept.
                if (widestDigit == digitWidth) {
                    this.widestDigit = item
                }
            }
            widestDigit
        } else {
            paint.measureText(cachedDigit)
        }
        this.textSize = paint.textSize
    }

    /**
     * Set text for pair of views representing tens and ones digits
     *
     * @param leftView left TextView (tens digit)
     * @param rightView right TextView (ones digit)
     * @param data number to display
     */
    fun setPairText(leftView: TextView?, rightView: TextView?, data: Long) {
        // 42 formats to "4" and "2"; 7 formats to "7", so the left view gets zeroText. A value of
        // 100 or more, as a day count can be, shows only its first two characters: 123 gives "1"
        // and "2".
        val dataStr = mNumberFormat.format(data)

        if (dataStr.length >= 2) {
            leftView?.text = dataStr.substring(0, 1)
            rightView?.text = dataStr.substring(1, 2)
        } else {
            leftView?.text = zeroText
            rightView?.text = dataStr
        }
    }

    /**
     * Set width and text size for a view
     */
    fun setViewWidthAndSize(view: TextView, width: Int, textSize: Float) {
        view.layoutParams.width = width
        // Sets the size in pixels because callers pass textSize, which already holds the scaled
        // pixel value from measureDigits.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Apply calculated sizes to all text views
     */
    fun applySizes() {
        // Truncates toward zero, so a width of 37.8 becomes 37.
        val width = digitWidth.toInt()
        val textSize = textSize

        // Day area
        dayStartTv?.let { setViewWidthAndSize(it, width, textSize) }
        dayEndTv?.let { setViewWidthAndSize(it, width, textSize) }

        // Hour area
        hourStartTv?.let { setViewWidthAndSize(it, width, textSize) }
        hourEndTv?.let { setViewWidthAndSize(it, width, textSize) }

        // Minute area
        minuteStartTv?.let { setViewWidthAndSize(it, width, textSize) }
        minuteEndTv?.let { setViewWidthAndSize(it, width, textSize) }

        // Second area
        secondStartTv?.let { setViewWidthAndSize(it, width, textSize) }
        secondEndTv?.let { setViewWidthAndSize(it, width, textSize) }

        // Millisecond area
        millisecondStartTv?.let { setViewWidthAndSize(it, width, textSize) }
        millisecondEndTv?.let { setViewWidthAndSize(it, width, textSize) }

        // Update colons and points
        colonStartTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        colonMiddleTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        colonEndTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        pointTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Clear all view references
     */
    fun clearViews() {
        dayStartTv = null
        dayEndTv = null
        colonStartTv = null
        hourStartTv = null
        hourEndTv = null
        colonMiddleTv = null
        minuteStartTv = null
        minuteEndTv = null
        colonEndTv = null
        secondStartTv = null
        secondEndTv = null
        pointTv = null
        millisecondStartTv = null
        millisecondEndTv = null
    }

    /**
     * Apply font style to all digit, colon and point views
     */
    fun applyFontStyle() {
        // Bold is applied only when isAboveAndroid11 is true; otherwise each present view gets the
        // default typeface.
        if (DeviceUtils.isAboveAndroid11()) {
            dayStartTv?.let { TextWeightUtils.setBoldTypeface(it) }
            dayEndTv?.let { TextWeightUtils.setBoldTypeface(it) }
            hourStartTv?.let { TextWeightUtils.setBoldTypeface(it) }
            hourEndTv?.let { TextWeightUtils.setBoldTypeface(it) }
            minuteStartTv?.let { TextWeightUtils.setBoldTypeface(it) }
            minuteEndTv?.let { TextWeightUtils.setBoldTypeface(it) }
            secondStartTv?.let { TextWeightUtils.setBoldTypeface(it) }
            secondEndTv?.let { TextWeightUtils.setBoldTypeface(it) }
            millisecondStartTv?.let { TextWeightUtils.setBoldTypeface(it) }
            millisecondEndTv?.let { TextWeightUtils.setBoldTypeface(it) }
            colonStartTv?.let { TextWeightUtils.setBoldTypeface(it) }
            colonMiddleTv?.let { TextWeightUtils.setBoldTypeface(it) }
            colonEndTv?.let { TextWeightUtils.setBoldTypeface(it) }
            pointTv?.let { TextWeightUtils.setBoldTypeface(it) }
        } else {
            dayStartTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            dayEndTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            hourStartTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            hourEndTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            minuteStartTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            minuteEndTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            secondStartTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            secondEndTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            millisecondStartTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            millisecondEndTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            colonStartTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            colonMiddleTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            colonEndTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
            pointTv?.let { TextWeightUtils.applyDefaultTypeface(it) }
        }
    }

    /**
     * Update display mode based on current time value
     */
    fun updateDisplayMode() {
        // Examples: 3,599,999 ms is SECOND mode, 3,600,000 is MINUTE, and 86,400,000 is DAY;
        // negative values also fall through to DAY.
        val tempTimeMode =
            if (time in 0L until HOUR_LIMIT) {
                TIME_MODE_SECOND
            } else if (time in HOUR_LIMIT until DAY_LIMIT) {
                TIME_MODE_MINUTE
            } else {
                TIME_MODE_DAY
            }
        // Rebuilds only when the range changes, so ticks within one range just update text.
        if (tempTimeMode != timeMode) {
            timeMode = tempTimeMode
            removeAllViews()
            // Set this first because it affects the layout creation
            updateTextSize()
            setupLayout(tempTimeMode)
        }
    }

    /**
     * Update all time text based on current time value
     */
    fun updateTimeText() {
        updateDisplayMode()

        // For 3,725,430 ms (1 h 2 min 5.43 s), minute is 62 % 60 = 2 and second is 3,725 % 60 = 5.
        val minute = time / 60000 % SECONDS_PER_MINUTE
        val second = time / SECOND_IN_MILLIS % SECONDS_PER_MINUTE

        setPairText(this.minuteStartTv, minuteEndTv, minute)
        setPairText(this.secondStartTv, secondEndTv, second)

        if (timeMode == TIME_MODE_SECOND) {
            // 65,430 ms gives 430 / 10 = 43 hundredths.
            var ms = time % SECOND_IN_MILLIS / MILLIS_DIVISOR
            setPairText(millisecondStartTv, millisecondEndTv, ms)
        } else {
            // Hours wrap at 24 because days have their own pair; 3,725,430 ms gives hour 1.
            val hour = time / HOUR_IN_MILLIS % HOURS_PER_DAY
            setPairText(hourStartTv, hourEndTv, hour)

            if (timeMode == TIME_MODE_DAY) {
                val day = time / DAY_IN_MILLIS
                // 172,800,000 ms is 2 days, below 10, so the tens-of-days view is GONE and only
                // "2" shows; from 10 days on both views are visible.
                val visibility = if (day < ZERO_THRESHOLD) View.GONE else View.VISIBLE
                dayStartTv?.visibility = visibility
                setPairText(dayStartTv, dayEndTv, day)
            }
        }
    }

    /**
     * Get colon offset based on UI mode
     */
    private fun getColonOffset(): Int {
        // Returns a dimension resource id, not a pixel value; both large layout types share the
        // max offset.
        return when (uiMode) {
            LayoutType.LARGE_VERTICAL -> {
                DimenRes.stopwatch_dial_colon_offset_max
            }

            LayoutType.LARGE_HORIZONTAL -> {
                DimenRes.stopwatch_dial_colon_offset_max
            }

            LayoutType.MIDDLE -> {
                DimenRes.stopwatch_dial_colon_offset_mid
            }

            else -> {
                DimenRes.stopwatch_dial_colon_offset
            }
        }
    }

    /**
     * Get default colon offset based on UI mode
     */
    private fun getColonDefaultOffset(): Int {
        // Only the MIDDLE type has its own default offset; every other type shares one.
        return when (uiMode) {
            LayoutType.LARGE_VERTICAL -> {
                DimenRes.stopwatch_dial_colon_offset_default
            }

            LayoutType.LARGE_HORIZONTAL -> {
                DimenRes.stopwatch_dial_colon_offset_default
            }

            LayoutType.MIDDLE -> {
                DimenRes.stopwatch_dial_colon_offset_default_mid
            }

            else -> {
                DimenRes.stopwatch_dial_colon_offset_default
            }
        }
    }

    fun setIsHover(isHover: Boolean) {
        // Only stores the flag; sizes change on the next updateTextSize or setTextSize call.
        hover = isHover
    }

    /**
     * Set text size and apply it to all views
     * @param textSize new text size
     */
    fun setTextSize(textSize: Float) {
        // In day mode the argument is ignored: the text_size_sp_58 dimension is used while
        // hovering, and minTextSize otherwise.
        if (timeMode == TIME_MODE_DAY) {
            val res = context.resources
            measureDigits(
                if (hover) {
                    res.getDimension(DimenRes.text_size_sp_58)
                } else {
                    minTextSize
                }
            )
        } else {
            measureDigits(textSize)
        }
        // Applies the new sizes to whichever views the current layout holds.
        applySizes()
    }

    fun setUiMode(uiMode: LayoutType) {
        this.uiMode = uiMode
    }
}
