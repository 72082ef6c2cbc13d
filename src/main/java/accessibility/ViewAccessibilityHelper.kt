package accessibility

import android.view.View

/**
 * Accessibility setup for views that act as controls without being one.
 */
object ViewAccessibilityHelper {
    /** Makes the view reachable by screen readers as a control of its own. */
    @JvmStatic
    fun setButtonRole(view: View) {
        // Without focus, keyboard navigation and screen readers pass over the view.
        view.isFocusable = true
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
}
