/*
 * Declares the typed view fields and the bindable click listener for the hover layout
 * (LayoutIds.world_clock_view_layout_hover), plus static factories that inflate or bind that
 * layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * variants that take one. A subclass such as WorldClockViewLayoutHoverBindingImpl supplies the
 * views through the constructor and implements setClickListener.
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

public abstract class WorldClockViewLayoutHoverBinding extends ViewDataBinding {

    // Nullable
    @Bindable
    protected View.OnClickListener mClickListener;

    // Non-Nullable
    @NonNull
    public final COUIFloatingButton button;

    // Non-Nullable
    @NonNull
    public final RelativeLayout buttonRl;

    // Non-Nullable
    @NonNull
    public final View clickView;

    // Non-Nullable
    @NonNull
    public final Guideline guide;

    // Non-Nullable
    @NonNull
    public final NestedScrollableHost worldClockCl;

    // Non-Nullable
    @NonNull
    public final WorldCyroTiaBinding worldClockInclude;

    // Non-Nullable
    @NonNull
    public final LocalColorRecyclerView worldClockList;

    // Non-Nullable
    @NonNull
    public final LocalColorRecyclerView worldClockListEdit;

    /**
     * Binds an already inflated view and casts the result to this type, using the hover layout id
     * to pick the binding.
     */
    @Deprecated
    public static WorldClockViewLayoutHoverBinding bind(@NonNull View view, @Nullable Object component) {
        return (WorldClockViewLayoutHoverBinding)bind((Object) component, view,
                LayoutIds.world_clock_view_layout_hover);
    }

    /**
     * Inflates the hover layout. parent and attachToParent are passed straight to inflateInternal.
     */
    @Deprecated
    public static @NonNull WorldClockViewLayoutHoverBinding inflate(@NonNull LayoutInflater layoutInflater,
       @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (WorldClockViewLayoutHoverBinding)inflateInternal(layoutInflater,
                LayoutIds.world_clock_view_layout_hover, parent, attachToParent, (Object) component);
    }

    /**
     * Inflates with no parent and does not attach, by way of the two-argument overload.
     */
    public static @NonNull WorldClockViewLayoutHoverBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull WorldClockViewLayoutHoverBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Passes null and false, so the inflated root is returned unattached.
        return (WorldClockViewLayoutHoverBinding)inflateInternal(layoutInflater,
                LayoutIds.world_clock_view_layout_hover, null, false, (Object) component);
    }

    /**
     * Uses the default component for a view that was already inflated.
     */
    public static WorldClockViewLayoutHoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull WorldClockViewLayoutHoverBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only stores the views it is given. localFieldCount sizes the observed fields in
     * ViewDataBinding, and the hover subclass passes 1.
     */
    public WorldClockViewLayoutHoverBinding(Object component, View root,
            int localFieldCount, COUIFloatingButton button,
            RelativeLayout buttonRl, View clickView,
            Guideline guide, NestedScrollableHost worldClockCl,
            WorldCyroTiaBinding worldClockInclude, LocalColorRecyclerView worldClockList,
            LocalColorRecyclerView worldClockListEdit) {
        super(component, root, localFieldCount);
        this.button = button;
        this.buttonRl = buttonRl;
        this.clickView = clickView;
        this.guide = guide;
        this.worldClockCl = worldClockCl;
        this.worldClockInclude = worldClockInclude;
        this.worldClockList = worldClockList;
        this.worldClockListEdit = worldClockListEdit;
    }

    /**
     * Returns the last listener stored by setClickListener, or null before any call.
     */
    @Nullable
    public View.OnClickListener getClickListener() {return mClickListener;}
    /**
     * Implementations must store the listener and schedule a rebind, so that clickView picks it
     * up.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
