/*
 * Concrete binding for stopwatch_main_mid_view: it maps the inflated tree into a 13-slot array
 * once, passes typed views to the parent constructor and registers the three included layouts as
 * contained bindings. One long, mDirtyFlags, guarded by this object's lock, records which include
 * reported a change or whether everything was invalidated. executeBindings clears it and runs each
 * include's pending bindings, because this layout has no expressions of its own. Lifecycle owners
 * are passed down to the includes the same way.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class StopwatchMainMidViewBindingImpl extends StopwatchMainMidViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the first
     * executeBindings. Bit 1 is the toolbar include, 2 the button include, 4 the stopwatch include
     * and 16 a full invalidate.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;

    private StopwatchMainMidViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // Slot 0 is the root, 1 stopWatchCl, 2 coordinator, 3 to 5 the includes, and 6 to 12 the
        // views found by id. The title views sit at 10 start, 11 middle and 12 end, so they are
        // passed in reverse.
        super(bindingComponent, root, 3, (ButtonLayoutStopwatchMidBinding) boundViews[5], (CoordinatorLayout) boundViews[2], (Guideline) boundViews[6], (NestedScrollableHost) boundViews[1], (StopwatchMidIncludeBinding) boundViews[3], (LocalColorRecyclerView) boundViews[7], (FrameLayout) boundViews[8], (LinearLayout) boundViews[9], (TextView) boundViews[12], (TextView) boundViews[11], (TextView) boundViews[10], (CollapsingClockAppbarDividerLayoutBinding) boundViews[4]);
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.buttonInclude);
        // Slots 0 to 2 have no id entry and are found by their binding tags during mapping; the
        // tags are cleared once the views are held.
        this.coordinator.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        this.stopWatchCl.setTag(null);
        setContainedBinding(this.stopWatchInclude);
        setContainedBinding(this.worldClockToolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeButtonInclude(ButtonLayoutStopwatchMidBinding binding, int fieldId) {
        // Only fieldId 0 marks the button include dirty; any other id returns false and causes no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeStopWatchInclude(StopwatchMidIncludeBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeWorldClockToolbarInclude(CollapsingClockAppbarDividerLayoutBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the includes run, so a change reported during the pass sets a
        // fresh bit and is not lost.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.stopWatchInclude);
        ViewDataBinding.executeBindingsOn(this.worldClockToolbarInclude);
        ViewDataBinding.executeBindingsOn(this.buttonInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.stopWatchInclude.hasPendingBindings()) {
            return true;
        } else if (this.worldClockToolbarInclude.hasPendingBindings()) {
            return true;
        } else {
            if (this.buttonInclude.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any per-include bits, since each include is
            // invalidated next anyway.
            this.mDirtyFlags = 16;
        }
        this.stopWatchInclude.invalidateAll();
        this.worldClockToolbarInclude.invalidateAll();
        this.buttonInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 0 is the toolbar include, 1 the button include and 2 the stopwatch include;
        // any other id returns false.
        if (localFieldId == 0) {
            return onChangeWorldClockToolbarInclude((CollapsingClockAppbarDividerLayoutBinding) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeButtonInclude((ButtonLayoutStopwatchMidBinding) obj, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeStopWatchInclude((StopwatchMidIncludeBinding) obj, fieldId);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener view) {
        // Only stored: no dirty bit is set and no rebind is requested, because executeBindings
        // reads no variable of this layout.
        this.mClickListener = view;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.stopWatchInclude.setLifecycleOwner(lifecycleOwner);
        this.worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.buttonInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only variable id 2 is accepted and routed to setClickListener; other ids return false,
        // so the caller knows the variable is not here.
        if (2 != variableId) {
            return false;
        }
        setClickListener((View.OnClickListener) obj);
        return true;
    }

    static {
        // The first argument of setIncludes is the slot of the containing view. The button include
        // sits in the root (slot 0) and lands in slot 5, the stopwatch include in stopWatchCl
        // (slot 1) lands in 3, and the toolbar include in coordinator (slot 2) lands in 4.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"button_layout_stopwatch_mid"}, new int[]{5}, new int[]{LayoutIds.button_layout_stopwatch_mid});
        sIncludes.setIncludes(1, new String[]{"stopwatch_mid_include"}, new int[]{3}, new int[]{LayoutIds.stopwatch_mid_include});
        sIncludes.setIncludes(2, new String[]{"collapsing_clock_appbar_divider_layout"}, new int[]{4}, new int[]{LayoutIds.collapsing_clock_appbar_divider_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.guide, 6);
        sViewsWithIds.put(ViewIds.stop_watch_list, 7);
        sViewsWithIds.put(ViewIds.stop_watch_list_title, 8);
        sViewsWithIds.put(ViewIds.stop_watch_title_layout, 9);
        sViewsWithIds.put(ViewIds.title_start_tv, 10);
        sViewsWithIds.put(ViewIds.title_middle_tv, 11);
        sViewsWithIds.put(ViewIds.title_end_tv, 12);
    }

    public StopwatchMainMidViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root once into 13 slots, a count that must match both tables above, then hands
        // the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
}
