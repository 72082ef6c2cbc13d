/*
 * Binds the mid-size timer screen layout by mapping the inflated view tree into typed fields,
 * nesting three included layout bindings, and attaching two click listeners that forward taps to a
 * TimerViewModel. The long mDirtyFlags bit set carries the state, always read and written under
 * synchronized(this). invalidateAll, setViewmodel and the child-change callbacks set bits.
 * executeBindings takes a snapshot, clears the flags, attaches the listeners when bit 0x10 is set,
 * and then runs the included bindings. Clicks come back through _internalCallbackOnClick, which
 * reads the view model at click time, so the listeners never need re-attaching when the model
 * changes.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import callback.ViewClickCallback;

public class TimerMainMidViewBindingImpl extends TimerMainMidViewBinding implements ViewClickCallback.ClickCallbackListener {

    /**
     * Describes the included layouts for a 22-slot binding array. The root (slot 0) includes two
     * button layouts that are bound into slots 6 and 7, and the view in slot 3 includes the appbar
     * divider layout, bound into slot 5. The names, slots and layout ids in each setIncludes call
     * must stay index-aligned.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
            new String[] {"button_layout_timer_mid", "floating_button_layout_mid"},
            new int[] {6, 7},
            new int[] {LayoutIds.button_layout_timer_mid, LayoutIds.floating_button_layout_mid});
        sIncludes.setIncludes(3,
            new String[] {"collapsing_clock_appbar_divider_layout"},
            new int[] {5},
            new int[] {LayoutIds.collapsing_clock_appbar_divider_layout});
        // Maps plain view ids to binding-array slots so that mapBindings can place views that have
        // no expressions. Slots 4 and 8 through 21 come from here, and each slot must be unique
        // and below the 22 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.button_add, 4);
        sViewsWithIds.put(ViewIds.guide, 8);
        sViewsWithIds.put(ViewIds.timer_progress_view_layout, 9);
        sViewsWithIds.put(ViewIds.timer_bg, 10);
        sViewsWithIds.put(ViewIds.timer_view, 11);
        sViewsWithIds.put(ViewIds.timer_text, 12);
        sViewsWithIds.put(ViewIds.timer_guide, 13);
        sViewsWithIds.put(ViewIds.timer_name, 14);
        sViewsWithIds.put(ViewIds.alert_time, 15);
        sViewsWithIds.put(ViewIds.timer_index_text, 16);
        sViewsWithIds.put(ViewIds.add_timer_layout, 17);
        sViewsWithIds.put(ViewIds.timer_label, 18);
        sViewsWithIds.put(ViewIds.oplusTimerPicker, 19);
        sViewsWithIds.put(ViewIds.situation_timer_view_list, 20);
        sViewsWithIds.put(ViewIds.multiple_timers_view_list, 21);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The two listeners are built once with source ids 2 (buttonAdd) and 1 (timerAdd), which
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public TimerMainMidViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TimerMainMidViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of locally observed fields, matching localFieldIds 0 to 2 in
        // onFieldChange for the three included bindings. Each remaining argument casts one slot of
        // the mapped array.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[4]
            , (com.oplus.alarmclock.databinding.FloatingButtonLayoutMidBinding) bindings[7]
            , (com.oplus.alarmclock.databinding.ButtonLayoutTimerMidBinding) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.oplus.alarmclock.view.TimerRecyclerView) bindings[21]
            , (com.coloros.alarmclock.widget.OplusTimePickerCustomClock) bindings[19]
            , (com.oplus.alarmclock.view.TimerRecyclerView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[1]
            , (com.oplus.alarmclock.timer.TimerTextView) bindings[12]
            , (com.oplus.alarmclock.timer.TimerView) bindings[11]
            , (com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) bindings[5]
            );
        // Links each included binding to this one as its container, so that they are treated as
        // children of this binding.
        setContainedBinding(this.buttonAddList);
        setContainedBinding(this.buttonInclude);
        // Data binding tags views in the inflated layout so that mapBindings can find them. These
        // tags are cleared once the views are mapped, and setRootTag then attaches this binding to
        // the root.
        this.coordinator.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timerAdd.setTag(null);
        this.timerRootPort.setTag(null);
        setContainedBinding(this.worldClockToolbarInclude);
        setRootTag(root);
        // listeners
        mCallback8 = new ViewClickCallback(this, 2);
        mCallback7 = new ViewClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment overwrites rather than ORs, leaving only bit 0x10, the bit
        // executeBindings checks before attaching listeners. After construction the flags
        // therefore read 0x10, so the first pass wires both buttons.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        worldClockToolbarInclude.invalidateAll();
        buttonInclude.invalidateAll();
        buttonAddList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (worldClockToolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (buttonInclude.hasPendingBindings()) {
            return true;
        }
        if (buttonAddList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8, the view model, is accepted, and any other id returns false. A value
        // for id 8 that is not a TimerViewModel fails the cast with ClassCastException.
        if (8 == variableId) {
            setViewmodel((com.oplus.alarmclock.timer.viewmodel.TimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.oplus.alarmclock.timer.viewmodel.TimerViewModel Viewmodel) {
        // Bit 0x8 is recorded, but executeBindings acts only on 0x10. The click handlers read
        // mViewmodel at the moment of the click, so storing it is enough for the new model to
        // receive taps.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
        buttonInclude.setLifecycleOwner(lifecycleOwner);
        buttonAddList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which included binding changed: 0 is the toolbar divider, 1 the
        // floating add buttons and 2 the button include. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWorldClockToolbarInclude((com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeButtonAddList((com.oplus.alarmclock.databinding.FloatingButtonLayoutMidBinding) object, fieldId);
            case 2 :
                return onChangeButtonInclude((com.oplus.alarmclock.databinding.ButtonLayoutTimerMidBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockToolbarInclude(com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding WorldClockToolbarInclude, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change as handled, and any other property id
        // of the child is ignored. The two methods below follow the same rule with bits 0x2 and
        // 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonAddList(com.oplus.alarmclock.databinding.FloatingButtonLayoutMidBinding ButtonAddList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonInclude(com.oplus.alarmclock.databinding.ButtonLayoutTimerMidBinding ButtonInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-reset is done under the lock so that flags set by another thread during
        // the work below survive for the next pass. For example, after only setViewmodel the
        // snapshot is 0x8, so the listener branch is skipped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonAdd.setOnClickListener(mCallback8);
            this.timerAdd.setOnClickListener(mCallback7);
        }
        // Included bindings run on every pass, whatever the snapshot, so their own pending changes
        // flush together with this one.
        executeBindingsOn(worldClockToolbarInclude);
        executeBindingsOn(buttonInclude);
        executeBindingsOn(buttonAddList);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                com.oplus.alarmclock.timer.viewmodel.TimerViewModel viewmodel = mViewmodel;
                // When no view model is set the tap is dropped. The test uses the local copy, so
                // the check and the call see the same object.
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.onSpecialClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.oplus.alarmclock.timer.viewmodel.TimerViewModel viewmodel = mViewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.onAddClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): worldClockToolbarInclude
        flag 1 (0x2L): buttonAddList
        flag 2 (0x4L): buttonInclude
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
