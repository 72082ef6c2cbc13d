/*
 * Concrete binding for timer_main_large_view. It maps the inflated view tree into the 22 slots the
 * base constructor needs, wires two click targets to the current TimerViewModel, and passes
 * lifecycle, invalidation and rebinding on to its three included layout bindings. Its only mutable
 * state is one dirty-flag word guarded by synchronized(this): setters and change callbacks OR bits
 * into it, and executeBindings copies it and resets it to zero before acting. Clicks go through
 * ViewClickCallback objects that call _internalCallbackOnClick with a source id. That method reads
 * mViewmodel at click time, so a view model set after binding still receives clicks.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.TimerView;
import com.oplus.alarmclock.timer.viewmodel.TimerViewModel;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.TimerRecyclerView;
import com.oplus.alarmclock.view.water.WaterClockView;

import callback.ViewClickCallback;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public class TimerMainLargeViewBindingImpl extends TimerMainLargeViewBinding implements ViewClickCallback.ClickCallbackListener {

    /**
     * Each entry names a parent slot and the slot that receives the included binding: slot 0
     * includes floating_button_layout_mid into slot 7, slot 1 includes button_layout_timer_large
     * into slot 5, and slot 3 includes collapsing_clock_appbar_divider_layout into slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views found by id. Slots 0 to 3 are absent because those views
     * are found through their binding tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

     static {
        // 22 is the total slot count, 0 through 21, and must match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"floating_button_layout_mid"}, new int[]{7}, new int[]{LayoutIds.floating_button_layout_mid});
        sIncludes.setIncludes(1, new String[]{"button_layout_timer_large"}, new int[]{5}, new int[]{LayoutIds.button_layout_timer_large});
        sIncludes.setIncludes(3, new String[]{"collapsing_clock_appbar_divider_layout"}, new int[]{6}, new int[]{LayoutIds.collapsing_clock_appbar_divider_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.button_add, 4);
        sViewsWithIds.put(ViewIds.guide, 8);
        sViewsWithIds.put(ViewIds.timer_progress_view_layout, 9);
        sViewsWithIds.put(ViewIds.timer_bg, 10);
        sViewsWithIds.put(ViewIds.timer_view, 11);
        sViewsWithIds.put(ViewIds.timer_text, 12);
        sViewsWithIds.put(ViewIds.timer_guide, 13);
        sViewsWithIds.put(ViewIds.timer_name, 14);
        sViewsWithIds.put(ViewIds.alert_time, 15);
        sViewsWithIds.put(ViewIds.oplusTimerPicker, 16);
        sViewsWithIds.put(ViewIds.timer_index_text, 17);
        sViewsWithIds.put(ViewIds.add_timer_layout, 18);
        sViewsWithIds.put(ViewIds.timer_label, 19);
        sViewsWithIds.put(ViewIds.situation_timer_view_list, 20);
        sViewsWithIds.put(ViewIds.multiple_timers_view_list, 21);
    }

    /**
     * Listener attached to timerAdd; it reports source id 2, which leads to onAddClick.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Listener attached to buttonAdd; it reports source id 1, which leads to onSpecialClick.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with
     * 0x10.
     */
    private long mDirtyFlags = -1;

    public TimerMainLargeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 22-element array, using sIncludes for included
        // layouts and sViewsWithIds for views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private TimerMainLargeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, ids 0 to 2, which onFieldChange maps to the
        // three included bindings.
        super(bindingComponent, root, 3
              , (RelativeLayout) bindings[18]
              , (TextView) bindings[15]
              , (View) bindings[4]
              , (FloatingButtonLayoutMidBinding) bindings[7]
              , (ButtonLayoutTimerLargeBinding) bindings[5]
              , (CoordinatorLayout) bindings[3]
              , (Guideline) bindings[8]
              , (TimerRecyclerView) bindings[21]
              , (OplusTimePickerCustomClock) bindings[16]
              , (TimerRecyclerView) bindings[20]
              , (TextView) bindings[2]
              , (WaterClockView) bindings[10]
              , (View) bindings[13]
              , (TextView) bindings[17]
              , (TextView) bindings[19]
              , (TextView) bindings[14]
              , (RelativeLayout) bindings[9]
              , (NestedScrollableHost) bindings[0]
              , (NestedScrollableHost) bindings[1]
              , (TimerTextView) bindings[12]
              , (TimerView) bindings[11]
              , (CollapsingClockAppbarDividerLayoutBinding) bindings[6]
              );
        // Makes this binding the parent of the included binding, so changes in the included
        // binding reach onFieldChange here.
        setContainedBinding(this.buttonAddList);
        setContainedBinding(this.buttonInclude);
        // These four views were located by their binding tags, and clearing the tags leaves them
        // untagged once mapping is done.
        this.coordinator.setTag(null);
        this.timerAdd.setTag(null);
        this.timerRootPort.setTag(null);
        this.timerRootPortContent.setTag(null);
        setContainedBinding(this.worldClockToolbarInclude);
        // Ties this binding to the root view so that later lookups on that view return this
        // instance.
        setRootTag(root);
        // The source ids passed here select the case in _internalCallbackOnClick, so they must
        // stay in step with that switch.
        mCallback4 = new ViewClickCallback(this, 2);
        mCallback3 = new ViewClickCallback(this, 1);
        // Sets the flag that makes the first executeBindings pass attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending viewmodel or include bits are replaced
                // by the single bit that attaches the listeners; the included layouts are
                // invalidated on their own below.
                mDirtyFlags = 0x10L;
        }
        buttonInclude.invalidateAll();
        worldClockToolbarInclude.invalidateAll();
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
        if (buttonInclude.hasPendingBindings()) {
            return true;
        }
        if (worldClockToolbarInclude.hasPendingBindings()) {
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
        // 8 is the id for viewmodel, the same id passed to notifyPropertyChanged; any other id
        // returns false to signal that the variable was not taken.
        if (8 == variableId) {
            setViewmodel((TimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable TimerViewModel Viewmodel) {
        // executeBindings does nothing with bit 0x8, so the new model matters only when a click
        // handler reads mViewmodel.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the included bindings too, so any lifecycle-aware values inside them
        // are observed under the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        buttonInclude.setLifecycleOwner(lifecycleOwner);
        worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
        buttonAddList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 match the order of the included bindings; an id outside that
        // range is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWorldClockToolbarInclude((CollapsingClockAppbarDividerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeButtonAddList((FloatingButtonLayoutMidBinding) object, fieldId);
            case 2 :
                return onChangeButtonInclude((ButtonLayoutTimerLargeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockToolbarInclude(CollapsingClockAppbarDividerLayoutBinding WorldClockToolbarInclude, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the include dirty; other property
        // ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonAddList(FloatingButtonLayoutMidBinding ButtonAddList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonInclude(ButtonLayoutTimerLargeBinding ButtonInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unused")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewmodel
                TimerViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onSpecialClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewmodel
                TimerViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onAddClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset inside the lock, so bits set while this pass runs are
        // kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x10 attaches the listeners. After construction the flags are 0x10 and both
        // listeners are set; after setViewmodel alone the flags are 0x8, so this block is skipped
        // and only the include passes run.
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonAdd.setOnClickListener(mCallback3);
            this.timerAdd.setOnClickListener(mCallback4);
        }
        // Runs any pending work in each included binding; this happens on every pass, whatever
        // bits were set here.
        executeBindingsOn(buttonInclude);
        executeBindingsOn(worldClockToolbarInclude);
        executeBindingsOn(buttonAddList);
    }
    /* flag mapping
        flag 0 (0x1L): worldClockToolbarInclude
        flag 1 (0x2L): buttonAddList
        flag 2 (0x4L): buttonInclude
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
