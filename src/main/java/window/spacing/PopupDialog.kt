package window.spacing

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.ListView

/**
 * A popup menu of [ListItem]s shown below an anchor view; the current choice is checked and items
 * that are not enabled cannot be picked.
 */
class PopupDialog(private val context: Context) {
    private val window = ListPopupWindow(context)
    private var items: List<ListItem> = emptyList()
    private var dimEnabled = false

    /** Whether a touch outside or the back key closes the popup. */
    var isCancelable: Boolean = true
        set(value) {
            field = value
            window.isModal = value
            // A list popup closes on a touch outside whether modal or not, unless told to ignore it.
            window.setForceIgnoreOutsideTouch(!value)
        }

    val isShowing: Boolean
        get() = window.isShowing

    init {
        window.isModal = true
    }

    fun setItems(list: List<ListItem>) {
        items = list
        window.setAdapter(object : ArrayAdapter<String>(
            context, android.R.layout.simple_list_item_single_choice, list.map { it.title ?: "" }
        ) {
            override fun isEnabled(position: Int) = items[position].isEnabled
        })
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        window.setOnItemClickListener(listener)
    }

    fun setCancelableOutside(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun setDimEnabled(enabled: Boolean) {
        dimEnabled = enabled
    }

    fun showAt(anchor: View) {
        window.anchorView = anchor
    }

    fun show() {
        window.show()
        val list: ListView = window.listView ?: return
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        items.forEachIndexed { index, item -> list.setItemChecked(index, item.isSelected) }
        if (dimEnabled) {
            // The popup's own window dims what lies behind it.
            val root = list.rootView
            (root.layoutParams as? WindowManager.LayoutParams)?.let {
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                it.dimAmount = DIM_AMOUNT
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(root, it)
            }
        }
    }

    fun dismiss() {
        window.dismiss()
    }

    private companion object {
        const val DIM_AMOUNT = 0.3f
    }
}
