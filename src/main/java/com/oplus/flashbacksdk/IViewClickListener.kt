package com.oplus.flashbacksdk

/**
 * Told when the flashback window's view that it is set on is clicked; called on the UI thread.
 */
interface IViewClickListener {
    /**
     * No view id is passed, so each listener serves one view.
     */
    fun onClick()
}
