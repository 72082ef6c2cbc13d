package com.coloros.refusedesktop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.cyrotia.CyroTiaViewModel
import app.log.ClockLogger
import com.coloros.refusedesktop.model.CyroTiaModel
import java.util.Observer

/**
 * Base for dial clock views: attach starts and detach stops CyroTiaViewModel timer updates for
 * this view, and setData pushes a model to the view model before the subclass redraws.
 */
abstract class CyroTiaBaseView : FrameLayout, Observer {
    var mCyroTiaModel: CyroTiaModel = CyroTiaModel()

    constructor(context: Context) : super(context) {
        init(context)
    }

    fun setData(cyroTiaModel: CyroTiaModel) {
        mCyroTiaModel = cyroTiaModel
        // Runs before the subclass setData() so the view model holds the new model's time before
        // the subclass reads mCyroTiaModel.
        CyroTiaViewModel.updateTime(mCyroTiaModel)
        ClockLogger.debugTagged(TAG, "setData() mCyroTiaModel=" + mCyroTiaModel)
        setData()
    }

    abstract fun setData()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // Called from every constructor, so initView runs before any subclass constructor body or
        // property initializer.
        initView(context)
    }

    abstract fun initView(context: Context)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ClockLogger.debugTagged(TAG, "onAttachedToWindow")
        CyroTiaViewModel.startTimerUpdate2(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ClockLogger.debugTagged(TAG, "onDetachedFromWindow")
        CyroTiaViewModel.stopTimerUpdate(this)
    }

    companion object {
        private const val TAG = "CyroTiaBaseView"
    }
}
