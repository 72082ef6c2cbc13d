/*
 * Wraps a layout whose root is one TextView, used for a privacy policy section heading. inflate
 * inflates the layout resource and attaches the root to parent by hand when asked. It then passes
 * the root to bind, which casts the root and stores it without any child lookup.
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

/**
 * A view binding to show the privacy section heading
 *
 */
public final class CouiComponentPrivacyPolicySectionHeadingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static CouiComponentPrivacyPolicySectionHeadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicySectionHeadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(d_2.coui_component_privacy_policy_section_heading, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentPrivacyPolicySectionHeadingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicySectionHeadingBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException whose message is rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    return new CouiComponentPrivacyPolicySectionHeadingBinding((TextView) rootView);
  }
}
