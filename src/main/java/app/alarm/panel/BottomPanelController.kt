package app.alarm.panel

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A panel shown from the bottom of the screen: the given content, with cancel and save buttons
 * when asked for, which call onCancel and onSave. A result handed back (onResult) is for the
 * subclass to use.
 */
open class BottomPanelController(private val context: Context) {
    private var dialog: BottomSheetDialog? = null

    fun showPanel(contentView: View, withButtons: Boolean) {
        val panel = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        panel.addView(contentView)
        if (withButtons) {
            val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            buttons.addView(Button(context).apply {
                setText(android.R.string.cancel)
                setOnClickListener { onCancel(it) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            buttons.addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener { onSave(it) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            panel.addView(buttons)
        }
        // Closes any sheet still open, so two panels never stack and the old dialog is not lost
        // when the reference is replaced.
        dialog?.dismiss()
        dialog = BottomSheetDialog(context).apply {
            setContentView(panel)
            show()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
        // Cleared so that a later dismiss does nothing.
        dialog = null
    }

    open fun onCancel(view: View) {
        dismissDialog()
    }

    open fun onSave(view: View) {
        dismissDialog()
    }

    open fun onResult(intent: Intent) {
    }
}
