/*
 * Wraps a layout whose root view is itself a COUIChip, so the binding holds only that root and
 * looks up no children. inflate creates the chip and optionally attaches it, and bind wraps it.
 */
package com.support.component.databinding;

import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.chip.COUIChip;

public final class CouiComponentItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final COUIChip rootView;

    @NonNull
    public static CouiComponentItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public COUIChip getRoot() {
        return rootView;
    }

    @NonNull
    public static CouiComponentItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the chip, not the parent, is returned; a true flag then needs a
        // non-null parent for addView.
        View root = inflater.inflate(d_2.coui_component_item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CouiComponentItemSearchHistoryBinding(@NonNull COUIChip rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static CouiComponentItemSearchHistoryBinding bind(@NonNull View rootView) {
        // bind only rejects null and casts; a root that is not a chip throws ClassCastException
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CouiComponentItemSearchHistoryBinding((COUIChip) rootView);
    }
}
