/*
 * Binds the full-screen scan layout, exposing its cancel area, album and torch animation views,
 * title and description texts, finder holder and icon container as typed final fields. inflate
 * inflates the layout resource, attaches the root by hand when asked, and passes it to bind. bind
 * looks up seven children by id in a fixed order and throws a NullPointerException naming the
 * first id it does not find. The rotate-container field is not looked up; it is filled with the
 * root itself.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.scanview.RotateLottieAnimationView;

/**
 * A view binding to show the scan window
 *
 */
public final class CouiComponentScanFullscreenRotateContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout couiComponentScanCancel;

  @NonNull
  public final RotateLottieAnimationView couiComponentScanViewAlbum;

  @NonNull
  public final TextView couiComponentScanViewDescription;

  @NonNull
  public final FrameLayout couiComponentScanViewFinderHolder;

  @NonNull
  public final ConstraintLayout couiComponentScanViewIconContainer;

  @NonNull
  public final ConstraintLayout couiComponentScanViewRotateContainer;

  @NonNull
  public final TextView couiComponentScanViewTitle;

  @NonNull
  public final RotateLottieAnimationView couiComponentScanViewTorch;

  @NonNull
  public static CouiComponentScanFullscreenRotateContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentScanFullscreenRotateContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false makes inflate return the layout's
    // root rather than the parent, so bind searches the right tree.
    View root = inflater.inflate(d_2.coui_component_scan_fullscreen_rotate_container, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only bind calls this private constructor, so every instance holds all nine views, each
   * non-null.
   */
  private CouiComponentScanFullscreenRotateContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout couiComponentScanCancel,
      @NonNull RotateLottieAnimationView couiComponentScanViewAlbum,
      @NonNull TextView couiComponentScanViewDescription,
      @NonNull FrameLayout couiComponentScanViewFinderHolder,
      @NonNull ConstraintLayout couiComponentScanViewIconContainer,
      @NonNull ConstraintLayout couiComponentScanViewRotateContainer,
      @NonNull TextView couiComponentScanViewTitle,
      @NonNull RotateLottieAnimationView couiComponentScanViewTorch) {
    this.rootView = rootView;
    this.couiComponentScanCancel = couiComponentScanCancel;
    this.couiComponentScanViewAlbum = couiComponentScanViewAlbum;
    this.couiComponentScanViewDescription = couiComponentScanViewDescription;
    this.couiComponentScanViewFinderHolder = couiComponentScanViewFinderHolder;
    this.couiComponentScanViewIconContainer = couiComponentScanViewIconContainer;
    this.couiComponentScanViewRotateContainer = couiComponentScanViewRotateContainer;
    this.couiComponentScanViewTitle = couiComponentScanViewTitle;
    this.couiComponentScanViewTorch = couiComponentScanViewTorch;
  }

  @NonNull
  public static CouiComponentScanFullscreenRotateContainerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // If the cancel, album and description views are found but the finder holder is not, id is
    // c_2.coui_component_scan_view_finder_holder when the block is left. That name goes into the
    // exception, and the remaining lookups are skipped.
    missingId: {
      id = c_2.coui_component_scan_cancel;
      RelativeLayout couiComponentScanCancel = rootView.findViewById(id);
      if (couiComponentScanCancel == null) {
        break missingId;
      }

      id = c_2.coui_component_scan_view_album;
      RotateLottieAnimationView couiComponentScanViewAlbum = rootView.findViewById(id);
      if (couiComponentScanViewAlbum == null) {
        break missingId;
      }

      id = c_2.coui_component_scan_view_description;
      TextView couiComponentScanViewDescription = rootView.findViewById(id);
      if (couiComponentScanViewDescription == null) {
        break missingId;
      }

      id = c_2.coui_component_scan_view_finder_holder;
      FrameLayout couiComponentScanViewFinderHolder = rootView.findViewById(id);
      if (couiComponentScanViewFinderHolder == null) {
        break missingId;
      }

      id = c_2.coui_component_scan_view_icon_container;
      ConstraintLayout couiComponentScanViewIconContainer = rootView.findViewById(id);
      if (couiComponentScanViewIconContainer == null) {
        break missingId;
      }

      // The rotate container is the root view itself, cast to ConstraintLayout, so
      // couiComponentScanViewRotateContainer and getRoot() return the same object. The cast runs
      // before the title and torch lookups, so a root of another type throws ClassCastException
      // rather than the missing-view exception for those two ids.
      ConstraintLayout couiComponentScanRootContainer = (ConstraintLayout) rootView;

      id = c_2.coui_component_scan_view_title;
      TextView couiComponentScanViewTitle = rootView.findViewById(id);
      if (couiComponentScanViewTitle == null) {
        break missingId;
      }

      id = c_2.coui_component_scan_view_torch;
      RotateLottieAnimationView couiComponentScanViewTorch = rootView.findViewById(id);
      if (couiComponentScanViewTorch == null) {
        break missingId;
      }

      // The seventh argument is the root cast above, which fills the rotate-container parameter.
      // The arguments must stay in the constructor's parameter order, since several of them share
      // a type.
      return new CouiComponentScanFullscreenRotateContainerBinding((ConstraintLayout) rootView,
          couiComponentScanCancel, couiComponentScanViewAlbum, couiComponentScanViewDescription,
          couiComponentScanViewFinderHolder, couiComponentScanViewIconContainer,
          couiComponentScanRootContainer, couiComponentScanViewTitle, couiComponentScanViewTorch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
