/*
 * Binds the small card entrance preference layout, which has the same children as the large
 * variant but a LinearLayout root. inflate builds the tree and delegates to bind. bind finds the
 * icon, summary and title, and stores the root twice, as rootView and as
 * cardEntrancePreferenceLayout. Any missing child ends the lookup with an exception instead of a
 * binding.
 */
package com.support.component.databinding;

import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.imageview.COUIRoundImageView;

public final class CouiComponentCardEntrancePreferenceTypeSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardEntrancePreferenceLayout;

  @NonNull
  public final COUIRoundImageView icon;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public static CouiComponentCardEntrancePreferenceTypeSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardEntrancePreferenceTypeSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. Attaching is done afterwards only when requested, and it then needs a non-null parent.
    View root = inflater.inflate(LayoutRes.coui_component_card_entrance_preference_type_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardEntrancePreferenceTypeSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      LinearLayout cardEntrancePreferenceLayout = (LinearLayout) rootView;

      id = android.R.id.icon;
      COUIRoundImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The block exits at the first miss. If both summary and title are absent, id is left as
      // android.R.id.summary and only summary is reported.
      id = android.R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CouiComponentCardEntrancePreferenceTypeSmallBinding((LinearLayout) rootView,
          cardEntrancePreferenceLayout, icon, summary, title);
    }
    // The resource name of the failed ID goes into a NullPointerException, so callers see which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CouiComponentCardEntrancePreferenceTypeSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardEntrancePreferenceLayout, @NonNull COUIRoundImageView icon,
      @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardEntrancePreferenceLayout = cardEntrancePreferenceLayout;
    this.icon = icon;
    this.summary = summary;
    this.title = title;
  }
}
