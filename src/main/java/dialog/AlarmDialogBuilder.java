package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog builder: a platform AlertDialog.Builder that also takes the window
 * gravity. The theme and style constructors wrap the context in the theme, then build with the
 * style.
 */
public class AlarmDialogBuilder extends AlertDialog.Builder {

    /**
     * -1 means no gravity was set, and applyWindowGravity then leaves the window's own gravity
     * alone.
     */
    private int windowGravity = -1;
    private AlertDialog lastDialog;
    private CharSequence title;
    private CharSequence message;
    private boolean hasList;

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
        // The text is kept as well as passed on, because create() may rebuild the title from it
        // when a list is also set.
        title = getContext().getText(titleId);
        super.setTitle(titleId);
        return this;
    }

    @Override
    public AlarmDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        super.setTitle(title);
        return this;
    }

    @Override
    public AlarmDialogBuilder setMessage(int messageId) {
        message = getContext().getText(messageId);
        super.setMessage(messageId);
        return this;
    }

    @Override
    public AlarmDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        super.setMessage(message);
        return this;
    }

    @Override
    public AlarmDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        // Together with a non-null message, this flag makes create() move the message into a
        // custom title.
        hasList = true;
        super.setAdapter(adapter, listener);
        return this;
    }

    @Override
    public AlarmDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        hasList = true;
        super.setItems(items, listener);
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
        if (message != null && hasList) {
            // The platform dialog shows its message or its list, the vendor's the message above
            // the list: here the message goes under the title.
            TextView header = new TextView(getContext());
            // This is 24 dp in pixels. At density 2.75 that is (int) 66.0, so 66 px, and the
            // bottom gets half of it, 33 px.
            int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
            header.setPadding(padding, padding, padding, padding / 2);
            // With no title the header holds only the message; otherwise it holds the title and
            // the message on two lines.
            header.setText(title == null ? message : TextUtils.concat(title, "\n", message));
            super.setCustomTitle(header);
            // The message is cleared so that the platform dialog shows the list in its place.
            super.setMessage(null);
        }
        AlertDialog dialog = super.create();
        // Only the dialog from the latest create() is remembered for updateAfterShow().
        lastDialog = dialog;
        applyWindowGravity(dialog);
        return dialog;
    }

    /**
     * Called after show(): the shown window has replaced its attributes, so the gravity set here
     * is put on it again.
     */
    public void updateAfterShow() {
        // Nothing is done before the first create(), or when that dialog is not showing.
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
