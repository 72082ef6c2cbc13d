/*
 * Bottom-sheet fragment for the add-city panel. After the activity is created it removes the
 * dialog's cancel listener. Each time the dialog shows, it clears the fragment view's padding and
 * sets the add-city navigation colour on COUI dialogs. When the navigation bar is visible it also
 * swaps the view background for the shadowless panel drawable.
 */
package app.worldclock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUINavigationBarUtil

import app.resources.ColorIds
import app.resources.DrawableIds

class AddCityBottomSheetFragment : COUIBottomSheetDialogFragment() {

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            // The cast to OnCancelListener picks the right overload for null, which removes any
            // cancel listener set earlier.
            dialog.setOnCancelListener(null as DialogInterface.OnCancelListener?)
        }
    }

    @RequiresApi(29)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Styling runs in the show listener, so it repeats on every show rather than once at
        // creation.
        dialog.setOnShowListener { di -> styleDialogWindow(dialog, di) }
        return dialog
    }

    private fun styleDialogWindow(dialog: Dialog, di: DialogInterface) {
        val view = getView()
        if (view != null) {
            view.setPadding(0, 0, 0, 0)
        }
        context?.let { ctx ->
            (dialog as? COUIBottomSheetDialog)?.run {
                setNavColor(ContextCompat.getColor(ctx, ColorIds.add_city_nav_color))
            }
            if (COUINavigationBarUtil.isNavigationBarShow(ctx)) {
                val view = this@AddCityBottomSheetFragment.view
                if (view != null) {
                    val resources = view.resources
                    if (resources != null) {
                        // The shadowless panel drawable is only set when the view and its
                        // resources are both present.
                        view.background = ResourcesCompat.getDrawable(
                            resources, DrawableIds.coui_panel_bg_without_shadow, null
                        )
                    }
                }
            }
        }
    }

    companion object {

    }
}
