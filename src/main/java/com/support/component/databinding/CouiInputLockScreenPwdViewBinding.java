/*
 * Binds the lock screen password view layout to typed fields so that callers can reach its title,
 * header, input count, error text, checkbox, edit text container, button row and card without
 * repeated lookups. The inflate overloads build the layout and hand the new root to bind. Callers
 * that already hold a root can call bind directly. bind resolves all eight children and either
 * builds the binding or throws on the first child it cannot find.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * stays fixed after construction.
 */
public final class CouiInputLockScreenPwdViewBinding implements ViewBinding {
    /**
     * The root is kept private and is exposed through getRoot, which narrows the return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final CheckBox checkboxPassword;

    @NonNull
    public final LinearLayout edittextContainer;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final TextView inputCount;

    @NonNull
    public final COUICardListSelectedItemLayout lockScreenPwdCard;

    @NonNull
    public final TextView textInputError;

    @NonNull
    public final TextView title;

    /**
     * Stores the references without checking them, because bind has already rejected any null
     * lookup before calling this.
     */
    private CouiInputLockScreenPwdViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout buttonLayout, @NonNull CheckBox checkboxPassword,
            @NonNull LinearLayout edittextContainer, @NonNull LinearLayout headerContainer,
            @NonNull TextView inputCount,
            @NonNull COUICardListSelectedItemLayout lockScreenPwdCard,
            @NonNull TextView textInputError, @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.checkboxPassword = checkboxPassword;
        this.edittextContainer = edittextContainer;
        this.headerContainer = headerContainer;
        this.inputCount = inputCount;
        this.lockScreenPwdCard = lockScreenPwdCard;
        this.textInputError = textInputError;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouiInputLockScreenPwdViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is left
        // unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouiInputLockScreenPwdViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent. The root is still returned rather than the parent, so bind
        // receives the layout's own root.
        View root = inflater.inflate(d_2.coui_input_lock_screen_pwd_view, parent, false);
        // The parent must be non-null whenever attachToParent is true, because addView is called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouiInputLockScreenPwdViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each step sets id before its lookup, so on a break id still names the child that was
        // absent. Lookups run in this order, so if both checkbox_password and title are missing,
        // checkbox_password is the one reported.
        missingId: {
            id = c_2.button_layout;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }
            id = c_2.checkbox_password;
            CheckBox checkboxPassword = rootView.findViewById(id);
            if (checkboxPassword == null) {
                break missingId;
            }
            id = c_2.edittext_container;
            LinearLayout edittextContainer = rootView.findViewById(id);
            if (edittextContainer == null) {
                break missingId;
            }
            id = c_2.header_container;
            LinearLayout headerContainer = rootView.findViewById(id);
            if (headerContainer == null) {
                break missingId;
            }
            id = c_2.input_count;
            TextView inputCount = rootView.findViewById(id);
            if (inputCount == null) {
                break missingId;
            }
            id = c_2.lock_screen_pwd_card;
            COUICardListSelectedItemLayout lockScreenPwdCard = rootView.findViewById(id);
            if (lockScreenPwdCard == null) {
                break missingId;
            }
            id = c_2.text_input_error;
            TextView textInputError = rootView.findViewById(id);
            if (textInputError == null) {
                break missingId;
            }
            id = c_2.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The cast assumes the root is a ConstraintLayout. A root of any other type fails with
            // a ClassCastException instead of the missing view message.
            return new CouiInputLockScreenPwdViewBinding((ConstraintLayout) rootView,
                    buttonLayout, checkboxPassword, edittextContainer, headerContainer, inputCount,
                    lockScreenPwdCard, textInputError, title);
        }
        // Reached only through a break, with id holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
