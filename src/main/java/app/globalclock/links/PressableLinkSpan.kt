/*
 * Clickable span that paints its text in the theme link colour, and at alpha 0x4D (77 of 255,
 * about 30%) while LinkTouchMovement marks it pressed.
 */
package app.globalclock.links

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import app.resources.AttrIds
import color.ColorUtil

open class PressableLinkSpan : ClickableSpan() {

    private var isPressed = false
    var context: Context? = null

    fun setPressed(pressed: Boolean) {
        isPressed = pressed
    }

    override fun onClick(widget: View) {
        if (widget is TextView) {
            // Clearing the highlight colour keeps the tapped link from showing a selection tint.
            widget.highlightColor = Color.TRANSPARENT
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        val defaultColor = ColorUtil.getAttrColor(context, AttrIds.couiColorLink)
        ds.color = if (isPressed) ColorUtils.setAlphaComponent(defaultColor, 0x4D) else defaultColor
    }
}
