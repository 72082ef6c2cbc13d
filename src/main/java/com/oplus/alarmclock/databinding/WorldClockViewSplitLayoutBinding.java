/*
 * Declares the binding surface for a split layout: public final references to eight of its views
 * and to the binding of an included layout, plus a bindable time string whose setter a subclass
 * supplies. The static inflate and bind methods name the layout resource, let the data binding
 * library build the concrete binding, and cast it to this type. Callers reach views through the
 * fields and push the time text through setTimeInfo.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView;

import app.resources.LayoutIds;

public abstract class WorldClockViewSplitLayoutBinding extends ViewDataBinding {

    @NonNull
    public final COUIFloatingButton button;
    @NonNull
    public final RelativeLayout buttonRl;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextView dialWordMsgTv;
    @NonNull
    public final AlarmCyroTiaTextView dialWordTimeTv;
    @NonNull
    public final NestedScrollableHost worldClockCl;
    @NonNull
    public final View worldClockDivider;
    @NonNull
    public final COUIRecyclerView worldClockList;
    /**
     * Holds a nested binding rather than a view; the included layout's views are reached through
     * its own fields.
     */
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;
    /**
     * Read back by getTimeInfo; the shown subclass setter writes it before queuing a rebind.
     */
    @Bindable
    protected String mTimeInfo;

    public WorldClockViewSplitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , COUIFloatingButton button, RelativeLayout buttonRl, CoordinatorLayout coordinator,
        TextView dialWordMsgTv, AlarmCyroTiaTextView dialWordTimeTv,
        NestedScrollableHost worldClockCl, View worldClockDivider, COUIRecyclerView worldClockList,
        CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
        // _localFieldCount is passed straight to the library; the views arrive already cast by the
        // subclass and are stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonRl = buttonRl;
        this.coordinator = coordinator;
        this.dialWordMsgTv = dialWordMsgTv;
        this.dialWordTimeTv = dialWordTimeTv;
        this.worldClockCl = worldClockCl;
        this.worldClockDivider = worldClockDivider;
        this.worldClockList = worldClockList;
        this.worldClockToolbarInclude = worldClockToolbarInclude;
    }

    /**
     * The subclass implementation also marks the value dirty so the text view is updated on the
     * next pass.
     */
    public abstract void setTimeInfo(@Nullable String TimeInfo);

    @Nullable
    public String getTimeInfo() {
        return mTimeInfo;
    }

    @NonNull
    public static WorldClockViewSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component and leaves the work to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WorldClockViewSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library creates for it;
        // the cast holds only if that binding extends this type. With attachToRoot false, root
        // only supplies layout parameters.
        return (WorldClockViewSplitLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_split_layout, root, attachToRoot, component);
    }

    @NonNull
    public static WorldClockViewSplitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WorldClockViewSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the view comes back detached and without parent layout
        // parameters.
        return (WorldClockViewSplitLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_split_layout, null, false, component);
    }

    public static WorldClockViewSplitLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WorldClockViewSplitLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view tree that is already inflated; the layout id lets the library choose the
        // matching binding class.
        return (WorldClockViewSplitLayoutBinding)bind(component, view, LayoutIds.world_clock_view_split_layout);
    }
}
