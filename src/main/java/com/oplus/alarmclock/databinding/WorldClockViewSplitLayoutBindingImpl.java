/*
 * Implements the split layout binding and folds a nested binding for an included layout into its
 * own update cycle. mapBindings fills ten slots, and the included layout's binding lands in slot
 * 3. The one variable, the time string, sets a dirty bit and queues a rebind. executeBindings
 * writes that string to one text view and then always runs the nested binding's pending updates.
 * Invalidation, the pending-work check and the lifecycle owner are passed down too, so both
 * bindings stay in step.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class WorldClockViewSplitLayoutBindingImpl extends WorldClockViewSplitLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots is the highest index used, 9, plus one; the include sits on the view in slot
        // 2, and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"collapsing_clock_appbar_divider_layout"},
            new int[] {3},
            new int[] {LayoutIds.collapsing_clock_appbar_divider_layout});
        // Views found by resource id fill slots 4 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.world_clock_cl, 4);
        sViewsWithIds.put(ViewIds.dial_word_time_tv, 5);
        sViewsWithIds.put(ViewIds.world_clock_divider, 6);
        sViewsWithIds.put(ViewIds.world_clock_list, 7);
        sViewsWithIds.put(ViewIds.button_rl, 8);
        sViewsWithIds.put(ViewIds.button, 9);
    }
    /**
     * Bits: 0x1 means the included binding reported a change, 0x2 means the time string changed,
     * and 0x4 means a full rebind. The all-ones start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public WorldClockViewSplitLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WorldClockViewSplitLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0 in onFieldChange, which stands for the included binding.
        super(bindingComponent, root, 1
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView) bindings[5]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.COUIRecyclerView) bindings[7]
            , (com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) bindings[3]
            );
        this.coordinator.setTag(null);
        this.dialWordMsgTv.setTag(null);
        // The root container from slot 0 is kept only in this class and is not exposed by the base
        // binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.worldClockToolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so a full rebind refreshes its views too.
        worldClockToolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first; pending work in the included binding also
        // counts as pending here.
        if (worldClockToolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is applied; any other id changes nothing and returns false.
        if (5 == variableId) {
            setTimeInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeInfo(@Nullable java.lang.String TimeInfo) {
        this.mTimeInfo = TimeInfo;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask of executeBindings, so the next pass rewrites the text
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other field id reports no change.
                return onChangeWorldClockToolbarInclude((com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockToolbarInclude(com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding WorldClockToolbarInclude, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which makes the library queue a rebind.
        // No mask here tests 0x1, so its effect is that pass, in which executeBindingsOn updates
        // the included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeInfo = mTimeInfo;

        // Runs after a time change (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialWordMsgTv, timeInfo);
        }
        // Called on every pass regardless of flags; the nested binding decides from its own flags
        // what to update.
        executeBindingsOn(worldClockToolbarInclude);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
}
