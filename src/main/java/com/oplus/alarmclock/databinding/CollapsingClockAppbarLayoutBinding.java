/*
 * Holds typed references to the four views of collapsing_clock_appbar_layout: the
 * COUICollapsableAppBarLayout root, a COUICollapsingToolbarLayout, a COUIToolbar and a subtitle
 * TextView. The inflate overloads build a new tree through ViewDataBinding.inflateInternal, and
 * bind takes a tree that already exists; in both cases the concrete subclass finds the views and
 * passes them to the constructor here. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.COUICollapsableAppBarLayout;
import com.google.android.material.appbar.COUICollapsingToolbarLayout;

import app.resources.LayoutIds;

public abstract class CollapsingClockAppbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final COUICollapsableAppBarLayout appBarLayout;

  @NonNull
  public final COUICollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView couiAppbarSubtitleContent;

  @NonNull
  public final COUIToolbar toolbar;

  /**
   * The parameters follow field order, not the order of the slots the subclass reads them from, so
   * the subclass must match each argument to its parameter by position.
   */
  public CollapsingClockAppbarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, COUICollapsableAppBarLayout appBarLayout,
      COUICollapsingToolbarLayout collapsingToolbarLayout, TextView couiAppbarSubtitleContent,
      COUIToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.couiAppbarSubtitleContent = couiAppbarSubtitleContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CollapsingClockAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollapsingClockAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root. Parent-dependent layout
    // params are not resolved here.
    return ViewDataBinding.<CollapsingClockAppbarLayoutBinding>inflateInternal(inflater, LayoutIds.collapsing_clock_appbar_layout, null, false, component);
  }

  @NonNull
  public static CollapsingClockAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollapsingClockAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root, but appBarLayout still refers to the
    // layout's own root view.
    return ViewDataBinding.<CollapsingClockAppbarLayoutBinding>inflateInternal(inflater, LayoutIds.collapsing_clock_appbar_layout, root, attachToRoot, component);
  }

  public static CollapsingClockAppbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollapsingClockAppbarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides the binding type. The cast is valid only for a view that is the root
    // of collapsing_clock_appbar_layout.
    return (CollapsingClockAppbarLayoutBinding)bind(component, view, LayoutIds.collapsing_clock_appbar_layout);
  }
}
