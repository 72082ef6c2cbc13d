/*
 * Wraps the views of the privacy checkbox layout in one object whose final fields give typed
 * access to each child view. A caller gets an instance from inflate, which inflates the layout
 * resource and hands the new tree to bind, or calls bind directly on a tree inflated elsewhere.
 * bind looks up five child views by id in a fixed order. It builds the binding only when every one
 * is found, and otherwise throws, naming the first id that was missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.checkbox.COUICheckBox;

public final class CouiComponentLayoutPrivacyCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUICheckBox checkbox;

  @NonNull
  public final ConstraintLayout checkboxLayout;

  @NonNull
  public final View checkboxLine;

  @NonNull
  public final TextView checkboxSummary;

  @NonNull
  public final TextView checkboxTitle;

  @NonNull
  public static CouiComponentLayoutPrivacyCheckboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentLayoutPrivacyCheckboxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false stops inflate from attaching the root, because with attachment inflate would return
    // the parent instead. The view is attached by hand below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(d_2.coui_component_layout_privacy_checkbox, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentLayoutPrivacyCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull COUICheckBox checkbox, @NonNull ConstraintLayout checkboxLayout,
      @NonNull View checkboxLine, @NonNull TextView checkboxSummary,
      @NonNull TextView checkboxTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
    this.checkboxLine = checkboxLine;
    this.checkboxSummary = checkboxSummary;
    this.checkboxTitle = checkboxTitle;
  }

  @NonNull
  public static CouiComponentLayoutPrivacyCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and leaves id holding the lookup that
    // failed. For example, if checkbox is found but checkbox_layout is not, id is
    // c_2.checkbox_layout when the block ends, and that name goes into the message.
    missingId: {
      id = c_2.checkbox;
      COUICheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = c_2.checkbox_layout;
      ConstraintLayout checkboxLayout = rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = c_2.checkbox_line;
      View checkboxLine = rootView.findViewById(id);
      if (checkboxLine == null) {
        break missingId;
      }

      id = c_2.checkbox_summary;
      TextView checkboxSummary = rootView.findViewById(id);
      if (checkboxSummary == null) {
        break missingId;
      }

      id = c_2.checkbox_title;
      TextView checkboxTitle = rootView.findViewById(id);
      if (checkboxTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here, after all five lookups have succeeded.
      return new CouiComponentLayoutPrivacyCheckboxBinding((LinearLayout) rootView, checkbox,
          checkboxLayout, checkboxLine, checkboxSummary, checkboxTitle);
    }
    // getResourceName gives the full package:type/entry name of the id, which reads better in the
    // message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
