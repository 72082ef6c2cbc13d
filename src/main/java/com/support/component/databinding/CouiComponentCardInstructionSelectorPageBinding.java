/*
 * Binds the instruction selector page, which exposes a single LinearLayout container inside a
 * ConstraintLayout root. inflate builds the page and delegates to bind. bind requires the
 * container to exist and throws otherwise.
 */
package com.support.component.databinding;

import ab.IdRes;
import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CouiComponentCardInstructionSelectorPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public static CouiComponentCardInstructionSelectorPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The page is returned unattached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardInstructionSelectorPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    View root = inflater.inflate(LayoutRes.coui_component_card_instruction_selector_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardInstructionSelectorPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure here always reports IdRes.container.
      id = IdRes.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new CouiComponentCardInstructionSelectorPageBinding((ConstraintLayout) rootView,
          container);
    }
    // The NullPointerException carries the resource name of the missing container ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CouiComponentCardInstructionSelectorPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }
}
