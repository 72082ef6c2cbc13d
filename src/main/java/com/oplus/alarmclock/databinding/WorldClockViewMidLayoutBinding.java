/*
 * Declares the typed view fields and the bindable click listener for the mid-size world clock
 * layout (LayoutIds.world_clock_view_mid_layout), with static factories to inflate or bind it.
 * Compared with the hover binding, it adds a CoordinatorLayout and a
 * CollapsingClockAppbarDividerLayoutBinding toolbar include. Its dial include has type
 * WorldCyroTiaMidBinding. Factories without a component argument use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies every view through the
 * constructor and implements setClickListener.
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

/**
 * Fields are final and filled once by the constructor. The listener lives in mClickListener, which
 * is exposed through getClickListener.
 */
public abstract class WorldClockViewMidLayoutBinding extends ViewDataBinding {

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
    public final CoordinatorLayout coordinator;

    // Non-Nullable
    @NonNull
    public final Guideline guide;

    // Non-Nullable
    @NonNull
    public final NestedScrollableHost worldClockCl;

    // Non-Nullable
    @NonNull
    public final WorldCyroTiaMidBinding worldClockInclude;

    // Non-Nullable
    @NonNull
    public final LocalColorRecyclerView worldClockList;

    // Non-Nullable
    @NonNull
    public final LocalColorRecyclerView worldClockListEdit;

    // Non-Nullable
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;

    /**
     * Binds an existing view to the mid layout id and casts the result to this type.
     */
    @Deprecated
    public static WorldClockViewMidLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (WorldClockViewMidLayoutBinding)bind((Object) component, view,
                LayoutIds.world_clock_view_mid_layout);
    }

    /**
     * Inflates the mid layout, passing parent and attachToParent unchanged to inflateInternal.
     */
    @Deprecated
    public static @NonNull WorldClockViewMidLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
       @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (WorldClockViewMidLayoutBinding)inflateInternal(layoutInflater, LayoutIds.world_clock_view_mid_layout,
                parent, attachToParent, (Object) component);
    }

    /**
     * Inflates unattached and without a parent, through the overload that passes null and false.
     */
    public static @NonNull WorldClockViewMidLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull WorldClockViewMidLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // null parent with attachToParent false means the caller must add the returned root to a
        // hierarchy itself.
        return (WorldClockViewMidLayoutBinding)inflateInternal(layoutInflater, LayoutIds.world_clock_view_mid_layout, null, false,
                (Object) component);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static WorldClockViewMidLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument overload, with the default component filled in.
     */
    public static @NonNull WorldClockViewMidLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only stores the supplied views and includes. localFieldCount goes to ViewDataBinding, which
     * uses it to size the observed fields, so a subclass watching both includes would pass 2.
     */
    public WorldClockViewMidLayoutBinding(Object component, View root,
            int localFieldCount, COUIFloatingButton button,
            RelativeLayout buttonRl, View clickView,
            CoordinatorLayout coordinator, Guideline guide,
            NestedScrollableHost worldClockCl, WorldCyroTiaMidBinding worldClockInclude,
            LocalColorRecyclerView worldClockList, LocalColorRecyclerView worldClockListEdit,
            CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
        super(component, root, localFieldCount);
        this.button = button;
        this.buttonRl = buttonRl;
        this.clickView = clickView;
        this.coordinator = coordinator;
        this.guide = guide;
        this.worldClockCl = worldClockCl;
        this.worldClockInclude = worldClockInclude;
        this.worldClockList = worldClockList;
        this.worldClockListEdit = worldClockListEdit;
        this.worldClockToolbarInclude = worldClockToolbarInclude;
    }

    /**
     * Returns the listener last stored by setClickListener, or null before any call.
     */
    @Nullable
    public View.OnClickListener getClickListener() {return mClickListener;}
    /**
     * Implementations must store the listener and request a rebind, so that clickView receives it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
