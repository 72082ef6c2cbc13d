/*
 * Wraps the card button preference layout in a ViewBinding. inflate loads the layout and hands the
 * new view to bind, which finds the icon and title children and stores them with the root. The
 * root also fills cardEntrancePreferenceLayout, so both fields hold the same LinearLayout. If a
 * child is missing, bind throws rather than returning a partial binding.
 */
package com.support.component.databinding;

import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CouiComponentCardButtonPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardEntrancePreferenceLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public static CouiComponentCardButtonPreferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardButtonPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and the view is added by hand
    // below. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.coui_component_card_button_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardButtonPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched, so after a break it names the missing view. For
    // example, if the icon is found but the title is not, id is android.R.id.title.
    missingId: {
      LinearLayout cardEntrancePreferenceLayout = (LinearLayout) rootView;

      id = android.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CouiComponentCardButtonPreferenceBinding((LinearLayout) rootView,
          cardEntrancePreferenceLayout, icon, title);
    }
    // getResourceName turns the numeric ID left in id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CouiComponentCardButtonPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardEntrancePreferenceLayout, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardEntrancePreferenceLayout = cardEntrancePreferenceLayout;
    this.icon = icon;
    this.title = title;
  }
}
