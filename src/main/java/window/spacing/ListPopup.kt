package window.spacing

import android.content.Context
import android.view.View
import android.widget.AdapterView

/**
 * A setting row's choice list: a tap on the row opens [dialog] below it while the popup is
 * enabled.
 */
class ListPopup(context: Context) {
    val dialog = PopupDialog(context)
    private var enabled = true

    /** Binds the popup to [anchor], the row that opens it, with the [items] to choose from. */
    fun setItems(anchor: View, items: List<ListItem>) {
        dialog.setItems(items)
        // Replaces any earlier click listener of the anchor, so a second setItems rebinds the row.
        anchor.setOnClickListener {
            if (enabled) {
                // The anchor has to be set before show places the window.
                dialog.showAt(anchor)
                dialog.show()
            }
        }
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        dialog.setOnItemClickListener(listener)
    }

    fun setEnabledState(enabled: Boolean) {
        this.enabled = enabled
        // Disabling also closes a popup that is already open.
        if (!enabled) {
            dialog.dismiss()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
