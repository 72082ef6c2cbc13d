// Stand-in for the vendor UI library's snack bar: it hands on to material's Snackbar.
package com.coui.appcompat.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class COUISnackBar {
    private final Snackbar snackbar;

    private COUISnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /** Makes a snack bar over the given view's window (Snackbar.make). */
    public static COUISnackBar w(View parent, String text, int duration) {
        return new COUISnackBar(Snackbar.make(parent, text, duration));
    }

    /** Sets the action button's text and its click listener. */
    public void y(int textResId, View.OnClickListener listener) {
        snackbar.setAction(textResId, listener);
    }

    /** Shows the snack bar. */
    public void A() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
