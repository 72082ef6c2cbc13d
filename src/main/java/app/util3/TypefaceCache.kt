/*
 * Creates the bold and normal variants of the sys-sans-en typeface once each and returns the
 * cached instance afterwards.
 */
package app.util3

import android.graphics.Typeface
import android.util.SparseArray

object TypefaceCache {
    private val cache = SparseArray<Typeface>()

    fun getTypeface(boldFlag: Boolean): Typeface {
        return getCachedTypeface(cache, boldFlag)
    }

    private fun getCachedTypeface(cache: SparseArray<Typeface>, boldFlag: Boolean): Typeface {
        // Bold is stored under key 0 and normal under key 1.
        val boldFlagInt = if (boldFlag) 0 else 1
        return if (cache.get(boldFlagInt) != null) {
            cache.get(boldFlagInt)
        } else {
            val typeface = Typeface.create("sys-sans-en", if (boldFlag) Typeface.BOLD else Typeface.NORMAL)
            cache.put(boldFlagInt, typeface)
            typeface
        }
    }
}
