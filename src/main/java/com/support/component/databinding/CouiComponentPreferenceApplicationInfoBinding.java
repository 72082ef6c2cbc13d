/*
 * Binds the layout that shows an app's icon, name and version, giving typed final fields for a
 * round image view and two text views under a ConstraintLayout root. inflate inflates the layout
 * resource, attaches the root to the parent by hand when asked, then calls bind. bind looks up the
 * three children in the order icon, name, version, and constructs the binding only after all three
 * are found.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.imageview.COUIRoundImageView;

/**
 * A view binding to display the icon, application name, and app version
 *
 */
public final class CouiComponentPreferenceApplicationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final COUIRoundImageView aboutAppIcon;

  @NonNull
  public final TextView aboutAppName;

  @NonNull
  public final TextView aboutAppVersion;

  @NonNull
  public static CouiComponentPreferenceApplicationInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPreferenceApplicationInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate from attaching the view and returning the parent, so bind gets the
    // layout's root while the parent still supplies layout params.
    View root = inflater.inflate(d_2.coui_component_preference_application_info, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CouiComponentPreferenceApplicationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull COUIRoundImageView aboutAppIcon, @NonNull TextView aboutAppName,
      @NonNull TextView aboutAppVersion) {
    this.rootView = rootView;
    this.aboutAppIcon = aboutAppIcon;
    this.aboutAppName = aboutAppName;
    this.aboutAppVersion = aboutAppVersion;
  }

  @NonNull
  public static CouiComponentPreferenceApplicationInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The block is left at the first null lookup. With the icon and name present but the version
    // absent, id ends as c_2.about_app_version, and that resource's name is thrown.
    missingId: {
      id = c_2.about_app_icon;
      COUIRoundImageView aboutAppIcon = rootView.findViewById(id);
      if (aboutAppIcon == null) {
        break missingId;
      }

      id = c_2.about_app_name;
      TextView aboutAppName = rootView.findViewById(id);
      if (aboutAppName == null) {
        break missingId;
      }

      id = c_2.about_app_version;
      TextView aboutAppVersion = rootView.findViewById(id);
      if (aboutAppVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, but
      // only after all three lookups succeed.
      return new CouiComponentPreferenceApplicationInfoBinding((ConstraintLayout) rootView,
          aboutAppIcon, aboutAppName, aboutAppVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
