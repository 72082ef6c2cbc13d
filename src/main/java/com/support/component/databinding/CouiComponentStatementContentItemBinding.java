/*
 * Gives typed access to the views of the statement content item layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and hand its root to bind, and callers
 * can also pass an already inflated view straight to bind. bind looks up twelve children by id in
 * a fixed order and throws on the first one that is absent. The root itself is not looked up but
 * cast and stored twice, as rootView and as llStatementContentLayoutChild. All fields are final
 * and set once in the private constructor, so the references never change after binding.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.coui.appcompat.statement.COUIComponentMaxHeightScrollView;

public final class CouiComponentStatementContentItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object as
     * llStatementContentLayoutChild.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final COUIRoundImageView ivLogo;

    @NonNull
    public final LinearLayout llListLayout;

    /**
     * Not found by id: bind fills this with the root view, so it aliases rootView.
     */
    @NonNull
    public final LinearLayout llStatementContentLayoutChild;

    @NonNull
    public final RelativeLayout rlCustomLayout;

    @NonNull
    public final RelativeLayout rlCustomParentLayout;

    @NonNull
    public final COUIComponentMaxHeightScrollView scrollCustomLayout;

    @NonNull
    public final COUIComponentMaxHeightScrollView scrollText;

    @NonNull
    public final COUIComponentMaxHeightScrollView scrollTextStatementProtocol;

    @NonNull
    public final TextView statementProtocol;

    @NonNull
    public final TextView tvLogoMessage;

    @NonNull
    public final TextView tvLogoName;

    @NonNull
    public final TextView tvLogoSubTitle;

    @NonNull
    public final TextView txtStatement;

    /**
     * With a null parent the inflater has no parent to build layout params from, so the root's
     * layout_ attributes are not applied until it is added to a parent.
     */
    @NonNull
    public static CouiComponentStatementContentItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CouiComponentStatementContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. The parent still supplies layout params, and the inflater
        // returns the layout's own root rather than the parent, which is what bind needs.
        View root = inflater.inflate(d_2.coui_component_statement_content_item, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is already attached, so a missing child throws with the root
        // left inside the parent.
        return bind(root);
    }

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field ever
     * holds null.
     */
    private CouiComponentStatementContentItemBinding(@NonNull LinearLayout rootView2, @NonNull COUIRoundImageView ivLogo2, @NonNull LinearLayout llListLayout2, @NonNull LinearLayout llStatementContentLayoutChild2, @NonNull RelativeLayout rlCustomLayout2, @NonNull RelativeLayout rlCustomParentLayout2, @NonNull COUIComponentMaxHeightScrollView scrollCustomLayout2, @NonNull COUIComponentMaxHeightScrollView scrollText2, @NonNull COUIComponentMaxHeightScrollView scrollTextStatementProtocol2, @NonNull TextView statementProtocol2, @NonNull TextView tvLogoMessage2, @NonNull TextView tvLogoName2, @NonNull TextView tvLogoSubTitle2, @NonNull TextView txtStatement2) {
        this.rootView = rootView2;
        this.ivLogo = ivLogo2;
        this.llListLayout = llListLayout2;
        this.llStatementContentLayoutChild = llStatementContentLayoutChild2;
        this.rlCustomLayout = rlCustomLayout2;
        this.rlCustomParentLayout = rlCustomParentLayout2;
        this.scrollCustomLayout = scrollCustomLayout2;
        this.scrollText = scrollText2;
        this.scrollTextStatementProtocol = scrollTextStatementProtocol2;
        this.statementProtocol = statementProtocol2;
        this.tvLogoMessage = tvLogoMessage2;
        this.tvLogoName = tvLogoName2;
        this.tvLogoSubTitle = tvLogoSubTitle2;
        this.txtStatement = txtStatement2;
    }

    @NonNull
    public static CouiComponentStatementContentItemBinding bind(@NonNull View rootView2) {
        // id is reassigned before each lookup, so it always holds the id that was last tried. If
        // ll_list_layout is absent, ivLogo is found first, then id becomes ll_list_layout and the
        // exception names that view.
        int id = c_2.iv_logo;
        COUIRoundImageView ivLogo2 = (COUIRoundImageView) rootView2.findViewById(id);
        if (ivLogo2 != null) {
            id = c_2.ll_list_layout;
            LinearLayout llListLayout2 = (LinearLayout) rootView2.findViewById(id);
            if (llListLayout2 != null) {
                // The root is cast without any lookup. A root that is not a LinearLayout fails
                // here with ClassCastException instead of the NullPointerException below.
                LinearLayout llStatementContentLayoutChild2 = (LinearLayout) rootView2;
                id = c_2.rl_custom_layout;
                RelativeLayout rlCustomLayout2 = (RelativeLayout) rootView2.findViewById(id);
                if (rlCustomLayout2 != null) {
                    id = c_2.rl_custom_parent_layout;
                    RelativeLayout rlCustomParentLayout2 = (RelativeLayout) rootView2.findViewById(id);
                    if (rlCustomParentLayout2 != null) {
                        id = c_2.scroll_custom_layout;
                        COUIComponentMaxHeightScrollView scrollCustomLayout2 = (COUIComponentMaxHeightScrollView) rootView2.findViewById(id);
                        if (scrollCustomLayout2 != null) {
                            id = c_2.scroll_text;
                            COUIComponentMaxHeightScrollView scrollText2 = (COUIComponentMaxHeightScrollView) rootView2.findViewById(id);
                            if (scrollText2 != null) {
                                id = c_2.scroll_text_statement_protocol;
                                COUIComponentMaxHeightScrollView scrollTextStatementProtocol2 = (COUIComponentMaxHeightScrollView) rootView2.findViewById(id);
                                if (scrollTextStatementProtocol2 != null) {
                                    id = c_2.statement_protocol;
                                    TextView statementProtocol2 = (TextView) rootView2.findViewById(id);
                                    if (statementProtocol2 != null) {
                                        id = c_2.tv_logo_message;
                                        TextView tvLogoMessage2 = (TextView) rootView2.findViewById(id);
                                        if (tvLogoMessage2 != null) {
                                            id = c_2.tv_logo_name;
                                            TextView tvLogoName2 = (TextView) rootView2.findViewById(id);
                                            if (tvLogoName2 != null) {
                                                id = c_2.tv_logo_sub_title;
                                                TextView tvLogoSubTitle2 = (TextView) rootView2.findViewById(id);
                                                if (tvLogoSubTitle2 != null) {
                                                    id = c_2.txt_statement;
                                                    TextView txtStatement2 = (TextView) rootView2.findViewById(id);
                                                    if (txtStatement2 != null) {
                                                        // The root is passed in twice, first as rootView and
                                                        // again as llStatementContentLayoutChild.
                                                        return new CouiComponentStatementContentItemBinding(llStatementContentLayoutChild2, ivLogo2, llListLayout2, llStatementContentLayoutChild2, rlCustomLayout2, rlCustomParentLayout2, scrollCustomLayout2, scrollText2, scrollTextStatementProtocol2, statementProtocol2, tvLogoMessage2, tvLogoName2, tvLogoSubTitle2, txtStatement2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName turns the saved id into its
        // full resource name, and only the first missing view in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
