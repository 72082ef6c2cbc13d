/*
 * Binds a popup window layout whose LinearLayout root holds one required TextView. inflate
 * inflates the layout resource, attaches it by hand when asked, and passes the root to bind. bind
 * finds the text view by id and throws a NullPointerException naming its resource if the view is
 * absent.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CouiComponentPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupWindowCopyBody;

  @NonNull
  public static CouiComponentPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root even when a parent is given,
    // since the parent only supplies layout params here.
    View root = inflater.inflate(d_2.coui_component_popup_window_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupWindowCopyBody) {
    this.rootView = rootView;
    this.popupWindowCopyBody = popupWindowCopyBody;
  }

  @NonNull
  public static CouiComponentPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = c_2.popup_window_copy_body;
      TextView popupWindowCopyBody = rootView.findViewById(id);
      if (popupWindowCopyBody == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the layout's root is
      // another type.
      return new CouiComponentPopupWindowLayoutBinding((LinearLayout) rootView, popupWindowCopyBody
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
