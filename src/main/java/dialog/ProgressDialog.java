/*
 * Builds a non-cancelable AlertDialog in the rotating style, titled with the given message, and
 * shows it. createDialog must run before showDialog, because showDialog does nothing while dialog
 * is null. The built dialog is kept both in the public field and in the inherited currentDialog.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.oplus.anim.EffectiveAnimationView;

import dialog.AlarmDialogBuilder;
import app.resources.StyleIds;
import app.resources.ViewIds;
import basedialog.BaseProgressDialog;

/**
 * progress dialog
 * create AlertDialog and add impl for [showDialog()]
 *
 */

public class ProgressDialog extends BaseProgressDialog {
    /**
     * progress dialog
     */
    public AlertDialog dialog;

    public ProgressDialog(Context context) {
        super(context);
    }

    /**
     * Create dialog
     * Use COUI Rotating style
     */
    @Override
    public void createDialog(int theme, String message) {
        dialog = new AlarmDialogBuilder(context, theme, StyleIds.COUIAlertDialog_Rotating)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle(message)
                .setCancelable(false)
                .create();
        currentDialog = dialog;
    }

    /**
     * Show dialog
     */
    @Override
    public void showDialog() {
        if (null != dialog) {
            dialog.show();
            // The lookup follows show(), because an AlertDialog installs its content views only
            // when it is first shown, so an earlier findViewById would find nothing.
            EffectiveAnimationView imageView = dialog.findViewById(ViewIds.progress);
            if (null != imageView) {
                imageView.u();
            }
        }
    }
}
