/*
 * Binds the popup list window layout, whose root is a RoundFrameLayout holding a single
 * COUIForegroundListView. The inflate overloads pass the new root to bind. bind resolves the list
 * view and either wraps both in a binding or throws an exception naming the missing id.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.list.COUIForegroundListView;
import com.coui.appcompat.poplist.RoundFrameLayout;

public final class CouiInputPopupListWindowLayoutBinding implements ViewBinding {
    @NonNull
    private final RoundFrameLayout rootView;

    @NonNull
    public final COUIForegroundListView couiPopupListView;

    private CouiInputPopupListWindowLayoutBinding(@NonNull RoundFrameLayout rootView,
            @NonNull COUIForegroundListView couiPopupListView) {
        this.rootView = rootView;
        this.couiPopupListView = couiPopupListView;
    }

    @Override
    @NonNull
    public RoundFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouiInputPopupListWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouiInputPopupListWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // The parent supplies layout params, but the root is not attached here, so bind gets the
        // RoundFrameLayout itself.
        View root = inflater.inflate(d_2.coui_input_popup_list_window_layout, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouiInputPopupListWindowLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup happens, so a break always reports coui_popup_list_view.
        missingId: {
            id = c_2.coui_popup_list_view;
            COUIForegroundListView couiPopupListView = rootView.findViewById(id);
            if (couiPopupListView == null) {
                break missingId;
            }
            // A root that is not a RoundFrameLayout fails this cast with a ClassCastException.
            return new CouiInputPopupListWindowLayoutBinding((RoundFrameLayout) rootView, couiPopupListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
