/*
 * A LinearLayout whose content is clipped to a rounded rectangle with a 12dp radius. The outline
 * is set up when the view is attached to a window.
 */
package com.oplus.alarmclock.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import app.resources.DimenRes

/**
 * 复制弹窗使用的带圆角的layout
 */
class CopyPopupWindowClipCornerLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val cornerRadius: Int =
            context.resources.getDimensionPixelOffset(DimenRes.layout_dp_12)
        // Without clipToOutline, the outline would only affect shadows and children would not be
        // clipped.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle is read from the measured size whenever the outline is requested,
                // so it follows size changes.
                outline.setRoundRect(
                    0,
                    0,
                    this@CopyPopupWindowClipCornerLayout.measuredWidth,
                    this@CopyPopupWindowClipCornerLayout.measuredHeight,
                    cornerRadius.toFloat()
                )
            }
        }
    }
}
