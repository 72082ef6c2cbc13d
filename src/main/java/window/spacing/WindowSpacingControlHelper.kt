/*
 * Holds a per-instance map of keys to spacing values and two single-bit flags, 1 and 2.
 */
package window.spacing

class WindowSpacingControlHelper {

    @JvmField
    val tag: String = "WindowSpacingControlHelper"

    @JvmField
    var spacingMap: MutableMap<Any, Int> = HashMap()

    companion object {
        @JvmField
        val FLAG_ONE = 1 shl 0

        @JvmField
        val FLAG_TWO = 1 shl 1
    }
}
