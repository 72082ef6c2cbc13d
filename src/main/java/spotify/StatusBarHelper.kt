/*
 * Gets the status bar height from COUIPanelMultiWindowUtils and exposes it as a static for Java
 * callers.
 */
package spotify

import android.content.Context
import com.coui.appcompat.panel.COUIPanelMultiWindowUtils

object StatusBarHelper {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        return COUIPanelMultiWindowUtils.getStatusBarHeight(context)
    }
}
