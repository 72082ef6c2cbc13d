/*
 * Gives typed access to the nine views of an inflated full-page layout rooted in a LinearLayout: a
 * scrolling text area, confirm and exit controls, and a separate set of small-land buttons. The
 * inflate overloads hand the root to bind. bind looks up each child in a fixed order and
 * constructs the binding only when every lookup succeeds. A missing child stops the scan and
 * raises an exception naming that child's resource, so a layout lacking any one of these ids
 * cannot be bound.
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

public final class CouiComponentFullPageFunctionPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both btnConfirm and the three small-land views are required; bind fails on a layout that
     * lacks either group.
     */
    @NonNull
    public final COUIButton btnConfirm;

    @NonNull
    public final LinearLayout layoutScrollText;

    @NonNull
    public final COUIComponentMaxHeightScrollView scrollText;

    @NonNull
    public final COUIButton smallLandBtnConfirm;

    @NonNull
    public final COUIButton smallLandBtnExit;

    @NonNull
    public final COUIButtonLayout smallLandButtonLayout;

    @NonNull
    public final TextView txtExit;

    @NonNull
    public final TextView txtStatement;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public static CouiComponentFullPageFunctionPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root gets no container-generated layout params and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouiComponentFullPageFunctionPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value as the layout root, which bind casts
        // to LinearLayout. Attaching afterwards with addView gives the same tree without the
        // parent being returned.
        View root = inflater.inflate(d_2.coui_component_full_page_function_privacy, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CouiComponentFullPageFunctionPrivacyBinding(@NonNull LinearLayout rootView, @NonNull COUIButton btnConfirm,
            @NonNull LinearLayout layoutScrollText, @NonNull COUIComponentMaxHeightScrollView scrollText,
            @NonNull COUIButton smallLandBtnConfirm, @NonNull COUIButton smallLandBtnExit,
            @NonNull COUIButtonLayout smallLandButtonLayout, @NonNull TextView txtExit, @NonNull TextView txtStatement,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.layoutScrollText = layoutScrollText;
        this.scrollText = scrollText;
        this.smallLandBtnConfirm = smallLandBtnConfirm;
        this.smallLandBtnExit = smallLandBtnExit;
        this.smallLandButtonLayout = smallLandButtonLayout;
        this.txtExit = txtExit;
        this.txtStatement = txtStatement;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static CouiComponentFullPageFunctionPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order from btn_confirm to txt_title. The first null breaks out
        // with id still set to that lookup, and later views are not searched.
        missingId: {
            id = c_2.btn_confirm;
            // findViewById is generic, so if a layout declares this id on a different view class,
            // the assignment throws ClassCastException rather than reaching the null check.
            COUIButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = c_2.layout_scroll_text;
            LinearLayout layoutScrollText = rootView.findViewById(id);
            if (layoutScrollText == null) {
                break missingId;
            }
            id = c_2.scroll_text;
            COUIComponentMaxHeightScrollView scrollText = rootView.findViewById(id);
            if (scrollText == null) {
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
            id = c_2.txt_statement;
            TextView txtStatement = rootView.findViewById(id);
            if (txtStatement == null) {
                break missingId;
            }
            id = c_2.txt_title;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }
            // Reached only when all nine lookups return non-null, which is what makes every field
            // non-null. The cast throws ClassCastException if the root is another view type.
            return new CouiComponentFullPageFunctionPrivacyBinding((LinearLayout) rootView, btnConfirm,
                    layoutScrollText, scrollText, smallLandBtnConfirm, smallLandBtnExit,
                    smallLandButtonLayout, txtExit, txtStatement, txtTitle);
        }
        // Example: a layout with every view except small_land_btn_exit passes the first four
        // lookups and breaks at the fifth, so the exception reports the name of
        // c_2.small_land_btn_exit. getResourceName turns the int id into its full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
