/*
 * Holds a CyroTiaTable16 dial and a CyroTiaPointer16 child in one container and passes the model
 * and observer notifications on to both. The children exist only after initView; before that, both
 * fields are null and setData and update have no effect.
 */
package com.coloros.refusedesktop.view

import android.content.Context
import android.util.AttributeSet
import java.util.Observable

class CyroTiaView16 : CyroTiaBaseView {
    private var cyroTiaTable: CyroTiaTable16? = null
    private var cyroTiaPointer: CyroTiaPointer16? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun initView(context: Context) {
        // Adding the table first means that, with default child ordering, the pointer is drawn on
        // top of it.
        cyroTiaTable = CyroTiaTable16(context = context)
        cyroTiaPointer = CyroTiaPointer16(context = context)
        cyroTiaTable?.run { addView(this) }
        cyroTiaPointer?.run { addView(this) }
    }

    /**
     * Both children share mCyroTiaModel, so the dial and the hands always read the same model.
     */
    override fun setData() {
        cyroTiaTable?.setData(mCyroTiaModel)
        cyroTiaPointer?.setData(mCyroTiaModel)
    }

    /**
     * Neither the Observable nor the argument is read; every notification triggers an update on
     * both children.
     */
    @Deprecated("Deprecated in Java")
    override fun update(o: Observable?, arg: Any?) {
        cyroTiaTable?.update()
        cyroTiaPointer?.update()
    }
}
