package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog builder: a platform AlertDialog.Builder that also takes the window
 * gravity. The theme and style constructors wrap the context in the theme, then build with the
 * style.
 */
public class AlarmDialogBuilder extends AlertDialog.Builder {

    private int windowGravity = -1;
    private AlertDialog lastDialog;

    public AlarmDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public AlarmDialogBuilder(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public AlarmDialogBuilder(@NonNull Context context, int theme, int style) {
        super(new ContextThemeWrapper(context, theme), style);
    }

    @Override
    public AlarmDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public AlarmDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlarmDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public AlarmDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    /**
     * The vendor dialog style has no counterpart on the platform dialog; the builder keeps the
     * platform look either way.
     */
    public AlarmDialogBuilder setStyleEnabled(boolean enabled) {
        return this;
    }

    /**
     * The platform dialog draws no blurred background, so there is nothing to switch.
     */
    public AlarmDialogBuilder setBlurEnabled(boolean enabled) {
        return this;
    }

    public AlarmDialogBuilder setWindowGravity(int gravity) {
        windowGravity = gravity;
        return this;
    }

    @Override
    public AlarmDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlarmDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlarmDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @NonNull
    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        lastDialog = dialog;
        applyWindowGravity(dialog);
        return dialog;
    }

    /**
     * Called after show(): the shown window has replaced its attributes, so the gravity set here
     * is put on it again.
     */
    public void updateAfterShow() {
        if (lastDialog != null && lastDialog.isShowing()) {
            applyWindowGravity(lastDialog);
        }
    }

    private void applyWindowGravity(AlertDialog dialog) {
        if (windowGravity != -1 && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(windowGravity);
        }
    }
}
