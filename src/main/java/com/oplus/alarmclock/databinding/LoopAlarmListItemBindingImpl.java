/*
 * Binds the loop alarm list row layout. The constructor maps nine slots: slot 0 is the root card
 * item layout and slots 1 to 8 are the views listed by id. Each is cast and handed to the parent
 * in its parameter order before a first rebind is requested. The click listener is only stored,
 * and the binding pass clears the dirty flags without touching any view.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.oplus.alarmclock.view.DigitalClock;
import com.oplus.alarmclock.view.LocalSwitch;

import app.resources.ViewIds;

public class LoopAlarmListItemBindingImpl extends LoopAlarmListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.loop_alarm_item_layout_bg, 1);
        sViewsWithIds.put(ViewIds.loop_alarm_number, 2);
        sViewsWithIds.put(ViewIds.loop_alarm_digital_clock, 3);
        sViewsWithIds.put(ViewIds.loop_alarm_list_reset, 4);
        sViewsWithIds.put(ViewIds.loop_alarm_list_today, 5);
        sViewsWithIds.put(ViewIds.layout_switch, 6);
        sViewsWithIds.put(ViewIds.alarm_switch, 7);
        sViewsWithIds.put(ViewIds.add_loop_alarm_divider, 8);
    }

    public LoopAlarmListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoopAlarmListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order. For example, the first argument is slot 8,
        // the divider, and the last is slot 0, the root.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (LocalSwitch) bindings[7]
            , (LinearLayout) bindings[6]
            , (DigitalClock) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (COUICardListSelectedItemLayout) bindings[0]
            );
        // preference is the root here, so this clears the root's tag before setRootTag records the
        // binding on it.
        this.preference.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only nonzero flag this class sets, and hasPendingBindings reports
                // true until the next executeBindings.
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
        // Variable id 2 selects the click listener; other ids return false.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
