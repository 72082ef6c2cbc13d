/*
 * Binds the fixed statement-with-protocol layout, a LinearLayout root holding a title, statement
 * and protocol text, a scroll view, and two sets of confirm and exit controls. Inflation and
 * binding follow one path: inflate, optionally add to the parent, then bind. bind resolves nine
 * children in a fixed order and returns a binding only when every one is present. When one is
 * absent it throws a NullPointerException naming that child's resource. The binding only holds the
 * views. It sets no text, visibility or listeners, so callers decide which controls to show and
 * use.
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
import com.coui.appcompat.statement.COUIComponentMaxHeightScrollView;

public final class CouiComponentStatementWithProtocolFixedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnConfirm and smallLandBtnConfirm are separate views bound side by side; nothing here picks
     * one over the other.
     */
    @NonNull
    public final COUIButton btnConfirm;

    @NonNull
    public final COUIComponentMaxHeightScrollView scrollText;

    @NonNull
    public final COUIButton smallLandBtnConfirm;

    @NonNull
    public final COUIButton smallLandBtnExit;

    /**
     * Bound as a COUIButtonLayout, separately from the two small-land buttons it may contain.
     */
    @NonNull
    public final COUIButtonLayout smallLandButtonLayout;

    @NonNull
    public final TextView statementProtocol;

    @NonNull
    public final TextView txtExit;

    @NonNull
    public final TextView txtStatement;

    @NonNull
    public final TextView txtTitle;

    /**
     * Inflates with no parent and no attach; see the three-argument overload.
     */
    @NonNull
    public static CouiComponentStatementWithProtocolFixedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CouiComponentStatementWithProtocolFixedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(d_2.coui_component_statement_with_protocol_fixed, parent, false);
        // When true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so instances exist only through bind after every lookup has succeeded.
     */
    private CouiComponentStatementWithProtocolFixedBinding(@NonNull LinearLayout rootView2, @NonNull COUIButton btnConfirm2, @NonNull COUIComponentMaxHeightScrollView scrollText2, @NonNull COUIButton smallLandBtnConfirm2, @NonNull COUIButton smallLandBtnExit2, @NonNull COUIButtonLayout smallLandButtonLayout2, @NonNull TextView statementProtocol2, @NonNull TextView txtExit2, @NonNull TextView txtStatement2, @NonNull TextView txtTitle2) {
        this.rootView = rootView2;
        this.btnConfirm = btnConfirm2;
        this.scrollText = scrollText2;
        this.smallLandBtnConfirm = smallLandBtnConfirm2;
        this.smallLandBtnExit = smallLandBtnExit2;
        this.smallLandButtonLayout = smallLandButtonLayout2;
        this.statementProtocol = statementProtocol2;
        this.txtExit = txtExit2;
        this.txtStatement = txtStatement2;
        this.txtTitle = txtTitle2;
    }

    @NonNull
    public static CouiComponentStatementWithProtocolFixedBinding bind(@NonNull View rootView2) {
        // id is updated just before each findViewById. If scroll_text is missing, id already holds
        // scroll_text, not btn_confirm, when the chain falls through to the throw.
        int id = c_2.btn_confirm;
        COUIButton btnConfirm2 = (COUIButton) rootView2.findViewById(id);
        if (btnConfirm2 != null) {
            id = c_2.scroll_text;
            COUIComponentMaxHeightScrollView scrollText2 = (COUIComponentMaxHeightScrollView) rootView2.findViewById(id);
            if (scrollText2 != null) {
                id = c_2.small_land_btn_confirm;
                COUIButton smallLandBtnConfirm2 = (COUIButton) rootView2.findViewById(id);
                if (smallLandBtnConfirm2 != null) {
                    id = c_2.small_land_btn_exit;
                    COUIButton smallLandBtnExit2 = (COUIButton) rootView2.findViewById(id);
                    if (smallLandBtnExit2 != null) {
                        id = c_2.small_land_button_layout;
                        COUIButtonLayout smallLandButtonLayout2 = (COUIButtonLayout) rootView2.findViewById(id);
                        if (smallLandButtonLayout2 != null) {
                            id = c_2.statement_protocol;
                            TextView statementProtocol2 = (TextView) rootView2.findViewById(id);
                            if (statementProtocol2 != null) {
                                id = c_2.txt_exit;
                                TextView txtExit2 = (TextView) rootView2.findViewById(id);
                                if (txtExit2 != null) {
                                    id = c_2.txt_statement;
                                    TextView txtStatement2 = (TextView) rootView2.findViewById(id);
                                    if (txtStatement2 != null) {
                                        id = c_2.txt_title;
                                        TextView txtTitle2 = (TextView) rootView2.findViewById(id);
                                        if (txtTitle2 != null) {
                                            // The root is cast to LinearLayout here; another root
                                            // type raises ClassCastException.
                                            return new CouiComponentStatementWithProtocolFixedBinding((LinearLayout) rootView2, btnConfirm2, scrollText2, smallLandBtnConfirm2, smallLandBtnExit2, smallLandButtonLayout2, statementProtocol2, txtExit2, txtStatement2, txtTitle2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first absent view in lookup order is named; any later ones are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
