/*
 * Binds the instruction animation layout: a LinearLayout holding a title text and an animation
 * view, found by app-defined IDs. inflate builds the tree and defers to bind. bind checks both
 * children before it builds the binding, so a returned binding never has a null child field.
 */
package com.support.component.databinding;

import ab.IdRes;
import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.anim.EffectiveAnimationView;

public final class CouiComponentCardInstructionAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView animTitle;

  @NonNull
  public final EffectiveAnimationView animView;

  @NonNull
  public static CouiComponentCardInstructionAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardInstructionAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(LayoutRes.coui_component_card_instruction_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardInstructionAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Apart from rootView, the root has no field of its own. Its LinearLayout type is checked
      // only by the cast in the return, after both lookups succeed.
      id = IdRes.anim_title;
      TextView animTitle = rootView.findViewById(id);
      if (animTitle == null) {
        break missingId;
      }

      id = IdRes.anim_view;
      EffectiveAnimationView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      return new CouiComponentCardInstructionAnimBinding((LinearLayout) rootView, animTitle, animView);
    }
    // If anim_title is missing, the animation view is never searched, and the message names
    // anim_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CouiComponentCardInstructionAnimBinding(@NonNull LinearLayout rootView,
      @NonNull TextView animTitle, @NonNull EffectiveAnimationView animView) {
    this.rootView = rootView;
    this.animTitle = animTitle;
    this.animView = animView;
  }
}
