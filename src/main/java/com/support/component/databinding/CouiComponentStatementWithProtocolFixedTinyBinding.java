/*
 * Binds the tiny variant of the fixed statement layout, a LinearLayout root with a title,
 * statement text, a confirm button, an exit control, a plain ScrollView and several
 * LinearLayoutCompat wrappers. Both inflate overloads inflate that layout and call bind. bind
 * resolves nine children one after another and returns a binding only when all are found. When one
 * is absent it throws, naming that child. The binding keeps the references and nothing else, so
 * contents, visibility and click handling stay with the caller.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.button.COUIButton;

public final class CouiComponentStatementWithProtocolFixedTinyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final COUIButton btnConfirmTiny;

    /**
     * customFunctionalArea and customFunctionalAreaWrapper are looked up separately and are
     * distinct fields, though both are LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat customFunctionalArea;

    @NonNull
    public final LinearLayoutCompat customFunctionalAreaWrapper;

    @NonNull
    public final RelativeLayout rlTextTiny;

    /**
     * A plain ScrollView, unlike the max-height scroll views bound in the larger statement
     * layouts.
     */
    @NonNull
    public final ScrollView scrollButtonTiny;

    @NonNull
    public final LinearLayoutCompat statementContentWrapperTiny;

    /**
     * Typed and cast as a COUIButton, so the layout must declare a COUIButton under this id or the
     * cast in bind fails.
     */
    @NonNull
    public final COUIButton txtExitTiny;

    @NonNull
    public final TextView txtStatementTiny;

    @NonNull
    public final TextView txtTitleTiny;

    /**
     * Same as the three-argument overload with a null parent and no attach.
     */
    @NonNull
    public static CouiComponentStatementWithProtocolFixedTinyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CouiComponentStatementWithProtocolFixedTinyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout's root rather than the parent, which bind
        // then casts.
        View root = inflater.inflate(d_2.coui_component_statement_with_protocol_fixed_tiny, parent, false);
        // Needs a non-null parent when true; the root is added before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CouiComponentStatementWithProtocolFixedTinyBinding(@NonNull LinearLayout rootView2, @NonNull COUIButton btnConfirmTiny2, @NonNull LinearLayoutCompat customFunctionalArea2, @NonNull LinearLayoutCompat customFunctionalAreaWrapper2, @NonNull RelativeLayout rlTextTiny2, @NonNull ScrollView scrollButtonTiny2, @NonNull LinearLayoutCompat statementContentWrapperTiny2, @NonNull COUIButton txtExitTiny2, @NonNull TextView txtStatementTiny2, @NonNull TextView txtTitleTiny2) {
        this.rootView = rootView2;
        this.btnConfirmTiny = btnConfirmTiny2;
        this.customFunctionalArea = customFunctionalArea2;
        this.customFunctionalAreaWrapper = customFunctionalAreaWrapper2;
        this.rlTextTiny = rlTextTiny2;
        this.scrollButtonTiny = scrollButtonTiny2;
        this.statementContentWrapperTiny = statementContentWrapperTiny2;
        this.txtExitTiny = txtExitTiny2;
        this.txtStatementTiny = txtStatementTiny2;
        this.txtTitleTiny = txtTitleTiny2;
    }

    @NonNull
    public static CouiComponentStatementWithProtocolFixedTinyBinding bind(@NonNull View rootView2) {
        // Lookups run in field order. id always holds the last id tried, so the exception names
        // the exact view that was missing.
        int id = c_2.btn_confirm_tiny;
        COUIButton btnConfirmTiny2 = (COUIButton) rootView2.findViewById(id);
        if (btnConfirmTiny2 != null) {
            id = c_2.custom_functional_area;
            LinearLayoutCompat customFunctionalArea2 = (LinearLayoutCompat) rootView2.findViewById(id);
            if (customFunctionalArea2 != null) {
                id = c_2.custom_functional_area_wrapper;
                LinearLayoutCompat customFunctionalAreaWrapper2 = (LinearLayoutCompat) rootView2.findViewById(id);
                if (customFunctionalAreaWrapper2 != null) {
                    id = c_2.rl_text_tiny;
                    RelativeLayout rlTextTiny2 = (RelativeLayout) rootView2.findViewById(id);
                    if (rlTextTiny2 != null) {
                        id = c_2.scroll_button_tiny;
                        ScrollView scrollButtonTiny2 = (ScrollView) rootView2.findViewById(id);
                        if (scrollButtonTiny2 != null) {
                            id = c_2.statement_content_wrapper_tiny;
                            LinearLayoutCompat statementContentWrapperTiny2 = (LinearLayoutCompat) rootView2.findViewById(id);
                            if (statementContentWrapperTiny2 != null) {
                                id = c_2.txt_exit_tiny;
                                COUIButton txtExitTiny2 = (COUIButton) rootView2.findViewById(id);
                                if (txtExitTiny2 != null) {
                                    id = c_2.txt_statement_tiny;
                                    TextView txtStatementTiny2 = (TextView) rootView2.findViewById(id);
                                    if (txtStatementTiny2 != null) {
                                        id = c_2.txt_title_tiny;
                                        TextView txtTitleTiny2 = (TextView) rootView2.findViewById(id);
                                        if (txtTitleTiny2 != null) {
                                            // A root that is not a LinearLayout throws
                                            // ClassCastException here, after all nine lookups have
                                            // passed.
                                            return new CouiComponentStatementWithProtocolFixedTinyBinding((LinearLayout) rootView2, btnConfirmTiny2, customFunctionalArea2, customFunctionalAreaWrapper2, rlTextTiny2, scrollButtonTiny2, statementContentWrapperTiny2, txtExitTiny2, txtStatementTiny2, txtTitleTiny2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the saved id into a readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
