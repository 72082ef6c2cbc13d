/*
 * Binds the instruction preference card: a ConstraintLayout root that holds a COUIPageIndicator
 * and a ViewPager2. inflate delegates to bind. bind exposes the root twice, as rootView and as
 * cardEntrancePreferenceLayout, alongside the two children it finds. The pager and indicator are
 * not connected here; the binding only hands out references to them.
 */
package com.support.component.databinding;

import ab.IdRes;
import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.indicator.COUIPageIndicator;

public final class CouiComponentCardInstructionPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardEntrancePreferenceLayout;

  @NonNull
  public final COUIPageIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public static CouiComponentCardInstructionPreferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params from the layout file are not applied by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardInstructionPreferenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView, keeps bind working on the inflated
    // root rather than on the parent. A null parent is allowed only while attachToParent is false.
    View root = inflater.inflate(LayoutRes.coui_component_card_instruction_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardInstructionPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type raises ClassCastException even
      // when the indicator and pager exist.
      ConstraintLayout cardEntrancePreferenceLayout = (ConstraintLayout) rootView;

      id = IdRes.indicator;
      COUIPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = IdRes.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new CouiComponentCardInstructionPreferenceBinding((ConstraintLayout) rootView,
          cardEntrancePreferenceLayout, indicator, pager);
    }
    // If the indicator is missing, the pager is never searched, and only IdRes.indicator is named
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CouiComponentCardInstructionPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardEntrancePreferenceLayout,
      @NonNull COUIPageIndicator indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.cardEntrancePreferenceLayout = cardEntrancePreferenceLayout;
    this.indicator = indicator;
    this.pager = pager;
  }
}
