/*
 * Concrete binding for stopwatch_main_view_pad_split. mapBindings fills a thirteen-slot array: the
 * root in slot 0 (stopWatchCl), stopWatch and stopWatchDotTv in slots 1 and 2, the included
 * button_layout's binding in slot 3, and the id-mapped views in slots 4 to 12. mDirtyFlags uses
 * three bits: 0x1 when the included binding reports a change, 0x2 when the click listener is set,
 * and 0x4 for a full invalidation. executeBindings copies and clears those bits under the lock. If
 * 0x2 or 0x4 was set, it passes the listener, wrapped in a reused OnClickListenerImpl, to
 * stopWatch and stopWatchDotTv. It then runs the included binding.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.R;

public class StopwatchMainViewPadSplitBindingImpl extends StopwatchMainViewPadSplitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to all 13 slots. setIncludes records that button_layout is included directly under
        // the root, slot 0, and that its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
            , new String[] {"button_layout"}
            , new int[] {3}
            , new int[] {R.layout.button_layout});
        // Only slots 4 to 12 come from ids. Slots 1 and 2 have no entry, and their views are among
        // those whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide, 4);
        sViewsWithIds.put(R.id.stop_watch_list_title, 5);
        sViewsWithIds.put(R.id.title_start_tv, 6);
        sViewsWithIds.put(R.id.title_middle_tv, 7);
        sViewsWithIds.put(R.id.title_end_tv, 8);
        sViewsWithIds.put(R.id.stop_watch_list, 9);
        sViewsWithIds.put(R.id.stop_watch_rl, 10);
        sViewsWithIds.put(R.id.stop_watch_bg, 11);
        sViewsWithIds.put(R.id.stop_watch_scale, 12);
    }

    /**
     * Created on first need in executeBindings and then reused for every later listener.
     */
    private OnClickListenerImpl mClickListenerWrapper;

    public StopwatchMainViewPadSplitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count, including the root and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StopwatchMainViewPadSplitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.oplus.alarmclock.databinding.ButtonLayoutBinding) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.oplus.alarmclock.stopwatch.StopWatchTextView) bindings[1]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[11]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
            , (com.oplus.alarmclock.stopwatch.StopWatchTextSmallView) bindings[2]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.oplus.alarmclock.stopwatch.StopWatchView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the include as a child, so its changes reach onFieldChange and its bindings
        // run with this one.
        setContainedBinding(this.buttonInclude);
        // Clears the tags of the root and of the two views that receive listeners, after
        // mapBindings has read them.
        this.stopWatch.setTag(null);
        this.stopWatchCl.setTag(null);
        this.stopWatchDotTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x6 mask tested in executeBindings, so a full invalidation
            // re-applies the click listener.
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so its own first pass also runs.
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
        // Pending work in the child counts as pending here, because executeBindings runs it too.
        if (buttonInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the clickListener variable
        if (2 == variableId) {
            // A non-listener value under id 2 fails this cast with a ClassCastException.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id is rejected by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Sets the listener bit under the same lock that executeBindings uses to read and
            // clear the flags.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of id 2 about the change before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so both bindings follow one lifecycle.
        buttonInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 of the observed fields exists, and that slot is the include.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonInclude((com.oplus.alarmclock.databinding.ButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonInclude(com.oplus.alarmclock.databinding.ButtonLayoutBinding ButtonInclude, int fieldId) {
        // 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies outside the 0x6 mask, so a change in the include leaves the
                    // listeners alone and only leads to executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A specific property change in the include does not dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        // The copy and clear happen in one locked step. A setter that runs during the pass
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so both views get the same listener even if it changes mid-pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        OnClickListenerImpl clickListenerOnClick = null;

        // Example: after setClickListener(L) the flags are 0x2, and 0x2 & 0x6 = 0x2, so both views
        // get the wrapper around L. With flags of only 0x1 this block and the next are skipped.
        if ((dirtyFlags & 0x6L) != 0 && clickListener != null) {
            // reuse one wrapper instance for the listener
            if (mClickListenerWrapper == null) {
                mClickListenerWrapper = new OnClickListenerImpl();
            }
            // For a non-null listener this returns the wrapper itself.
            clickListenerOnClick = mClickListenerWrapper.setValue(clickListener);
        }
        // This runs even when the listener is null. clickListenerOnClick then stays null and both
        // views lose their click listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            this.stopWatch.setOnClickListener(clickListenerOnClick);
            this.stopWatchDotTv.setOnClickListener(clickListenerOnClick);
        }
        // Runs any pending bindings of the included button_layout after this binding's own work.
        executeBindingsOn(buttonInclude);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener that clicks are forwarded to, replaced on each binding pass.
         */
        public android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value means callers attach no wrapper at all.
            return value == null ? null : this;
        }
        /**
         * Forwards the click to the stored listener. That listener is non-null whenever the
         * wrapper is attached, because a null value is never attached.
         */
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
