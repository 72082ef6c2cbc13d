/*
 * Holds typed references to the icon and the two text views of the statement list item layout,
 * whose root is a ConstraintLayout. Both inflate overloads inflate that layout and pass its root
 * to bind. bind looks up the three children in order and builds the binding only if all of them
 * exist; otherwise it throws, naming the first missing id.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.imageview.COUIRoundImageView;

public final class CouiComponentStatementListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final COUIRoundImageView ivStatementListIcon;

    @NonNull
    public final TextView tvStatementListMessage;

    @NonNull
    public final TextView tvStatementListTitle;

    @NonNull
    public static CouiComponentStatementListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CouiComponentStatementListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout's root, not the parent; attaching
        // is done by hand below and needs a non-null parent.
        View root = inflater.inflate(d_2.coui_component_statement_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CouiComponentStatementListItemBinding(@NonNull ConstraintLayout rootView2, @NonNull COUIRoundImageView ivStatementListIcon2, @NonNull TextView tvStatementListMessage2, @NonNull TextView tvStatementListTitle2) {
        this.rootView = rootView2;
        this.ivStatementListIcon = ivStatementListIcon2;
        this.tvStatementListMessage = tvStatementListMessage2;
        this.tvStatementListTitle = tvStatementListTitle2;
    }

    @NonNull
    public static CouiComponentStatementListItemBinding bind(@NonNull View rootView2) {
        // Lookup order is icon, message, title. id always holds the last id tried, so a missing
        // message view is the one reported even though the icon was found.
        int id = c_2.iv_statement_list_icon;
        COUIRoundImageView ivStatementListIcon2 = (COUIRoundImageView) rootView2.findViewById(id);
        if (ivStatementListIcon2 != null) {
            id = c_2.tv_statement_list_message;
            TextView tvStatementListMessage2 = (TextView) rootView2.findViewById(id);
            if (tvStatementListMessage2 != null) {
                id = c_2.tv_statement_list_title;
                TextView tvStatementListTitle2 = (TextView) rootView2.findViewById(id);
                if (tvStatementListTitle2 != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException.
                    return new CouiComponentStatementListItemBinding((ConstraintLayout) rootView2, ivStatementListIcon2, tvStatementListMessage2, tvStatementListTitle2);
                }
            }
        }
        // The message names only the first child found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
