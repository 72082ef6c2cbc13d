/*
 * Stacks a CyroTiaTable15 face and a CyroTiaPointer15 child in one container, then forwards the
 * shared model and observer updates to both. initView creates and adds the children; until it has
 * run, both fields are null, so setData and update do nothing.
 */
package com.coloros.refusedesktop.view

import android.content.Context
import android.util.AttributeSet
import java.util.Observable

class CyroTiaView15 : CyroTiaBaseView {
    private var cyroTiaTable: CyroTiaTable15? = null
    private var cyroTiaPointer: CyroTiaPointer15? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    override fun initView(context: Context) {
        // The table is added before the pointer, so with default child ordering the pointer draws
        // over the face.
        cyroTiaTable = CyroTiaTable15(context = context)
        cyroTiaPointer = CyroTiaPointer15(context = context)
        cyroTiaTable?.run { addView(this) }
        cyroTiaPointer?.run { addView(this) }
    }

    /**
     * Both children take the same mCyroTiaModel, so the face text and the hands stay consistent.
     */
    override fun setData() {
        cyroTiaTable?.setData(mCyroTiaModel)
        cyroTiaPointer?.setData(mCyroTiaModel)
    }

    /**
     * Both arguments are ignored; any notification refreshes both children.
     */
    @Deprecated("Deprecated in Java")
    override fun update(o: Observable?, arg: Any?) {
        cyroTiaTable?.update()
        cyroTiaPointer?.update()
    }
}
