/*
 * Binds the lock screen password input layout, a ConstraintLayout root holding a
 * COUILockScreenPwdInputView and an ImageView. Both inflate overloads inflate the layout and call
 * bind, which looks up those two children in order. bind returns a binding only if both are
 * present and otherwise throws, naming the missing one.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.input.COUILockScreenPwdInputView;

public final class CouiInputLockScreenPwdLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final COUILockScreenPwdInputView couiLockScreenPwdInputView;

    @NonNull
    public final ImageView ivIntputNext;

    @NonNull
    public static CouiInputLockScreenPwdLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CouiInputLockScreenPwdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the layout root; attaching is done below and requires a
        // non-null parent.
        View root = inflater.inflate(d_2.coui_input_lock_screen_pwd_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CouiInputLockScreenPwdLayoutBinding(@NonNull ConstraintLayout rootView2, @NonNull COUILockScreenPwdInputView couiLockScreenPwdInputView2, @NonNull ImageView ivIntputNext2) {
        this.rootView = rootView2;
        this.couiLockScreenPwdInputView = couiLockScreenPwdInputView2;
        this.ivIntputNext = ivIntputNext2;
    }

    @NonNull
    public static CouiInputLockScreenPwdLayoutBinding bind(@NonNull View rootView2) {
        // The input view is checked first, so if both children are missing only
        // coui_lock_screen_pwd_input_view is named.
        int id = c_2.coui_lock_screen_pwd_input_view;
        COUILockScreenPwdInputView couiLockScreenPwdInputView2 = (COUILockScreenPwdInputView) rootView2.findViewById(id);
        if (couiLockScreenPwdInputView2 != null) {
            id = c_2.iv_intput_next;
            ImageView ivIntputNext2 = (ImageView) rootView2.findViewById(id);
            if (ivIntputNext2 != null) {
                // The root is cast to ConstraintLayout; any other root type throws
                // ClassCastException.
                return new CouiInputLockScreenPwdLayoutBinding((ConstraintLayout) rootView2, couiLockScreenPwdInputView2, ivIntputNext2);
            }
        }
        // id still holds the id of the lookup that returned null, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
