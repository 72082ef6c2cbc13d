/*
 * Concrete binding for stopwatch_main_view. It maps the inflated tree into an 11-slot array,
 * passes typed views up, and registers the stopwatch, toolbar and button includes as contained
 * bindings. A lock-guarded long, mDirtyFlags, tracks which include changed or whether all were
 * invalidated. Because this layout binds no expressions itself, executeBindings clears the flags
 * and runs each include in turn. Lifecycle owners are forwarded to the includes too.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class StopwatchMainViewBindingImpl extends StopwatchMainViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit, so bindings count as pending until the first pass. Bit 1 marks the
     * toolbar include, 2 the button include, 4 the stopwatch include and 16 a full invalidate.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;

    private StopwatchMainViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // Slots: 0 root, 1 stopWatchCl, 2 coordinator, 3 to 5 the includes, 6 the list, 7 the list
        // title, then 8 start, 9 middle and 10 end titles, which is why the TextViews go in as 10,
        // 9, 8.
        super(bindingComponent, root, 3, (ButtonLayoutStopwatchBinding) boundViews[5], (CoordinatorLayout) boundViews[2], (NestedScrollableHost) boundViews[1], (StopwatchMainIncludeBinding) boundViews[3], (LocalColorRecyclerView) boundViews[6], (FrameLayout) boundViews[7], (TextView) boundViews[10], (TextView) boundViews[9], (TextView) boundViews[8], (CollapsingClockAppbarDividerLayoutBinding) boundViews[4]);
        // This binding becomes the include's container, so rebind requests from the include are
        // routed here.
        setContainedBinding(this.buttonInclude);
        // Slots 0 to 2 are located by binding tags rather than ids; those tags are cleared after
        // mapping.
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

    private boolean onChangeButtonInclude(ButtonLayoutStopwatchBinding binding, int fieldId) {
        // A change on the button include counts only for fieldId 0; other ids return false and
        // leave the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeStopWatchInclude(StopwatchMainIncludeBinding binding, int fieldId) {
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
        // Clearing before the includes run means a change arriving mid-pass sets a new bit instead
        // of being wiped.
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
            // Overwrites the per-include bits with the full-invalidate bit; every include is
            // invalidated right after.
            this.mDirtyFlags = 16;
        }
        this.stopWatchInclude.invalidateAll();
        this.worldClockToolbarInclude.invalidateAll();
        this.buttonInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // 0 routes to the toolbar include, 1 to the button include, 2 to the stopwatch include;
        // other ids return false.
        if (localFieldId == 0) {
            return onChangeWorldClockToolbarInclude((CollapsingClockAppbarDividerLayoutBinding) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeButtonInclude((ButtonLayoutStopwatchBinding) obj, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeStopWatchInclude((StopwatchMainIncludeBinding) obj, fieldId);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener view) {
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
        // Only id 2 reaches setClickListener; a false return tells the caller the variable does
        // not belong to this layout.
        if (2 != variableId) {
            return false;
        }
        setClickListener((View.OnClickListener) obj);
        return true;
    }

    static {
        // setIncludes takes the slot of the view holding the include: the root (slot 0) holds the
        // button include at 5, stopWatchCl (slot 1) the stopwatch include at 3, and coordinator
        // (slot 2) the toolbar include at 4.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"button_layout_stopwatch"}, new int[]{5}, new int[]{LayoutIds.button_layout_stopwatch});
        sIncludes.setIncludes(1, new String[]{"stopwatch_main_include"}, new int[]{3}, new int[]{LayoutIds.stopwatch_main_include});
        sIncludes.setIncludes(2, new String[]{"collapsing_clock_appbar_divider_layout"}, new int[]{4}, new int[]{LayoutIds.collapsing_clock_appbar_divider_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.stop_watch_list, 6);
        sViewsWithIds.put(ViewIds.stop_watch_list_title, 7);
        sViewsWithIds.put(ViewIds.title_start_tv, 8);
        sViewsWithIds.put(ViewIds.title_middle_tv, 9);
        sViewsWithIds.put(ViewIds.title_end_tv, 10);
    }

    public StopwatchMainViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into 11 slots, the same size as the include table, then passes the array
        // to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
}
