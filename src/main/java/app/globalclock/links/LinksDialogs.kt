package app.globalclock.links

import android.content.Context

/**
 * Statement sheet whose text carries links (PressableLinkSpan, moved by LinkTouchMovement); its
 * two answers go to the media ClickListener that the caller sets.
 */
open class LinksDialogs @JvmOverloads constructor(context: Context, theme: Int = 0) :
    BottomSheetDialog(context, theme) {

    /**
     * Only a subtype, so a media listener is stored and called exactly like a BottomSheetDialog
     * listener.
     */
    interface ClickListener : BottomSheetDialog.ClickListener

    fun setMediaClickListener(clickListener: ClickListener?) {
        setClickListener(clickListener)
    }
}
