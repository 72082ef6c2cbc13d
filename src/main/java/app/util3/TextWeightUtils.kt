/*
 * Applies font weights to Paint and TextView objects and measures text width. Every weight passes
 * through mapWeight, which on Android 14 and later rewrites heavier weights through a fixed table.
 * The Typeface-based methods build sys-sans-en at a given weight. setTextWeight instead uses the
 * system typeface with a 'wght' font variation.
 */
package app.util3

import utils.DeviceUtils

import android.graphics.Paint
import android.graphics.Typeface
import android.util.Log
import android.widget.TextView
import app.log.VersionUtils2
import java.util.Locale

object TextWeightUtils {
    // 定义一个映射表，将程序设定的字重值映射为实际需要设置的字重值
    private val weightMapping = mapOf(
        100 to 100,  // 超极细  Thin
        200 to 200,  // 极细   ExtraLight
        400 to 400,  // 标准    Regular
        500 to 500,  // 中等字重    Medium
        700 to 500,
        800 to 600,
        900 to 633  // 超黑体   Heavy
    )



    //Android14需要通过映射表处理字重显示
    @JvmStatic
    fun mapWeight(weight: Int): Int {
        if (!VersionUtils2.isAndroid14OrLater){
            return weight
        }
        // Weights absent from the table pass through, so 300 stays 300, while 700 becomes 500 and
        // 900 becomes 633.
        return weightMapping[weight] ?: weight
    }

    //测量指定字符串的宽度，根据其字体大小和字体样式来获取显示时所占的宽度。
    @JvmStatic
    fun measureTextWidth(text: String, textSize: Float, typeface: Typeface?): Int {
        // Uses a new Paint on each call, and toInt truncates the measured width toward zero.
        return Paint().run {
            this.textSize = textSize
            this.typeface = typeface
            measureText(text).toInt()
        }
    }

    private var cachedTypeface: Typeface? = null

    // 缓存并重用字体设置，提升性能 复用字体设置逻辑
    @JvmStatic
    fun getDefaultTypeface(): Typeface {
        // The first call builds sys-sans-en at mapped weight 500 and caches it; later calls return
        // that same Typeface.
        val typeface = if (cachedTypeface == null) {
            val baseTypeface = Typeface.create("sys-sans-en", Typeface.NORMAL) as Typeface
            Typeface.create(baseTypeface, mapWeight(500), false)
        } else {
            cachedTypeface!!
        }
        cachedTypeface = typeface
        return typeface
    }

    @JvmStatic
    fun applyDefaultTypeface(paint: Paint) {
        paint.typeface = getDefaultTypeface()
    }

    @JvmStatic
    fun applyDefaultTypeface(textView: TextView) {
        textView.paint?.let { applyDefaultTypeface(it) }
    }

    @JvmStatic
    fun setTypefaceWeight(paint: Paint, weight: Int) {
        val baseTypeface = Typeface.create("sys-sans-en", Typeface.NORMAL) as Typeface
        paint.typeface = Typeface.create(baseTypeface, mapWeight(weight), false)
    }

    @JvmStatic
    fun setTypefaceWeight(textView: TextView, weight: Int) {
        textView.paint?.let {
            // The weight is mapped here and again in the Paint overload. For table values the
            // second pass changes nothing, for example 800 → 600 → 600.
            setTypefaceWeight(it, mapWeight(weight))
        }
    }

    @JvmStatic
    fun setBoldTypeface(paint: Paint) {
        val baseTypeface = Typeface.create("sys-sans-en", Typeface.NORMAL) as Typeface
        paint.typeface = Typeface.create(baseTypeface, mapWeight(900), false)
    }

    @JvmStatic
    fun setBoldTypeface(textView: TextView) {
        textView.paint?.let { setBoldTypeface(it) }
    }


    @JvmStatic
    fun setTextWeight(paint: Paint, weight: Int) {
        // Clamps to 100..1000 before mapping, so 50 becomes 100 and 1200 becomes 1000, which is
        // not in the table and stays 1000.
        val clampedWeight = weight.coerceAtLeast(100).coerceAtMost(1000)

        paint.typeface = DeviceUtils.getSystemTypeface(false)
        try {
            val withMI = Locale.US
            val key: String = "'wght' %d"
            // Locale.US keeps the digits ASCII, giving strings such as 'wght' 500. If the setting
            // is rejected, the plain system typeface stays.
            val str = String.format(withMI, key, mapWeight(clampedWeight))
            paint.fontVariationSettings = str
        } catch (e: IllegalArgumentException) {
            Log.e("TextWeightUtils", "setTextWeight e:${e.message}")
        }
    }

    @JvmStatic
    fun setTextWeight(textView: TextView, weight: Int) {
        textView.paint?.let { setTextWeight(it, weight) }
    }
}
