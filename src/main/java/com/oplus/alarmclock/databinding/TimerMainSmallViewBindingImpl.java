/*
 * Binds the small timer screen's views to a TimerViewModel. The constructor turns the inflated
 * tree into typed references, registers three included layouts as child bindings and creates two
 * click callbacks. One mDirtyFlags word, read and written under synchronized(this), records
 * pending work: invalidateAll, setViewmodel and the onChange handlers set bits and request a
 * rebind. executeBindings then takes and clears the word, attaches the click listeners and runs
 * each child binding. Clicks come back through _internalCallbackOnClick, which forwards them to
 * the current view model according to the callback id.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.coui.appcompat.textview.COUITextView;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.viewmodel.TimerViewModel;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.TimerRecyclerView;

import callback.ViewClickCallback;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public class TimerMainSmallViewBindingImpl extends TimerMainSmallViewBinding implements ViewClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Callback id 1; executeBindings attaches it to buttonAdd, so its clicks reach onSpecialClick.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Callback id 2; attached to timerAdd, so its clicks reach onAddClick.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Bit 1 marks worldClockToolbarInclude, 2 buttonInclude, 4 buttonAddList, 8 the view model and
     * 16 a full rebind; the starting -1 is overwritten with 16 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // The mapped array has 19 slots. The root (slot 0) holds button_layout_timer in slot 6 and
        // floating_button_layout in slot 7, and slot 3 holds the divider layout in slot 5.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"button_layout_timer", "floating_button_layout"}, new int[]{6, 7}, new int[]{LayoutIds.button_layout_timer, LayoutIds.floating_button_layout});
        includedLayouts.setIncludes(3, new String[]{"collapsing_clock_appbar_divider_layout"}, new int[]{5}, new int[]{LayoutIds.collapsing_clock_appbar_divider_layout});
        // Views located by resource id rather than by tag, each paired with its array slot; for
        // example, button_add lands in slot 4.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.button_add, 4);
        sparseIntArray.put(ViewIds.timer_root_port, 8);
        sparseIntArray.put(ViewIds.guide, 9);
        sparseIntArray.put(ViewIds.timer_Name, 10);
        sparseIntArray.put(ViewIds.timer_text, 11);
        sparseIntArray.put(ViewIds.alertTime, 12);
        sparseIntArray.put(ViewIds.oplusTimerPicker, 13);
        sparseIntArray.put(ViewIds.timer_index_text, 14);
        sparseIntArray.put(ViewIds.add_timer_layout, 15);
        sparseIntArray.put(ViewIds.timer_label, 16);
        sparseIntArray.put(ViewIds.situation_timer_view_list, 17);
        sparseIntArray.put(ViewIds.multiple_timers_view_list, 18);
    }

    public TimerMainSmallViewBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, sIncludes, sViewsWithIds));
    }

    private TimerMainSmallViewBindingImpl(DataBindingComponent component, View view, Object[] os) {
        // Slots are passed in the superclass's parameter order, not in slot order; a wrong index
        // either fails the cast or binds the wrong view.
        super(component, view, 3, (RelativeLayout) os[15], (COUITextView) os[12], (View) os[4], (FloatingButtonLayoutBinding) os[7], (ButtonLayoutTimerBinding) os[6], (CoordinatorLayout) os[3], (Guideline) os[9], (TimerRecyclerView) os[18], (OplusTimePickerCustomClock) os[13], (TimerRecyclerView) os[17], (TextView) os[2], (TextView) os[14], (TextView) os[16], (COUITextView) os[10], (LinearLayout) os[1], (NestedScrollableHost) os[8], (TimerTextView) os[11], (CollapsingClockAppbarDividerLayoutBinding) os[5]);
        // Registering the included bindings as children is what the later executeBindingsOn,
        // hasPendingBindings and invalidateAll calls on them rely on.
        this.setContainedBinding(this.buttonAddList);
        this.setContainedBinding(this.buttonInclude);
        this.coordinator.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) os[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        this.timerAdd.setTag(null);
        this.timerProgressViewLayout.setTag(null);
        this.setContainedBinding(this.worldClockToolbarInclude);
        this.setRootTag(view);
        // The callbacks are created before invalidateAll sets bit 16, so the first executeBindings
        // has listeners to attach.
        this.mCallback5 = new ViewClickCallback(this, 1);
        this.mCallback6 = new ViewClickCallback(this, 2);
        this.invalidateAll();
    }

    /**
     * Only field id 0 of the child counts as a change: it sets bit 4 and returns true so a rebind
     * is scheduled, and every other id returns false.
     */
    private boolean onChangeButtonAddList(FloatingButtonLayoutBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Same rule, marking bit 2 for buttonInclude.
     */
    private boolean onChangeButtonInclude(ButtonLayoutTimerBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Same rule, marking bit 1 for worldClockToolbarInclude.
     */
    private boolean onChangeWorldClockToolbarInclude(CollapsingClockAppbarDividerLayoutBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        TimerViewModel timerviewmodel = null;
        if (sourceId != 1) {
            if (sourceId == 2) {
                timerviewmodel = this.mViewmodel;
                if (timerviewmodel != null) {
                    timerviewmodel.onAddClick(view);
                }
            }
        } else {
            timerviewmodel = this.mViewmodel;
            if (timerviewmodel != null) {
                timerviewmodel.onSpecialClick(view);
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // The word is read and zeroed under the lock, so a change marked while binding runs sets a
        // fresh bit and leads to another pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the full-rebind bit 16 attaches listeners; bits 1 to 8 are cleared without touching
        // this binding's own views.
        if ((flags & 16L) != 0L) {
            this.buttonAdd.setOnClickListener(this.mCallback5);
            this.timerAdd.setOnClickListener(this.mCallback6);
        }
        // The child bindings run on every pass, whether or not their bits were set.
        ViewDataBinding.executeBindingsOn(this.worldClockToolbarInclude);
        ViewDataBinding.executeBindingsOn(this.buttonInclude);
        ViewDataBinding.executeBindingsOn(this.buttonAddList);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        if (this.worldClockToolbarInclude.hasPendingBindings()) return true;
        if (this.buttonInclude.hasPendingBindings()) return true;
        if (this.buttonAddList.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.worldClockToolbarInclude.invalidateAll();
        this.buttonInclude.invalidateAll();
        this.buttonAddList.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) return false;
                return this.onChangeButtonAddList((FloatingButtonLayoutBinding) observable, fieldId);
            }
            return this.onChangeButtonInclude((ButtonLayoutTimerBinding) observable, fieldId);
        }
        return this.onChangeWorldClockToolbarInclude((CollapsingClockAppbarDividerLayoutBinding) observable, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleowner) {
        super.setLifecycleOwner(lifecycleowner);
        this.worldClockToolbarInclude.setLifecycleOwner(lifecycleowner);
        this.buttonInclude.setLifecycleOwner(lifecycleowner);
        this.buttonAddList.setLifecycleOwner(lifecycleowner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (8 != variableId) return false;
        this.setViewmodel((TimerViewModel) variable);
        return true;
    }

    @Override
    public void setViewmodel(@Nullable TimerViewModel viewmodel) {
        // The model is stored before bit 8 is marked and property 8 is notified, so both observers
        // and the rebind see the new value.
        this.mViewmodel = viewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
}
