package color

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.resources.AttrIds

/**
 * Resolves a colour attribute of the context's theme (such as couiColorPrimary) to its colour;
 * a colour resource id is read as that colour.
 * The callers ask for it under several names; each gives the same colour, or 0 when there is no
 * context or the theme does not define the attribute.
 */
object ColorUtil {

    @JvmStatic
    fun getAttrColor(context: Context?, attr: Int): Int {
        // No context, or a context without a theme, gives 0.
        val theme = context?.theme ?: return 0
        // Some callers hand in a colour resource instead of an attribute: that is read directly.
        if (isColorResource(context, attr)) return context.getColor(attr)
        val value = TypedValue()
        // First try the id as given, then the attribute of the same AttrIds name in the build. If
        // neither resolves, the result is 0.
        if (!theme.resolveAttribute(attr, value, true) &&
            !theme.resolveAttribute(builtAttr(context, attr), value, true)
        ) return 0
        // When the attribute points at a colour resource, that resource is read. An inline colour
        // is taken from data as is.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /**
     * This and every alias below give exactly what getAttrColor gives.
     */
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

    /**
     * Debian's aapt numbers attributes as the first resource type (0x7f01....), so the numbers of
     * the app's AttrIds (0x7f04....) name no attribute in the build: the attribute of that AttrIds
     * name is read instead.
     */
    private fun builtAttr(context: Context, attr: Int): Int {
        // Matches by value against the fields of AttrIds. An id that no field holds, or a name the
        // build lacks, gives 0.
        val name = AttrIds::class.java.fields.firstOrNull { it.getInt(null) == attr }?.name ?: return 0
        return context.resources.getIdentifier(name, "attr", context.packageName)
    }

    /**
     * getResourceTypeName throws for an id that names no resource, and that counts as not a
     * colour.
     */
    private fun isColorResource(context: Context, id: Int): Boolean = try {
        context.resources.getResourceTypeName(id) == "color"
    } catch (e: Resources.NotFoundException) {
        false
    }
}
