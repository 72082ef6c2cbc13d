/*
 * Binds one timer list row to a TimerSchedule. setData stores the schedule, sets a dirty bit and
 * asks for a rebind. executeBindings then reads the schedule's state to set the countdown text's
 * alpha and the alert-time text color. Bit 0x4 comes from invalidateAll and bit 0x2 from setData;
 * views are written whenever either bit is set. Position is stored but drives no view.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.timer2.TimerSchedule;
import app.timer2.TimerState;

import app.resources.ColorIds;
import app.resources.ViewIds;

public class TimertaskItemLayoutBindingImpl extends TimertaskItemLayoutBinding   {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 2 (the root, timerTextView and timerAlertTime) have no id entry here. mapBindings
     * places them by tag, and the constructor clears those three tags afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.constraint_layout, 3);
        sViewsWithIds.put(ViewIds.timer_multiple_item_rl, 4);
        sViewsWithIds.put(ViewIds.button_layout, 5);
        sViewsWithIds.put(ViewIds.button_start, 6);
        sViewsWithIds.put(ViewIds.button_delete, 7);
        sViewsWithIds.put(ViewIds.checkbox, 8);
    }
    /**
     * Bit 0x4 requests a full rebind and bit 0x2 marks a new mData. The all-ones starting value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TimertaskItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TimertaskItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[6]
            , (com.coui.appcompat.checkbox.COUICheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.oplus.alarmclock.view.CardListSelectedItemBorderLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.oplus.alarmclock.timer.TimerTextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.timerAlertTime.setTag(null);
        this.timerTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // Ids 3 and 4 select data and position. A null value for id 4 throws
            // NullPointerException when the Integer is unboxed, and a value of the wrong type
            // throws ClassCastException.
            if (3 == variableId) {
                setData((TimerSchedule) variable);
            }
            else if (4 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TimerSchedule Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 3 is the same id that setVariable routes to setData, so observers of that
        // property hear of the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        // Sets no dirty bit and requests no rebind, so a new position alone changes nothing on
        // screen.
        this.mPosition = Position;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setData that arrives during this pass
            // then sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimerSchedule data = mData;
        float timerTextViewAlpha = 0f;
        TimerState dataState = null;
        int timerAlertTimeColor = 0;
        boolean dataStatePaused = false;

        // Example: after construction dirtyFlags is 0x4, and 0x4 & 0x6 is nonzero. With mData null
        // the state stays null, so the row binds as not paused, with alpha 1.0 and the secondary
        // label color.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    dataState = data.getState();
                }

                // a paused timer is shown dimmed
                dataStatePaused = dataState == TimerState.PAUSED;
            if((dirtyFlags & 0x6L) != 0) {
                if(dataStatePaused) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // getColorFromResource resolves the color id against timerAlertTime, picking the
                // tertiary label color when paused and the secondary one otherwise.
                timerAlertTimeColor = ((dataStatePaused) ? (getColorFromResource(this.timerAlertTime, ColorIds.coui_color_label_tertiary)) : (getColorFromResource(this.timerAlertTime, ColorIds.coui_color_label_secondary)));
                timerTextViewAlpha = ((dataStatePaused) ? (0.45f) : (1.0f));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // View.setAlpha exists from API level 11 on, so getBuildSdkInt guards the call on
            // older levels.
            if (getBuildSdkInt() >= 11) {
                this.timerTextView.setAlpha(timerTextViewAlpha);
            }
            this.timerAlertTime.setTextColor(timerAlertTimeColor);
        }
    }
}
