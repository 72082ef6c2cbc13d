/*
 * Binds the torch tip layout, a LinearLayout root holding a content text view and an icon. inflate
 * inflates the layout resource, attaches it by hand when asked, and passes the root to bind. bind
 * finds the text and icon by id and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding to show the torch tip
 *
 */
public final class CouiComponentScanViewTorchTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView torchTipContent;

  @NonNull
  public final ImageView torchTipIcon;

  @NonNull
  public final LinearLayout torchTipRoot;

  @NonNull
  public static CouiComponentScanViewTorchTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentScanViewTorchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root rather than the parent, while the parent
    // still supplies layout params.
    View root = inflater.inflate(d_2.coui_component_scan_view_torch_tip, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentScanViewTorchTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView torchTipContent, @NonNull ImageView torchTipIcon,
      @NonNull LinearLayout torchTipRoot) {
    this.rootView = rootView;
    this.torchTipContent = torchTipContent;
    this.torchTipIcon = torchTipIcon;
    this.torchTipRoot = torchTipRoot;
  }

  @NonNull
  public static CouiComponentScanViewTorchTipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // If the content view is found but the icon is not, id holds c_2.torch_tip_icon when the block
    // is left, and that resource's name is thrown.
    missingId: {
      id = c_2.torch_tip_content;
      TextView torchTipContent = rootView.findViewById(id);
      if (torchTipContent == null) {
        break missingId;
      }

      id = c_2.torch_tip_icon;
      ImageView torchTipIcon = rootView.findViewById(id);
      if (torchTipIcon == null) {
        break missingId;
      }

      // torchTipRoot is the root itself rather than a looked-up child, so it and getRoot() return
      // the same LinearLayout. A root of another type throws ClassCastException at this cast.
      LinearLayout torchTipRoot = (LinearLayout) rootView;

      return new CouiComponentScanViewTorchTipBinding((LinearLayout) rootView, torchTipContent,
          torchTipIcon, torchTipRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
