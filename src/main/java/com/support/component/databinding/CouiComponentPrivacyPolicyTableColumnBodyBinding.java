/*
 * Wraps a layout whose root is one TextView, used for a privacy policy table column body. inflate
 * inflates the layout resource, attaches the root to parent by hand when asked, and hands it to
 * bind, which casts the root and keeps it as the only view.
 */
package com.support.component.databinding;

import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CouiComponentPrivacyPolicyTableColumnBodyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static CouiComponentPrivacyPolicyTableColumnBodyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyTableColumnBodyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root, and the parent is used only for layout
    // params.
    View root = inflater.inflate(d_2.coui_component_privacy_policy_table_column_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentPrivacyPolicyTableColumnBodyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyTableColumnBodyBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new CouiComponentPrivacyPolicyTableColumnBodyBinding((TextView) rootView);
  }
}
