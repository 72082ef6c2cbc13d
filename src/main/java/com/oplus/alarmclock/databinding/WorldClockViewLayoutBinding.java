/*
 * Declares the typed handle for the standard world clock layout. Public final fields expose its
 * views, including two recycler lists, plus two nested bindings: one for the world clock dial
 * include and one for the toolbar include. A single bindable click listener lives in a protected
 * field with an abstract setter. The inflate and bind methods resolve the binding through
 * ViewDataBinding with the world_clock_view_layout id, so the returned object is the concrete
 * class the data binding library maps to that layout.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;

import app.resources.LayoutIds;

public abstract class WorldClockViewLayoutBinding extends ViewDataBinding {

    @NonNull
    public final COUIFloatingButton button;
    @NonNull
    public final RelativeLayout buttonRl;
    @NonNull
    public final View clickView;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final View floatingDivider;
    @NonNull
    public final Guideline guide;
    @NonNull
    public final NestedScrollableHost worldClockCl;
    /**
     * A nested binding, not a view; the included layout's own views and variables are reached
     * through it.
     */
    @NonNull
    public final WorldCyroTiaBinding worldClockInclude;
    @NonNull
    public final LocalColorRecyclerView worldClockList;
    @NonNull
    public final LocalColorRecyclerView worldClockListEdit;
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;
    /**
     * Last listener handed to setClickListener and returned by getClickListener; the subclass
     * decides which views receive it.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Stores each reference unchanged; _localFieldCount goes to the base class, which sizes its
     * observed-field tracking from it.
     */
    public WorldClockViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , COUIFloatingButton button, RelativeLayout buttonRl, View clickView, CoordinatorLayout coordinator
        , View floatingDivider, Guideline guide, NestedScrollableHost worldClockCl
        , WorldCyroTiaBinding worldClockInclude, LocalColorRecyclerView worldClockList, LocalColorRecyclerView worldClockListEdit
        , CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonRl = buttonRl;
        this.clickView = clickView;
        this.coordinator = coordinator;
        this.floatingDivider = floatingDivider;
        this.guide = guide;
        this.worldClockCl = worldClockCl;
        this.worldClockInclude = worldClockInclude;
        this.worldClockList = worldClockList;
        this.worldClockListEdit = worldClockListEdit;
        this.worldClockToolbarInclude = worldClockToolbarInclude;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates with the default binding component; when attachToRoot is false, root only supplies
     * layout parameters and the caller must add the returned root view itself.
     */
    @NonNull
    public static WorldClockViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WorldClockViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        return (WorldClockViewLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_layout, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root view has no container layout parameters until it is
     * added somewhere.
     */
    @NonNull
    public static WorldClockViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WorldClockViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WorldClockViewLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_layout, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout; the cast assumes the view came from
     * world_clock_view_layout.
     */
    public static WorldClockViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorldClockViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (WorldClockViewLayoutBinding)ViewDataBinding.bind(component, view, LayoutIds.world_clock_view_layout);
    }
}
