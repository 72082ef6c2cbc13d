package com.coloros.refusedesktop.view

import android.content.Context
import android.util.AttributeSet

/**
 * The hands of dial style 16: the same hands as style 15, over the style-16 table.
 */
class CyroTiaPointer16 : CyroTiaPointer15 {
    /**
     * Each constructor only forwards to style 15. Nothing here changes how the hands are drawn.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
