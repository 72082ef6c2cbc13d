/*
 * Declares the abstract binding for the mid world clock content layout. It exposes one public
 * final field per exposed view, a bindable click listener, and static factories. Inflate overloads
 * without a component fill in DataBindingUtil's default component and end in inflateInternal with
 * the content layout id. The bind overloads attach to a view that is already inflated.
 * WorldClockViewMidLayoutContentBindingImpl implements setClickListener and does the actual view
 * updates.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;

import app.resources.LayoutIds;

public abstract class WorldClockViewMidLayoutContentBinding extends ViewDataBinding {
  @NonNull
  public final COUIFloatingButton button;

  @NonNull
  public final RelativeLayout buttonRl;

  @NonNull
  public final View clickView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final NestedScrollableHost worldClockCl;

  /**
   * A nested binding for the included dial layout, not a plain view.
   */
  @NonNull
  public final WorldCyroTiaMidBinding worldClockInclude;

  @NonNull
  public final LocalColorRecyclerView worldClockList;

  @NonNull
  public final LocalColorRecyclerView worldClockListEdit;

  /**
   * Written by the subclass setter; the superclass only reads it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observed fields, passed straight to ViewDataBinding; the
   * view arguments are stored unchanged.
   */
  public WorldClockViewMidLayoutContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, COUIFloatingButton button, RelativeLayout buttonRl, View clickView,
      Guideline guide, NestedScrollableHost worldClockCl, WorldCyroTiaMidBinding worldClockInclude,
      LocalColorRecyclerView worldClockList, LocalColorRecyclerView worldClockListEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonRl = buttonRl;
    this.clickView = clickView;
    this.guide = guide;
    this.worldClockCl = worldClockCl;
    this.worldClockInclude = worldClockInclude;
    this.worldClockList = worldClockList;
    this.worldClockListEdit = worldClockListEdit;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static WorldClockViewMidLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this matches calling the four-argument form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WorldClockViewMidLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorldClockViewMidLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached to
    // any parent.
    return ViewDataBinding.<WorldClockViewMidLayoutContentBinding>inflateInternal(inflater, LayoutIds.world_clock_view_mid_layout_content, null, false, component);
  }

  @NonNull
  @Deprecated
  public static WorldClockViewMidLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorldClockViewMidLayoutContentBinding>inflateInternal(inflater, LayoutIds.world_clock_view_mid_layout_content, root, attachToRoot, component);
  }

  public static WorldClockViewMidLayoutContentBinding bind(@NonNull View view) {
    // The view should be the root of this content layout, since bind resolves the binding by this
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorldClockViewMidLayoutContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for the content layout id given here.
    return (WorldClockViewMidLayoutContentBinding)bind(component, view, LayoutIds.world_clock_view_mid_layout_content);
  }
}
