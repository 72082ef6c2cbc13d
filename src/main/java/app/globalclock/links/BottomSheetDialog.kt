package app.globalclock.links

import android.content.Context
import com.coui.appcompat.panel.COUIBottomSheetDialog

/**
 * Bottom sheet of a statement with two answers: the first button (decline) and the second
 * (agree) are handed to the ClickListener that the caller sets.
 */
open class BottomSheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) :
    COUIBottomSheetDialog(context, theme) {

    interface ClickListener {
        fun onFirstClick()
        fun onSecondClick()
    }

    /**
     * While null, either button only closes the sheet.
     */
    private var listener: ClickListener? = null

    fun setClickListener(clickListener: ClickListener?) {
        listener = clickListener
    }

    /** Called by the first button; the sheet closes after the listener has run. */
    open fun onFirstButtonClick() {
        // The listener runs before dismiss, while the sheet is still showing.
        listener?.onFirstClick()
        dismiss()
    }

    /** Called by the second button; the sheet closes after the listener has run. */
    open fun onSecondButtonClick() {
        listener?.onSecondClick()
        dismiss()
    }
}
