/*
 * Binds one instruction selector row: a ConstraintLayout root holding an animation view, a radio
 * button and a title. inflate builds the row and delegates to bind. bind finds the three children
 * and also exposes the root as selector, so selector and rootView are the same object. A missing
 * child makes bind throw with the missing ID's name.
 */
package com.support.component.databinding;

import ab.IdRes;
import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oplus.anim.EffectiveAnimationView;

public final class CouiComponentCardInstructionSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EffectiveAnimationView animView;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final ConstraintLayout selector;

  @NonNull
  public final TextView title;

  @NonNull
  public static CouiComponentCardInstructionSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The row is created detached, with no container to supply its layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardInstructionSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. When attachToParent is true, the row is
    // added with addView, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.coui_component_card_instruction_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardInstructionSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is anim_view, radio, title. That order decides which ID the exception names
      // when several are missing.
      id = IdRes.anim_view;
      EffectiveAnimationView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = IdRes.radio;
      RadioButton radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      // The selector field is the root itself. Because this cast sits between the lookups, a root
      // of another type fails here only after anim_view and radio were found.
      ConstraintLayout selector = (ConstraintLayout) rootView;

      id = IdRes.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CouiComponentCardInstructionSelectorBinding((ConstraintLayout) rootView, animView,
          radio, selector, title);
    }
    // The ID held in id at the break is resolved to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CouiComponentCardInstructionSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectiveAnimationView animView, @NonNull RadioButton radio,
      @NonNull ConstraintLayout selector, @NonNull TextView title) {
    this.rootView = rootView;
    this.animView = animView;
    this.radio = radio;
    this.selector = selector;
    this.title = title;
  }
}
