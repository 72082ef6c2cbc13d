/*
 * A text view that treats the one-argument setTextSize value as pixels, after scaling it through
 * DeviceUtils.scaledFontSizeDefault, instead of using the default sp unit.
 */
package com.oplus.alarmclock.view.dial

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import utils.DeviceUtils

class AlarmCyroTiaMsgTextView(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun setTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.scaledFontSizeDefault(size))
    }
}
