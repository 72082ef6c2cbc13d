/*
 * Binds the complete-state layout, exposing an animation view plus subtitle and title texts. It
 * has no stand-alone inflate: the layout is always inflated into a parent the caller supplies.
 * bind then searches that parent, so getRoot returns the parent, not a view created from the
 * layout.
 */
package com.support.component.databinding;

import ab.IdRes;
import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.oplus.anim.EffectiveAnimationView;

public final class CouiComponentCompleteStateBinding implements ViewBinding {
  /**
   * This field is typed as plain View because the root is whatever parent view the caller passed
   * in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EffectiveAnimationView completeAnim;

  @NonNull
  public final TextView completeSubtitle;

  @NonNull
  public final TextView completeTitle;

  private CouiComponentCompleteStateBinding(@NonNull View rootView,
      @NonNull EffectiveAnimationView completeAnim, @NonNull TextView completeSubtitle,
      @NonNull TextView completeTitle) {
    this.rootView = rootView;
    this.completeAnim = completeAnim;
    this.completeSubtitle = completeSubtitle;
    this.completeTitle = completeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCompleteStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.complete_anim;
      EffectiveAnimationView completeAnim = rootView.findViewById(id);
      if (completeAnim == null) {
        break missingId;
      }

      id = IdRes.complete_subtitle;
      TextView completeSubtitle = rootView.findViewById(id);
      if (completeSubtitle == null) {
        break missingId;
      }

      id = IdRes.complete_title;
      TextView completeTitle = rootView.findViewById(id);
      if (completeTitle == null) {
        break missingId;
      }

      return new CouiComponentCompleteStateBinding(rootView, completeAnim, completeSubtitle,
          completeTitle);
    }
    // Lookups run complete_anim, complete_subtitle, complete_title, so only the first missing ID
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CouiComponentCompleteStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException labelled parent even when a caller ignores
    // the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView follows. bind
    // then searches the whole parent, not just the newly inflated views.
    inflater.inflate(LayoutRes.coui_component_complete_state, parent);
    return bind(parent);
  }
}
