package color

import android.content.Context
import android.util.TypedValue

/**
 * Resolves a colour attribute of the context's theme (such as couiColorPrimary) to its colour.
 * The callers ask for it under several names; each gives the same colour, or 0 when there is no
 * context or the theme does not define the attribute.
 */
object ColorUtil {

    @JvmStatic
    fun getAttrColor(context: Context?, attr: Int): Int {
        val theme = context?.theme ?: return 0
        val value = TypedValue()
        if (!theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun getColor(context: Context?, attr: Int): Int = getAttrColor(context, attr)

    @JvmStatic
    fun resolveColor(context: Context?, attr: Int): Int = getAttrColor(context, attr)

    @JvmStatic
    fun getThemeColor(context: Context?, attr: Int): Int = getAttrColor(context, attr)

    @JvmStatic
    fun getColorAttr(context: Context?, attr: Int): Int = getAttrColor(context, attr)

    @JvmStatic
    fun resolveAttrColor(context: Context?, attr: Int): Int = getAttrColor(context, attr)

    @JvmStatic
    fun getColorAttrData(context: Context?, attr: Int): Int = getAttrColor(context, attr)

    @JvmStatic
    fun getColorFromAttr(context: Context?, attr: Int): Int = getAttrColor(context, attr)
}
