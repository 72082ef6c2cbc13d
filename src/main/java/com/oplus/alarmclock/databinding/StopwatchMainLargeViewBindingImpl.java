/*
 * Binds the large stopwatch layout: it applies one click listener to the stopwatch text and dot
 * text views and drives two nested include bindings. All state lives in one dirty-flag word. Bits
 * 0x1 and 0x2 record changes reported by the toolbar include and the button include, 0x4 marks a
 * new listener, and 0x8 marks a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on both includes, so the nested layouts are
 * refreshed, queried and given a lifecycle together with this one.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public class StopwatchMainLargeViewBindingImpl extends StopwatchMainLargeViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 18 matches the bindings array. setIncludes(0, …) places the button include in
        // slot 5 under the view in slot 0, and setIncludes(3, …) places the toolbar include in
        // slot 4 under the coordinator in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"button_layout_stopwatch_large"},
            new int[] {5},
            new int[] {LayoutIds.button_layout_stopwatch_large});
        sIncludes.setIncludes(3, 
            new String[] {"collapsing_clock_appbar_divider_layout"},
            new int[] {4},
            new int[] {LayoutIds.collapsing_clock_appbar_divider_layout});
        // Views that have ids but no expressions take slots 6 to 17, twelve in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.stop_watch_content, 6);
        sViewsWithIds.put(ViewIds.guide, 7);
        sViewsWithIds.put(ViewIds.stop_watch_rl, 8);
        sViewsWithIds.put(ViewIds.stop_watch_bg, 9);
        sViewsWithIds.put(ViewIds.stop_watch_scale, 10);
        sViewsWithIds.put(ViewIds.stop_watch_list_title, 11);
        sViewsWithIds.put(ViewIds.title_start_tv, 12);
        sViewsWithIds.put(ViewIds.title_middle_tv, 13);
        sViewsWithIds.put(ViewIds.title_end_tv, 14);
        sViewsWithIds.put(ViewIds.divider_line_land, 15);
        sViewsWithIds.put(ViewIds.divider_line, 16);
        sViewsWithIds.put(ViewIds.stop_watch_list, 17);
    }
    /**
     * One wrapper is created lazily and reused across rebinds.
     */
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    public StopwatchMainLargeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: root 0, listener targets 1 and 2, coordinator 3, includes 4 and 5, and
        // id'd views 6 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StopwatchMainLargeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2: local field 0 is the toolbar include and 1 is the button include,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.oplus.alarmclock.databinding.ButtonLayoutStopwatchLargeBinding) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.oplus.alarmclock.stopwatch.StopWatchTextView) bindings[1]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[9]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[6]
            , (com.oplus.alarmclock.stopwatch.StopWatchTextSmallView) bindings[2]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[17]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.oplus.alarmclock.stopwatch.StopWatchView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) bindings[4]
            );
        // Registers the button include as a child of this binding; the toolbar include is
        // registered the same way below.
        setContainedBinding(this.buttonInclude);
        this.coordinator.setTag(null);
        this.stopWatch.setTag(null);
        this.stopWatchCl.setTag(null);
        this.stopWatchDotTv.setTag(null);
        setContainedBinding(this.worldClockToolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. The includes are invalidated as well so their
                // own views rebind too.
                mDirtyFlags = 0x8L;
        }
        worldClockToolbarInclude.invalidateAll();
        buttonInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either include still has bindings to run.
        if (worldClockToolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (buttonInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the clickListener id used by notifyPropertyChanged below. Any other id returns
        // false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 marks a listener change. It is set under the lock that executeBindings uses
            // to read and clear the flags.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same lifecycle owner as this binding.
        worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
        buttonInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field index from the constructor; an unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWorldClockToolbarInclude((com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeButtonInclude((com.oplus.alarmclock.databinding.ButtonLayoutStopwatchLargeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockToolbarInclude(com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding WorldClockToolbarInclude, int fieldId) {
        // Only fieldId 0 is handled: it sets bit 0x1 and returns true. Any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonInclude(com.oplus.alarmclock.databinding.ButtonLayoutStopwatchLargeBinding ButtonInclude, int fieldId) {
        // Same rule for the button include, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen in one locked step, so a change made during the pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        ClickListenerWrapper clickListenerWrapper = null;

        // The mask 0xc covers bits 0x4 and 0x8. Example: right after the constructor the flags are
        // 0x8, so the listener step runs. A toolbar change alone (0x1) skips it because 0x1 & 0xc
        // is 0.
        if ((dirtyFlags & 0xcL) != 0 && clickListener != null) {
            if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                mClickListenerOnClickAndroidViewViewOnClickListener = new ClickListenerWrapper();
            }
            clickListenerWrapper = mClickListenerOnClickAndroidViewViewOnClickListener.withDelegate(clickListener);
        }
        // With a null listener the wrapper stays null, clearing both views' click listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            this.stopWatch.setOnClickListener(clickListenerWrapper);
            this.stopWatchDotTv.setOnClickListener(clickListenerWrapper);
        }
        // The includes run after this binding's own views are updated; each call executes only if
        // that child has pending work.
        executeBindingsOn(worldClockToolbarInclude);
        executeBindingsOn(buttonInclude);
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener delegate;

        public ClickListenerWrapper withDelegate(android.view.View.OnClickListener delegate){
            // Returns null for a null delegate so the caller clears the listener; the delegate
            // field is overwritten either way.
            this.delegate = delegate;
            if(delegate == null){
                return null;
            }
            else{
                return this;
            }
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the last non-null listener that executeBindings wrapped.
            this.delegate.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
