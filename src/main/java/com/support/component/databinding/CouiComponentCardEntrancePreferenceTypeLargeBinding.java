/*
 * Binds the large card entrance preference layout. inflate creates the view tree and passes it to
 * bind, which finds the icon, summary and title children by framework IDs and returns them with
 * the root. cardEntrancePreferenceLayout and rootView refer to the same RelativeLayout. bind fails
 * fast with an exception naming the first ID it cannot find.
 */
package com.support.component.databinding;

import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.imageview.COUIRoundImageView;

public final class CouiComponentCardEntrancePreferenceTypeLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardEntrancePreferenceLayout;

  @NonNull
  public final COUIRoundImageView icon;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public static CouiComponentCardEntrancePreferenceTypeLargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardEntrancePreferenceTypeLargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is attached below if asked, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.coui_component_card_entrance_preference_type_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardEntrancePreferenceTypeLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must itself be a RelativeLayout. Any other root type fails this cast with a
      // ClassCastException before any child lookup.
      RelativeLayout cardEntrancePreferenceLayout = (RelativeLayout) rootView;

      id = android.R.id.icon;
      // findViewById is cast to the declared type, so the view at this ID must be a
      // COUIRoundImageView or this assignment throws ClassCastException.
      COUIRoundImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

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

      return new CouiComponentCardEntrancePreferenceTypeLargeBinding((RelativeLayout) rootView,
          cardEntrancePreferenceLayout, icon, summary, title);
    }
    // The checks run in the order icon, summary, title, so when several views are missing only the
    // first one is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CouiComponentCardEntrancePreferenceTypeLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardEntrancePreferenceLayout, @NonNull COUIRoundImageView icon,
      @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardEntrancePreferenceLayout = cardEntrancePreferenceLayout;
    this.icon = icon;
    this.summary = summary;
    this.title = title;
  }
}
