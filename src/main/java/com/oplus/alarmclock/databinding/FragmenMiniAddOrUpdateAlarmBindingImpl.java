/*
 * Fills the eleven view fields of FragmenMiniAddOrUpdateAlarmBinding from a twelve-slot array that
 * mapBindings builds from the root, and routes the bindable click listener to the save button and
 * the more-setting layout. setClickListener, or setVariable with id 2, stores the listener, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock and, if either was set, wraps the listener in one reused
 * ForwardingClickListener and installs it on both views.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class FragmenMiniAddOrUpdateAlarmBindingImpl extends FragmenMiniAddOrUpdateAlarmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 3 to 11 come from view ids; slots 0 to 2 are the root, the more-setting
        // layout and the save button, which mapBindings finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.loop_alarm_cycle_list, 3);
        sViewsWithIds.put(ViewIds.alarm_mini_scroll, 4);
        sViewsWithIds.put(ViewIds.add_alarm_root_view, 5);
        sViewsWithIds.put(ViewIds.time_info, 6);
        sViewsWithIds.put(ViewIds.add_alarm_mini_time_layout, 7);
        sViewsWithIds.put(ViewIds.add_alarm_mini_appm_layout, 8);
        sViewsWithIds.put(ViewIds.alarm_mini_am, 9);
        sViewsWithIds.put(ViewIds.alarm_mini_pm, 10);
        sViewsWithIds.put(ViewIds.oplusTimePicker, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created for the first non-null listener and reused afterwards, so both views keep the same
     * forwarder object while the listener it holds changes.
     */
    private ForwardingClickListener mClickListenerOnClickAndroidViewViewOnClickListener;

    public FragmenMiniAddOrUpdateAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmenMiniAddOrUpdateAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.coui.appcompat.chip.COUIChip) bindings[9]
            , (com.coui.appcompat.chip.COUIChip) bindings[10]
            , (com.coui.appcompat.button.COUIButton) bindings[2]
            , (com.coui.appcompat.scrollview.COUINestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.COUIRecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.coui.appcompat.picker.COUITimeLimitPicker) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags on the three tag-located views once they are found; setRootTag
        // then records this binding on the root.
        this.alarmMiniSaveAlarm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreSettingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so a pending 0x1 bit is dropped, but executeBindings
                // tests 0x3, so either bit alone triggers the full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException here, while
            // null is accepted; any other id returns false.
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
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks for id 2 at once; the views themselves change only
        // when executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a listener set while this pass runs
            // raises a new bit that this pass does not clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.oplus.alarmclock.databinding.FragmenMiniAddOrUpdateAlarmBindingImpl.ForwardingClickListener clickListenerAndroidViewViewOnClickListenerNull = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: after setClickListener(a) a forwarder is created and aimed at a; a
                // later setClickListener(b) reuses it, now aimed at b. A null listener leaves the
                // local null.
                if (clickListener != null) {
                    clickListenerAndroidViewViewOnClickListenerNull = (((mClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mClickListenerOnClickAndroidViewViewOnClickListener = new com.oplus.alarmclock.databinding.FragmenMiniAddOrUpdateAlarmBindingImpl.ForwardingClickListener()) : mClickListenerOnClickAndroidViewViewOnClickListener).setListener(clickListener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Installs the same forwarder, or null, on both views, so the two always share one
            // listener state.
            this.alarmMiniSaveAlarm.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNull);
            this.moreSettingLayout.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNull);
        }
    }
    // Forwards clicks to the currently bound listener.
    public static class ForwardingClickListener implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener listener;
        public ForwardingClickListener setListener(android.view.View.OnClickListener l) {
            this.listener = l;
            // Returns this for a non-null listener and null otherwise, so the result can go
            // straight to setOnClickListener.
            return (l == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
