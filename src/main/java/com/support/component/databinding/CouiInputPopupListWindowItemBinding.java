/*
 * Binds the popup list window item layout, giving typed access to its icon, title, summary, delete
 * image and inner linear layout. The inflate overloads build the layout and pass its root to bind.
 * bind looks up all five children and throws on the first absent one. Otherwise it wraps them,
 * together with the LinearLayout root, in a new binding.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind, and the public fields never change
 * after that.
 */
public final class CouiInputPopupListWindowItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView popupListWindowDelete;

    @NonNull
    public final ImageView popupListWindowItemIcon;

    @NonNull
    public final TextView popupListWindowItemSummary;

    @NonNull
    public final TextView popupListWindowItemTitle;

    @NonNull
    public final LinearLayout popupListWindowLayout;

    /**
     * Assigns the references without checks, because bind returns early by throwing if any lookup
     * came back null.
     */
    private CouiInputPopupListWindowItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView popupListWindowDelete, @NonNull ImageView popupListWindowItemIcon,
            @NonNull TextView popupListWindowItemSummary,
            @NonNull TextView popupListWindowItemTitle,
            @NonNull LinearLayout popupListWindowLayout) {
        this.rootView = rootView;
        this.popupListWindowDelete = popupListWindowDelete;
        this.popupListWindowItemIcon = popupListWindowItemIcon;
        this.popupListWindowItemSummary = popupListWindowItemSummary;
        this.popupListWindowItemTitle = popupListWindowItemTitle;
        this.popupListWindowLayout = popupListWindowLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouiInputPopupListWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouiInputPopupListWindowItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Passing the parent but not attaching keeps layout params derived from it, while inflate
        // still returns the item root that bind expects.
        View root = inflater.inflate(d_2.coui_input_popup_list_window_item, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouiInputPopupListWindowItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id is updated before every lookup, so the thrown message names the first missing child
        // in this order. For example, if both the summary and popup_list_window_layout are absent,
        // the summary is reported.
        missingId: {
            id = c_2.popup_list_window_delete;
            ImageView popupListWindowDelete = rootView.findViewById(id);
            if (popupListWindowDelete == null) {
                break missingId;
            }
            id = c_2.popup_list_window_item_icon;
            ImageView popupListWindowItemIcon = rootView.findViewById(id);
            if (popupListWindowItemIcon == null) {
                break missingId;
            }
            id = c_2.popup_list_window_item_summary;
            TextView popupListWindowItemSummary = rootView.findViewById(id);
            if (popupListWindowItemSummary == null) {
                break missingId;
            }
            id = c_2.popup_list_window_item_title;
            TextView popupListWindowItemTitle = rootView.findViewById(id);
            if (popupListWindowItemTitle == null) {
                break missingId;
            }
            id = c_2.popup_list_window_layout;
            LinearLayout popupListWindowLayout = rootView.findViewById(id);
            if (popupListWindowLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws a ClassCastException rather
            // than the missing view error.
            return new CouiInputPopupListWindowItemBinding((LinearLayout) rootView,
                    popupListWindowDelete, popupListWindowItemIcon, popupListWindowItemSummary,
                    popupListWindowItemTitle, popupListWindowLayout);
        }
        // Only a break reaches here, so id is the resource whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
