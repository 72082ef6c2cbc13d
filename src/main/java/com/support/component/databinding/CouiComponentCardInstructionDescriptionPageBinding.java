/*
 * Binds the instruction description page: a ConstraintLayout root holding an animation container,
 * a COUIMutableSizeScrollView content container, a summary container, a summary and a title. bind
 * looks up the five children in a fixed order and stops at the first miss. inflate only inflates
 * and delegates. The root is cast only at construction, after every lookup has succeeded.
 */
package com.support.component.databinding;

import ab.IdRes;
import ab.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.card.COUIMutableSizeScrollView;

public final class CouiComponentCardInstructionDescriptionPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout animContainer;

  @NonNull
  public final COUIMutableSizeScrollView contentContainer;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public static CouiComponentCardInstructionDescriptionPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardInstructionDescriptionPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view joins it through addView when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(LayoutRes.coui_component_card_instruction_description_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardInstructionDescriptionPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching. For example, if anim_container and
    // content_container are found but summary is not, id equals IdRes.summary when the block is
    // left, and that name goes into the exception.
    missingId: {
      id = IdRes.anim_container;
      LinearLayout animContainer = rootView.findViewById(id);
      if (animContainer == null) {
        break missingId;
      }

      // The view at this ID must be the COUI mutable-size scroll view type, or the cast implied by
      // findViewById throws ClassCastException.
      id = IdRes.content_container;
      COUIMutableSizeScrollView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = IdRes.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = IdRes.summary_container;
      LinearLayout summaryContainer = rootView.findViewById(id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and fails here with
      // ClassCastException.
      return new CouiComponentCardInstructionDescriptionPageBinding((ConstraintLayout) rootView,
          animContainer, contentContainer, summary, summaryContainer, title);
    }
    // Only the first missing ID is reported. The lookups for anim_container, content_container,
    // summary, summary_container and title run in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CouiComponentCardInstructionDescriptionPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout animContainer, @NonNull COUIMutableSizeScrollView contentContainer,
      @NonNull TextView summary, @NonNull LinearLayout summaryContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.animContainer = animContainer;
    this.contentContainer = contentContainer;
    this.summary = summary;
    this.summaryContainer = summaryContainer;
    this.title = title;
  }
}
