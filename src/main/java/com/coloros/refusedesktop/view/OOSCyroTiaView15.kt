/*
 * Combines an OOSCyroTiaTable15 dial and an OOSCyroTiaPointer15 child, handing both the same model
 * in setData and forwarding each observer update to both. The children are created only in
 * initView, so earlier calls reach null fields and do nothing.
 */
package com.coloros.refusedesktop.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import java.util.Observable

/**
 * Callers must check for Android 10 (API 29) or newer before creating this view.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class OOSCyroTiaView15 : CyroTiaBaseView {

    private var cyroTiaTable: OOSCyroTiaTable15? = null
    private var cyroTiaPointer: OOSCyroTiaPointer15? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(context: Context) {
        // The table is added before the pointer, so with default child ordering the pointer is
        // drawn over the dial.
        cyroTiaTable = OOSCyroTiaTable15(context)
        cyroTiaPointer = OOSCyroTiaPointer15(context)
        cyroTiaTable?.run { addView(this) }
        cyroTiaPointer?.run { addView(this) }
    }

    override fun setData() {
        cyroTiaTable?.setData(mCyroTiaModel)
        cyroTiaPointer?.setData(mCyroTiaModel)
    }

    @Deprecated("Deprecated in Java")
    override fun update(o: Observable?, arg: Any?) {
        cyroTiaTable?.update()
        cyroTiaPointer?.update()
    }
}
