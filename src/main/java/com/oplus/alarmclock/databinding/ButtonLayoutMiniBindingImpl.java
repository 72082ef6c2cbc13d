/*
 * Concrete binding for button_layout_mini. mapBindings fills a three-slot array: the root goes in
 * slot 0 and becomes componentLinearLayout, and the two ids in the static table go in slots 1 and
 * 2. With no variables or expressions in the layout, binding passes only clear mDirtyFlags.
 * invalidateAll sets that flag to 0x1 and requests a rebind.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.R;

public class ButtonLayoutMiniBindingImpl extends ButtonLayoutMiniBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // first_component is assigned slot 1 and start slot 2, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.first_component, 1);
        sViewsWithIds.put(androidx.preference.R.id.start, 2);
    }

    public ButtonLayoutMiniBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonLayoutMiniBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[1]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[2]
            );
        // The root's tag is cleared before setRootTag records this binding on it.
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
        // Forces one initial pass by making hasPendingBindings report true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit suffices, since no other code path sets flags here.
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
        // No variables exist, so any id is reported as accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, because no fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing to bind, so the pass only resets the dirty flag to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
