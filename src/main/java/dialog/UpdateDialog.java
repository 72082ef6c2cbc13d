/*
 * Builds an AlertDialog titled with ResourceIds.sau_dialog_new_version around a caller-supplied
 * custom view, gives it negative and positive buttons, and after showing it stretches the custom
 * panel to layout weight 1. Call createDialog first, then setButtons, then showDialog. setButtons
 * and showDialog skip their work while dialog is null. The dialog is built on a theme wrapper over
 * Theme_COUI_Main, and that wrapper is registered with ActivityRegistry before use.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.LinearLayoutCompat;

import dialog.AlarmDialogBuilder;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.resources2.ResourceIds;
import basedialog.BaseUpdateDialog;
import registry.ActivityRegistry;

/**
 * update dialog
 * create AlertDialog and add impl for [showDialog()]
 *
 */

public class UpdateDialog extends BaseUpdateDialog {
    /**
     * update dialog
     */
    public AlertDialog dialog;

    public UpdateDialog(Context context, Integer resId) {
        super(context, resId);
    }

    @Override
    public void createDialog(@NonNull View customView, int theme) {
        ContextThemeWrapper whiteThemeWrapper = new ContextThemeWrapper(context, StyleIds.Theme_COUI_Main);
        ActivityRegistry.getInstance().register(whiteThemeWrapper);
        dialog = new AlarmDialogBuilder(whiteThemeWrapper, theme)
                .setTitle(ResourceIds.sau_dialog_new_version)
                .setView(customView)
                .create();
        currentDialog = dialog;
    }

    @Override
    public void setButtons(String cancelText, String confirmText) {
        if (dialog != null) {
            // Both buttons receive the listener returned by getButtonListener().
            dialog.setButton(Dialog.BUTTON_NEGATIVE, cancelText, getButtonListener());
            dialog.setButton(Dialog.BUTTON_POSITIVE, confirmText, getButtonListener());
        }
    }

    /**
     * Show dialog
     */
    @Override
    public void showDialog() {
        if (null != dialog) {
            dialog.show();
            // The panel is adjusted only after show(), because the customPanel view does not exist
            // in the dialog until its content is installed on first show.
            adjustCustomPanelWeight();
        }
    }

    /**
     * Gives the custom panel a layout weight of 1.
     */
    public final void adjustCustomPanelWeight() {
        // Requires createDialog to have run: dialog is dereferenced without a null check, so
        // calling this earlier throws NullPointerException.
        View view = dialog.findViewById(ViewIds.customPanel);
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (null != lp) {
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).weight = 1;
                }
                // This is a separate check rather than an else-if, so a params object matching
                // either LinearLayout or LinearLayoutCompat layout params gets weight 1.
                if (lp instanceof LinearLayoutCompat.LayoutParams) {
                    ((LinearLayoutCompat.LayoutParams) lp).weight = 1;
                }
                // The existing params object was changed in place, and setting it again is what
                // makes the view request a new layout with the new weight.
                view.setLayoutParams(lp);
            }
        }
    }
}
