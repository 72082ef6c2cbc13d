package basedialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The progress dialog of the app update: a subclass builds the dialog (and points currentDialog
 * at it) and shows it; closing it goes through this base.
 */
public abstract class BaseProgressDialog {
    protected final Context context;
    protected Dialog currentDialog;

    public BaseProgressDialog(Context context) {
        this.context = context;
    }

    public abstract void createDialog(int theme, String message);

    public abstract void showDialog();

    /**
     * False until a subclass sets currentDialog, so dismissDialog does nothing then, or once the
     * dialog is closed.
     */
    public boolean isShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    public void dismissDialog() {
        if (isShowing()) {
            currentDialog.dismiss();
        }
    }
}
