/*
 * Gives typed access to a layout whose root is a single TextView, used for privacy policy body
 * text. inflate inflates the layout resource, attaches the root to the parent by hand when asked,
 * and passes it to bind, which wraps the root directly without looking up any child.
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
 * A view binding to show the privacy policy article body
 *
 */
public final class CouiComponentPrivacyPolicyArticleBodyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static CouiComponentPrivacyPolicyArticleBodyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleBodyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(d_2.coui_component_privacy_policy_article_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentPrivacyPolicyArticleBodyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleBodyBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is rootView, before the
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    return new CouiComponentPrivacyPolicyArticleBodyBinding((TextView) rootView);
  }
}
