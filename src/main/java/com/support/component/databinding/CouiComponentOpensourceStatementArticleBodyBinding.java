/*
 * Gives typed access to a layout whose root is a single TextView, with no child lookups. inflate
 * inflates the layout resource, attaches it to a parent when asked, and passes the result to bind,
 * which wraps the root as the binding's only view.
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
 * A view binding to open source statement
 *
 */
public final class CouiComponentOpensourceStatementArticleBodyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static CouiComponentOpensourceStatementArticleBodyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentOpensourceStatementArticleBodyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(d_2.coui_component_opensource_statement_article_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentOpensourceStatementArticleBodyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CouiComponentOpensourceStatementArticleBodyBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new CouiComponentOpensourceStatementArticleBodyBinding((TextView) rootView);
  }
}
