/*
 * Concrete binding for button_layout. A static table maps five view ids to slots 1 to 5 of a
 * six-slot array that mapBindings fills from the root. Slot 0 is the root itself, which becomes
 * componentLinearLayout. The layout declares no variables or expressions, so a binding pass does
 * nothing but clear mDirtyFlags. That flag starts as all ones, and invalidateAll resets it to the
 * single bit 0x1 and schedules a rebind.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.R;

public class ButtonLayoutBindingImpl extends ButtonLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot that receives the view with that id, for example
        // first_component goes to slot 1 and start to slot 3.
        sViewsWithIds.put(R.id.first_component, 1);
        sViewsWithIds.put(R.id.flag_text, 2);
        sViewsWithIds.put(androidx.preference.R.id.start, 3);
        sViewsWithIds.put(R.id.next_component, 4);
        sViewsWithIds.put(R.id.reset_text, 5);
    }

    public ButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root in slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. start comes from slot 3
        // but is passed last, following the parent constructor's parameter order rather than the
        // slot order.
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[3]
            );
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because nothing else sets flags. Any nonzero value keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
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
        // With no variables to store, every id is reported as set without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so a pass only clears the flag that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
