/*
 * Wraps the collapsing_clock_appbar_divider_layout tree and exposes its COUIDividerAppBarLayout
 * root and its COUIToolbar as final fields. The inflate overloads create a fresh tree through
 * ViewDataBinding.inflateInternal, and bind attaches to a tree that already exists. The subclass
 * supplies the actual views in both cases. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its component-taking counterpart.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.COUIDividerAppBarLayout;

import app.resources.LayoutIds;

public abstract class CollapsingClockAppbarDividerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final COUIDividerAppBarLayout appBarLayout;

  @NonNull
  public final COUIToolbar toolbar;

  /**
   * The subclass passes the views already cast, so both fields are non-null for the lifetime of
   * the binding.
   */
  public CollapsingClockAppbarDividerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, COUIDividerAppBarLayout appBarLayout, COUIToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CollapsingClockAppbarDividerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollapsingClockAppbarDividerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<CollapsingClockAppbarDividerLayoutBinding>inflateInternal(inflater, LayoutIds.collapsing_clock_appbar_divider_layout, null, false, component);
  }

  @NonNull
  public static CollapsingClockAppbarDividerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollapsingClockAppbarDividerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Same layout id as the other overloads. Only the parent and whether to attach to it differ.
    return ViewDataBinding.<CollapsingClockAppbarDividerLayoutBinding>inflateInternal(inflater, LayoutIds.collapsing_clock_appbar_divider_layout, root, attachToRoot, component);
  }

  public static CollapsingClockAppbarDividerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollapsingClockAppbarDividerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of collapsing_clock_appbar_divider_layout, since the
    // binding type is chosen from that layout id.
    return (CollapsingClockAppbarDividerLayoutBinding)bind(component, view, LayoutIds.collapsing_clock_appbar_divider_layout);
  }
}
