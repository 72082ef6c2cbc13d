/*
 * Wraps a layout whose root is a single TextView, used for a privacy policy article heading.
 * inflate inflates the layout resource and, when attachToParent is set, adds the root to parent by
 * hand before calling bind, which stores the root as the binding's only view.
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
 * A view binding to show the privacy policy article heading
 *
 */
public final class CouiComponentPrivacyPolicyArticleHeadingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static CouiComponentPrivacyPolicyArticleHeadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleHeadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout's own root rather than the parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(d_2.coui_component_privacy_policy_article_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentPrivacyPolicyArticleHeadingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleHeadingBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any view other than a TextView.
    return new CouiComponentPrivacyPolicyArticleHeadingBinding((TextView) rootView);
  }
}
