/*
 * Concrete binding for one compact timer list item. It maps six view slots, keeps the root, and
 * restyles the description colour and timer alpha from the bound TimerSchedule's state.
 * mDirtyFlags uses bit 1 for new data and bit 2 for invalidate-all, and both are changed under the
 * instance lock. setData or setVariable with id 3 stores the schedule, sets bit 1 and requests a
 * rebind; executeBindings later reads and clears the flags and applies the views' new values
 * whenever either bit was set.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.timer.TimerTextView;

import app.timer2.TimerSchedule;
import app.timer2.TimerState;

import app.resources.ColorIds;
import app.resources.ViewIds;

public class TimerMiniMultipleItemBindingImpl extends TimerMiniMultipleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Only the views without expressions are listed here; slots 1 and 2 hold the timer and
        // description views, which mapBindings finds through their layout tags.
        sViewsWithIds.put(ViewIds.timer_mini_multiple_item_rl, 3);
        sViewsWithIds.put(ViewIds.timer_mini_multiple_item_operate, 4);
        sViewsWithIds.put(ViewIds.timer_mini_multiple_item_cancel, 5);
    }

    public TimerMiniMultipleItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 6 covers the root at slot 0 plus slots 1 to 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private TimerMiniMultipleItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots are read in the parent's argument order: cancel from 5, description from 2,
        // operate from 4, container from 3 and timer from 1.
        super(dataBindingComponent, view, 0, (COUITintImageView) bindings[5], (TextView) bindings[2], (COUIFloatingButton) bindings[4], (RelativeLayout) bindings[3], (TimerTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The views bound to expressions have their layout tags cleared here, in the same way as
        // the root.
        this.timerMiniMultipleItemDes.setTag(null);
        this.timerMiniMultipleItemTimer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int textColor = 0;
        float alpha;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setData call made while
            // views are updated marks the binding dirty again instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TimerSchedule timerSchedule = this.mData;
        // The mask 3 selects the new-data bit (1) and the invalidate-all bit (2).
        long dataDirtyFlags = dirtyFlags & 3;
        if (dataDirtyFlags != 0) {
            // A null schedule compares as null, which is not PAUSED, so an empty item is styled as
            // running.
            boolean paused = (timerSchedule != null ? timerSchedule.getState() : null) == TimerState.PAUSED;
            if (dataDirtyFlags != 0) {
                dirtyFlags |= paused ? 40 : 20;
            }
            // Paused timers are dimmed and their description uses the tertiary label color
            alpha = paused ? 0.45f : 1.0f;
            // For example, a PAUSED schedule gives alpha 0.45 and the tertiary colour, while any
            // other state gives 1.0 and the secondary colour.
            textColor = getColorFromResource(this.timerMiniMultipleItemDes, paused ? ColorIds.coui_color_label_tertiary_light : ColorIds.coui_color_label_secondary_light);
        } else {
            // This value is never applied, because the setter block below runs under the same mask
            // test.
            alpha = 0.0f;
        }
        if ((dirtyFlags & 3) != 0) {
            this.timerMiniMultipleItemDes.setTextColor(textColor);
            // The version check is needed because View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.timerMiniMultipleItemTimer.setAlpha(alpha);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit, which is enough to pass the mask 3 in
            // executeBindings and reapply both styles.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setData(@Nullable TimerSchedule timerSchedule) {
        // The field is written before the dirty bit is set, so the rebind this call triggers reads
        // the new schedule.
        this.mData = timerSchedule;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The property is announced under id 3, the same id setVariable accepts, so observers of
        // the bindable data field are notified.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any id other than 3 is rejected with false, so callers can tell that this layout has no
        // such variable.
        if (3 != i) {
            return false;
        }
        setData((TimerSchedule) obj);
        return true;
    }
}
