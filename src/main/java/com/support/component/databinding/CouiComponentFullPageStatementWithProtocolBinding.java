/*
 * Binds a full-page statement layout, rooted in a LinearLayout, to seven typed view fields. These
 * are a confirm button, a statement content container, a nested scroll view, small-land confirm,
 * exit and button-layout views, and an exit text. inflate produces the root and passes it to bind.
 * bind resolves the children one by one and either returns a fully populated binding or throws on
 * the first missing id. Every call to bind or inflate returns a new instance holding only final
 * references.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.button.COUIButtonLayout;
import com.coui.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;

public final class CouiComponentFullPageStatementWithProtocolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final COUIButton btnConfirm;

    /**
     * llStatementContentLayout and slStatementContentLayout are separate lookups; bind only checks
     * that both ids exist under the root, not how they are nested.
     */
    @NonNull
    public final LinearLayout llStatementContentLayout;

    @NonNull
    public final COUIMaxHeightNestedScrollView slStatementContentLayout;

    @NonNull
    public final COUIButton smallLandBtnConfirm;

    @NonNull
    public final COUIButton smallLandBtnExit;

    @NonNull
    public final COUIButtonLayout smallLandButtonLayout;

    @NonNull
    public final TextView txtExit;

    @NonNull
    public static CouiComponentFullPageStatementWithProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, yielding a standalone root.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouiComponentFullPageStatementWithProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the call returns the inflated root, not the parent; the optional
        // addView below then attaches that same root.
        View root = inflater.inflate(d_2.coui_component_full_page_statement_with_protocol, parent, false);
        // A true flag with a null parent throws when addView is called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CouiComponentFullPageStatementWithProtocolBinding(@NonNull LinearLayout rootView,
            @NonNull COUIButton btnConfirm, @NonNull LinearLayout llStatementContentLayout,
            @NonNull COUIMaxHeightNestedScrollView slStatementContentLayout, @NonNull COUIButton smallLandBtnConfirm,
            @NonNull COUIButton smallLandBtnExit, @NonNull COUIButtonLayout smallLandButtonLayout,
            @NonNull TextView txtExit) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.llStatementContentLayout = llStatementContentLayout;
        this.slStatementContentLayout = slStatementContentLayout;
        this.smallLandBtnConfirm = smallLandBtnConfirm;
        this.smallLandBtnExit = smallLandBtnExit;
        this.smallLandButtonLayout = smallLandButtonLayout;
        this.txtExit = txtExit;
    }

    @NonNull
    public static CouiComponentFullPageStatementWithProtocolBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup, so when a break leaves the block, id names
        // the view that was not found.
        missingId: {
            id = c_2.btn_confirm;
            COUIButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = c_2.ll_statement_content_layout;
            LinearLayout llStatementContentLayout = rootView.findViewById(id);
            if (llStatementContentLayout == null) {
                break missingId;
            }
            id = c_2.sl_statement_content_layout;
            COUIMaxHeightNestedScrollView slStatementContentLayout = rootView.findViewById(id);
            if (slStatementContentLayout == null) {
                break missingId;
            }
            id = c_2.small_land_btn_confirm;
            COUIButton smallLandBtnConfirm = rootView.findViewById(id);
            if (smallLandBtnConfirm == null) {
                break missingId;
            }
            id = c_2.small_land_btn_exit;
            COUIButton smallLandBtnExit = rootView.findViewById(id);
            if (smallLandBtnExit == null) {
                break missingId;
            }
            id = c_2.small_land_button_layout;
            COUIButtonLayout smallLandButtonLayout = rootView.findViewById(id);
            if (smallLandButtonLayout == null) {
                break missingId;
            }
            id = c_2.txt_exit;
            TextView txtExit = rootView.findViewById(id);
            if (txtExit == null) {
                break missingId;
            }
            // All seven lookups have passed at this point; a root other than a LinearLayout fails
            // the cast with ClassCastException.
            return new CouiComponentFullPageStatementWithProtocolBinding((LinearLayout) rootView,
                    btnConfirm, llStatementContentLayout, slStatementContentLayout,
                    smallLandBtnConfirm, smallLandBtnExit, smallLandButtonLayout, txtExit);
        }
        // Example: with btn_confirm present and ll_statement_content_layout absent, the second
        // check breaks. The exception text is the prefix followed by that id's resource name, and
        // the remaining five views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
