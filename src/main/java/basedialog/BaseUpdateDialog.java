package basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The dialog that offers an app update: a subclass builds it around the release text (and points
 * currentDialog at it), sets its two buttons and shows it. Both buttons share the listener of this
 * base, which hands the button code on to the listener set here and then closes the dialog.
 */
public abstract class BaseUpdateDialog {
    protected final Context context;
    protected final Integer resId;
    protected Dialog currentDialog;
    private DialogInterface.OnClickListener mOnButtonClickListener;

    /**
     * The outside listener runs first, while the dialog is still open, and gets the button code.
     * The dialog closes afterwards even when no listener is set.
     */
    private final DialogInterface.OnClickListener mButtonListener = (dialog, which) -> {
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onClick(dialog, which);
        }
        dialog.dismiss();
    };

    public BaseUpdateDialog(Context context, Integer resId) {
        this.context = context;
        this.resId = resId;
    }

    public abstract void createDialog(View customView, int theme);

    public abstract void setButtons(String cancelText, String confirmText);

    public abstract void showDialog();

    /**
     * May be set before or after the buttons, because the shared listener reads this field at
     * click time.
     */
    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        mOnButtonClickListener = listener;
    }

    /**
     * Subclasses give this one listener to both buttons, so every press ends in a dismiss.
     */
    protected DialogInterface.OnClickListener getButtonListener() {
        return mButtonListener;
    }

    public void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }
}
