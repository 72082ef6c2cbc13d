/*
 * A row for picking an alarm close method: an image, a title and a radio button. The layout is
 * inflated into this view. Each child lookup may be null, and every setter uses null-safe calls.
 * The selected and unselected title colors are resolved once at construction, and setCheckChange
 * applies them together with the button state.
 */
package com.oplus.alarmclock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import color.ColorUtil
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.ViewIds

/**
 * 闹钟关闭方式选择layout
 */
class AlarmCloseModelPickLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout's views as children; the returned root
     * is this layout.
     */
    private val root: View =
        LayoutInflater.from(context).inflate(LayoutIds.setting_alert_close_pick_layout, this)
    private val titleView: TextView? = root.findViewById(ViewIds.pick_title)
    private val imageView: ImageView? = root.findViewById(ViewIds.pick_img)
    private val checkBox: RadioButton? = root.findViewById(ViewIds.pick_btn)
    /**
     * Taken from the theme attribute, while the unselected color comes from a fixed color
     * resource.
     */
    private val titleColorSelected: Int =
        ColorUtil.getColorFromAttr(context, AttrIds.couiColorPrimaryText)
    private val titleColorUnselected: Int =
        ContextCompat.getColor(context, ColorIds.setting_unselect_desc_text_color)
    /**
     * Stays -1 until setImage is called; only that method writes it.
     */
    private var imageResId: Int = -1

    /**
     * 调整图片与标题的间距。
     */
    fun adjustMargins() {
        imageView?.let {
            // The cast throws if the image's layout params are not MarginLayoutParams. The
            // existing params object is edited in place.
            val params = it.layoutParams as MarginLayoutParams
            params.leftMargin = context.resources.getDimensionPixelSize(DimenRes.layout_dp_5)
            params.rightMargin = context.resources.getDimensionPixelSize(DimenRes.layout_dp_5)
            params.height =
                context.resources.getDimensionPixelSize(DimenRes.setting_position_img_height_flat)
        }
        titleView?.let {
            val params = it.layoutParams as MarginLayoutParams
            params.topMargin = context.resources.getDimensionPixelSize(DimenRes.layout_dp_24)
        }
    }

    /**
     * 根据选中状态切换单选按钮与标题颜色。
     */
    fun setCheckChange(isSelected: Boolean) {
        // The radio state and the title color are always changed together, so they cannot
        // disagree.
        checkBox?.isChecked = isSelected
        if (isSelected) {
            titleView?.setTextColor(titleColorSelected)
        } else {
            titleView?.setTextColor(titleColorUnselected)
        }
    }

    /**
     * 更新图片资源并记录其 id。
     */
    fun setImage(id: Int) {
        imageResId = id
        imageView?.setImageResource(id)
    }

    /**
     * 设置关闭闹钟方式的说明文字。
     */
    fun setTitle(id: Int) {
        titleView?.setText(id)
    }
}
