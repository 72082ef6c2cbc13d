/*
 * Binds the small-land variant of a full-page statement layout, rooted in a LinearLayout, to
 * fifteen typed view fields. They cover a logo image with name, subtitle and message texts, two
 * custom relative layouts, a list container, three max-height scroll views, statement and protocol
 * texts, and small-land confirm and exit buttons. Either inflate overload yields a root that goes
 * to bind. bind resolves all fifteen ids in a fixed order, alphabetical by id name, and builds the
 * binding only when none is missing. The first absent id ends the scan with a NullPointerException
 * carrying its resource name, and the binding's references never change after construction.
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

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.button.COUIButtonLayout;
import com.coui.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;
import com.coui.appcompat.imageview.COUIRoundImageView;
import com.coui.appcompat.statement.COUIComponentMaxHeightScrollView;

public final class CouiComponentFullPageStatementWithProtocolSmallLandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final COUIRoundImageView ivLogo;

    @NonNull
    public final LinearLayout llListLayout;

    /**
     * rlCustomLayout and rlCustomParentLayout are found independently by id; bind does not verify
     * any parent-child relation between them.
     */
    @NonNull
    public final RelativeLayout rlCustomLayout;

    @NonNull
    public final RelativeLayout rlCustomParentLayout;

    /**
     * scrollText and scrollTextStatementProtocol share the COUIComponentMaxHeightScrollView type,
     * while slStatementContentLayout uses COUIMaxHeightNestedScrollView. Because findViewById is
     * generic, a layout that declares one of these ids on a different view class fails with
     * ClassCastException at the assignment, not at the null check.
     */
    @NonNull
    public final COUIComponentMaxHeightScrollView scrollText;

    @NonNull
    public final COUIComponentMaxHeightScrollView scrollTextStatementProtocol;

    @NonNull
    public final COUIMaxHeightNestedScrollView slStatementContentLayout;

    /**
     * Only the small-land buttons are bound here: this variant has no btnConfirm or txtExit field,
     * and bind never searches for those ids.
     */
    @NonNull
    public final COUIButton smallLandBtnConfirm;

    @NonNull
    public final COUIButton smallLandBtnExit;

    @NonNull
    public final COUIButtonLayout smallLandButtonLayout;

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

    @NonNull
    public static CouiComponentFullPageStatementWithProtocolSmallLandBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is returned detached, with no container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouiComponentFullPageStatementWithProtocolSmallLandBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the returned View the layout root, which bind then
        // treats as the LinearLayout root.
        View root = inflater.inflate(d_2.coui_component_full_page_statement_with_protocol_small_land, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CouiComponentFullPageStatementWithProtocolSmallLandBinding(@NonNull LinearLayout rootView,
            @NonNull COUIRoundImageView ivLogo, @NonNull LinearLayout llListLayout,
            @NonNull RelativeLayout rlCustomLayout, @NonNull RelativeLayout rlCustomParentLayout,
            @NonNull COUIComponentMaxHeightScrollView scrollText,
            @NonNull COUIComponentMaxHeightScrollView scrollTextStatementProtocol,
            @NonNull COUIMaxHeightNestedScrollView slStatementContentLayout, @NonNull COUIButton smallLandBtnConfirm,
            @NonNull COUIButton smallLandBtnExit, @NonNull COUIButtonLayout smallLandButtonLayout,
            @NonNull TextView statementProtocol, @NonNull TextView tvLogoMessage, @NonNull TextView tvLogoName,
            @NonNull TextView tvLogoSubTitle, @NonNull TextView txtStatement) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.llListLayout = llListLayout;
        this.rlCustomLayout = rlCustomLayout;
        this.rlCustomParentLayout = rlCustomParentLayout;
        this.scrollText = scrollText;
        this.scrollTextStatementProtocol = scrollTextStatementProtocol;
        this.slStatementContentLayout = slStatementContentLayout;
        this.smallLandBtnConfirm = smallLandBtnConfirm;
        this.smallLandBtnExit = smallLandBtnExit;
        this.smallLandButtonLayout = smallLandButtonLayout;
        this.statementProtocol = statementProtocol;
        this.tvLogoMessage = tvLogoMessage;
        this.tvLogoName = tvLogoName;
        this.tvLogoSubTitle = tvLogoSubTitle;
        this.txtStatement = txtStatement;
    }

    @NonNull
    public static CouiComponentFullPageStatementWithProtocolSmallLandBinding bind(@NonNull View rootView) {
        int id;
        // On every break, id still equals the id assigned just before the failing lookup, and that
        // is the id the error message reports.
        missingId: {
            id = c_2.iv_logo;
            COUIRoundImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }
            id = c_2.ll_list_layout;
            LinearLayout llListLayout = rootView.findViewById(id);
            if (llListLayout == null) {
                break missingId;
            }
            id = c_2.rl_custom_layout;
            RelativeLayout rlCustomLayout = rootView.findViewById(id);
            if (rlCustomLayout == null) {
                break missingId;
            }
            id = c_2.rl_custom_parent_layout;
            RelativeLayout rlCustomParentLayout = rootView.findViewById(id);
            if (rlCustomParentLayout == null) {
                break missingId;
            }
            id = c_2.scroll_text;
            COUIComponentMaxHeightScrollView scrollText = rootView.findViewById(id);
            if (scrollText == null) {
                break missingId;
            }
            id = c_2.scroll_text_statement_protocol;
            COUIComponentMaxHeightScrollView scrollTextStatementProtocol = rootView.findViewById(id);
            if (scrollTextStatementProtocol == null) {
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
            id = c_2.statement_protocol;
            TextView statementProtocol = rootView.findViewById(id);
            if (statementProtocol == null) {
                break missingId;
            }
            id = c_2.tv_logo_message;
            TextView tvLogoMessage = rootView.findViewById(id);
            if (tvLogoMessage == null) {
                break missingId;
            }
            id = c_2.tv_logo_name;
            TextView tvLogoName = rootView.findViewById(id);
            if (tvLogoName == null) {
                break missingId;
            }
            id = c_2.tv_logo_sub_title;
            TextView tvLogoSubTitle = rootView.findViewById(id);
            if (tvLogoSubTitle == null) {
                break missingId;
            }
            id = c_2.txt_statement;
            TextView txtStatement = rootView.findViewById(id);
            if (txtStatement == null) {
                break missingId;
            }
            // All fifteen lookups succeeded, so every argument is non-null; the root cast can
            // still throw ClassCastException for a root that is not a LinearLayout.
            return new CouiComponentFullPageStatementWithProtocolSmallLandBinding((LinearLayout) rootView,
                    ivLogo, llListLayout, rlCustomLayout, rlCustomParentLayout, scrollText,
                    scrollTextStatementProtocol, slStatementContentLayout, smallLandBtnConfirm,
                    smallLandBtnExit, smallLandButtonLayout, statementProtocol, tvLogoMessage,
                    tvLogoName, tvLogoSubTitle, txtStatement);
        }
        // Example: if the layout has everything up to scroll_text but lacks
        // scroll_text_statement_protocol, the sixth check breaks. The message names that id's
        // resource, and the nine later ids are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
