/*
 * Binds the timer_main_view layout to a TimerViewModel. The constructor maps a 22-slot view array
 * into the fields declared by TimerMainViewBinding, registers three included layouts as child
 * bindings and creates two click callbacks. A single mDirtyFlags word, guarded by
 * synchronized(this), holds pending work: invalidateAll, setViewmodel and the child-change
 * handlers set bits and request a rebind. executeBindings consumes the word, attaches the click
 * listeners and runs the children. Clicks come back through _internalCallbackOnClick, which
 * forwards them to whichever view model is set at that moment.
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

public class TimerMainViewBindingImpl extends TimerMainViewBinding implements ViewClickCallback.ClickCallbackListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Callback id 2; executeBindings attaches it to timerAdd, so its clicks reach onAddClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Callback id 1; attached to buttonAdd, so its clicks reach onSpecialClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 marks worldClockToolbarInclude, 2 buttonAddList, 4 buttonInclude, 8 the view model and
     * 16 a full rebind. The bit for each child differs from the small-screen binding, so each
     * class's handlers must be read on their own. The constructor's invalidateAll replaces the
     * starting -1 with 16.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // The tagged slots are 0 (root), 1 (timerRootPort), 2 (timerAdd) and 3 (coordinator). The
        // root holds floating_button_layout in slot 7, slot 1 holds button_layout_timer in slot 5,
        // and slot 3 holds the divider layout in slot 6.
        IncludedLayouts includedlayouts = new IncludedLayouts(22);
        sIncludes = includedlayouts;
        includedlayouts.setIncludes(0, new String[]{"floating_button_layout"}, new int[]{7}, new int[]{LayoutIds.floating_button_layout});
        includedlayouts.setIncludes(1, new String[]{"button_layout_timer"}, new int[]{5}, new int[]{LayoutIds.button_layout_timer});
        includedlayouts.setIncludes(3, new String[]{"collapsing_clock_appbar_divider_layout"}, new int[]{6}, new int[]{LayoutIds.collapsing_clock_appbar_divider_layout});
        // Views found by resource id, each paired with its slot; for example, timer_bg goes to
        // slot 10 and is passed on as the WaterClockView.
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(ViewIds.button_add, 4);
        sparseintarray.put(ViewIds.guide, 8);
        sparseintarray.put(ViewIds.timer_progress_view_layout, 9);
        sparseintarray.put(ViewIds.timer_bg, 10);
        sparseintarray.put(ViewIds.timer_view, 11);
        sparseintarray.put(ViewIds.timer_text, 12);
        sparseintarray.put(ViewIds.timer_guide, 13);
        sparseintarray.put(ViewIds.timer_Name, 14);
        sparseintarray.put(ViewIds.alertTime, 15);
        sparseintarray.put(ViewIds.oplusTimerPicker, 16);
        sparseintarray.put(ViewIds.timer_index_text, 17);
        sparseintarray.put(ViewIds.add_timer_layout, 18);
        sparseintarray.put(ViewIds.timer_label, 19);
        sparseintarray.put(ViewIds.situation_timer_view_list, 20);
        sparseintarray.put(ViewIds.multiple_timers_view_list, 21);
    }

    public TimerMainViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 22-slot array using the include and id tables built above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private TimerMainViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots are reordered to match the superclass's alphabetical parameters; for example, slot
        // 18 comes first as addTimerLayout. A wrong index fails its cast or binds the wrong view.
        super(bindingComponent, root, 3, (RelativeLayout) objects[18], (TextView) objects[15], (View) objects[4], (FloatingButtonLayoutBinding) objects[7], (ButtonLayoutTimerBinding) objects[5], (CoordinatorLayout) objects[3], (Guideline) objects[8], (TimerRecyclerView) objects[21], (OplusTimePickerCustomClock) objects[16], (TimerRecyclerView) objects[20], (TextView) objects[2], (WaterClockView) objects[10], (View) objects[13], (TextView) objects[17], (TextView) objects[19], (TextView) objects[14], (RelativeLayout) objects[9], (NestedScrollableHost) objects[1], (TimerTextView) objects[12], (TimerView) objects[11], (CollapsingClockAppbarDividerLayoutBinding) objects[6]);
        // Registering the children lets the later executeBindingsOn, hasPendingBindings and
        // invalidateAll calls act on them as part of this binding.
        setContainedBinding(this.buttonAddList);
        setContainedBinding(this.buttonInclude);
        // The tags left on the tagged views by mapping are cleared; the root then receives this
        // binding through setRootTag.
        this.coordinator.setTag(null);
        RelativeLayout relativelayout = (RelativeLayout) objects[0];
        this.mboundView0 = relativelayout;
        relativelayout.setTag(null);
        this.timerAdd.setTag(null);
        this.timerRootPort.setTag(null);
        setContainedBinding(this.worldClockToolbarInclude);
        setRootTag(root);
        // Both callbacks must exist before invalidateAll sets bit 16, because the first
        // executeBindings attaches them.
        this.mCallback2 = new ViewClickCallback(this, 2);
        this.mCallback1 = new ViewClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0 counts: it sets bit 2 and returns true so the change schedules a rebind, and
     * any other id returns false.
     */
    private boolean onChangeButtonAddList(FloatingButtonLayoutBinding floatingButtonLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Same rule, setting bit 4 for buttonInclude. For example, a change from local field 2 with
     * field id 0 arrives here and returns true.
     */
    private boolean onChangeButtonInclude(ButtonLayoutTimerBinding buttonLayoutTimerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Same rule, setting bit 1 for worldClockToolbarInclude.
     */
    private boolean onChangeWorldClockToolbarInclude(CollapsingClockAppbarDividerLayoutBinding collapsingClockAppbarDividerLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        TimerViewModel viewmodel = null;
        if (sourceId != 1) {
            if (sourceId == 2) {
                viewmodel = this.mViewmodel;
                if (viewmodel != null) {
                    viewmodel.onAddClick(callbackArg_0);
                }
            }
        } else {
            viewmodel = this.mViewmodel;
            if (viewmodel != null) {
                viewmodel.onSpecialClick(callbackArg_0);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed atomically, so a change marked during this pass sets new
        // bits and causes a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 16 attaches the listeners; bits 1 to 8 are cleared without changing this
        // binding's own views.
        if ((dirtyFlags & 16) != 0) {
            this.buttonAdd.setOnClickListener(this.mCallback1);
            this.timerAdd.setOnClickListener(this.mCallback2);
        }
        // Each child executes its pending bindings on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.buttonInclude);
        ViewDataBinding.executeBindingsOn(this.worldClockToolbarInclude);
        ViewDataBinding.executeBindingsOn(this.buttonAddList);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this word is non-zero, and otherwise if any child still has
        // pending bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.buttonInclude.hasPendingBindings()) {
            return true;
        }
        if (this.worldClockToolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.buttonAddList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly 16, discarding other pending bits, then invalidates every child
            // before a single rebind request.
            this.mDirtyFlags = 16;
        }
        this.buttonInclude.invalidateAll();
        this.worldClockToolbarInclude.invalidateAll();
        this.buttonAddList.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observer, int fieldId) {
        // Local field 0 goes to worldClockToolbarInclude, 1 to buttonAddList and 2 to
        // buttonInclude; other ids return false. Each cast must match this order or it throws
        // ClassCastException.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return this.onChangeButtonInclude((ButtonLayoutTimerBinding) observer, fieldId);
            }
            return this.onChangeButtonAddList((FloatingButtonLayoutBinding) observer, fieldId);
        }
        return this.onChangeWorldClockToolbarInclude((CollapsingClockAppbarDividerLayoutBinding) observer, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children receive the same owner, so all the bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.buttonInclude.setLifecycleOwner(lifecycleOwner);
        this.worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.buttonAddList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 8, the view model, is handled, and other ids return false. For id 8, a
        // value of the wrong type throws ClassCastException.
        if (8 != variableId) {
            return false;
        }
        this.setViewmodel((TimerViewModel) variable);
        return true;
    }

    @Override
    public void setViewmodel(@Nullable TimerViewModel viewmodel) {
        // The model is stored before bit 8 is marked and property 8 is notified, so the rebind and
        // observers see the new value. The click callbacks read mViewmodel at click time, so they
        // follow the change without being reattached.
        this.mViewmodel = viewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
}
