/*
 * Chooses the time separator string for clock text and applies it to a TextView with side padding.
 * getColonText takes the default path, which always yields the unicode separator. setColon pads
 * only for the one character it checks for, and falls back to the unicode separator if measuring
 * or resource lookup throws.
 */
package app.ui

import android.widget.TextView
import app.log.ClockLogger
import app.log.VersionUtils2
import app.widget2.FontFormatter
import com.oplus.font.OplusFontManager

object ColonHelper {
    @JvmStatic
    fun getFontFamily(isRegularWeight: Boolean = false): String {
        // The regular-weight font choice applies only on Android 14 or later; otherwise, or when
        // the flip-font query throws, the unicode separator is used.
        return if (isRegularWeight && VersionUtils2.isAndroid14OrLater) {
            runCatching {
                // With flip fonts in use the unicode separator is kept; otherwise the ASCII one is
                // returned.
                if (OplusFontManager.getInstance().isFlipFontUsed()) FontFormatter.getUnicodeTimeSeparator() else FontFormatter.getAsciiTimeSeparator()
            }.getOrDefault(FontFormatter.getUnicodeTimeSeparator())
        } else {
            FontFormatter.getUnicodeTimeSeparator()
        }
    }

    @JvmStatic
    fun getColonText(): String = getFontFamily()

    /**
     * 设置冒号文本及其左右内边距
     *
     * @param view           要设置的TextView
     * @param colon          冒号字符串
     * @param colonOffsetRes 冒号偏移量的资源ID
     * @param size           备用内边距的资源ID（可选，默认为0）
     */
    @JvmStatic
    fun setColon(
        view: TextView,
        colon: String,
        colonOffsetRes: Int,
        size: Int = 0
    ) = with<TextView, Unit>(view) {
        // Only this exact character gets padding; any other string is set as the text and the
        // existing padding is left as it was.
        if (colon == "∶") {
            runCatching {
                text = colon
                val colonOffset = resources.getDimensionPixelSize(colonOffsetRes)
                ClockLogger.debugTagged("ViewExt","setColon unicode:" + paint.measureText(colon) + " offset:" + colonOffset + " size:" + textSize)
                // Example: a 12px-wide glyph with a 4px offset gives 12 + 10 = 22 > 0, so 4px goes
                // on each side; a negative offset large enough to make the sum non-positive falls
                // through to the size resource.
                if (paint.measureText(colon) + colonOffset * 2.5f > 0f) {
                    setPadding(
                        colonOffset,
                        0,
                        colonOffset,
                        0
                    )
                } else if (size != 0) {
                    // Here size is a dimension resource ID, not a pixel count; when size is 0 this
                    // branch is skipped and the padding stays unchanged.
                    val colonPadding = resources.getDimensionPixelSize(size)
                    setPadding(colonPadding, 0, colonPadding, 0)
                }
            }.onFailure {
                //设置失败时改为显示默认文本
                text = FontFormatter.getUnicodeTimeSeparator()
            }
        } else {
            text = colon
        }
    }
}
