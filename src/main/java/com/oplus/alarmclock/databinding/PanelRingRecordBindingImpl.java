/*
 * Binds a layout rooted in a ConstraintLayout to one String variable, timeInfo, which it writes
 * into the title TextView. mapBindings fills a four-slot array once: slot 0 is the root, slot 1
 * the title, and slots 2 and 3 the toolbar and date picker, found by id through sViewsWithIds.
 * setTimeInfo, or setVariable with id 5, stores the string, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later reads and clears mDirtyFlags under the lock, and it sets the text
 * only when bit 0x1 or the full-invalidate bit 0x2 is set.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PanelRingRecordBindingImpl extends PanelRingRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers must match the bindings[2] and bindings[3] casts in the private
        // constructor, or the toolbar and picker fields get the wrong view type.
        sViewsWithIds.put(app.resources.ViewIds.toolbar, 2);
        sViewsWithIds.put(app.resources.ViewIds.date_picker, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PanelRingRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PanelRingRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to react to. The
        // views are passed in superclass order: picker, title, then toolbar.
        super(bindingComponent, root, 0
            , (com.coui.appcompat.picker.COUIDatePicker) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.coui.appcompat.toolbar.COUIToolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings located these views by their tags. Clearing the tags afterwards leaves the
        // tag slot free for other code.
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first binding pass writes the title, even while timeInfo is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since bit 0x2 alone already passes the 0x3 test
                // in executeBindings.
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
        // Any other id returns false and changes nothing. A non-String value with id 5 fails the
        // cast.
        if (5 == variableId) {
            setTimeInfo((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeInfo(@Nullable String TimeInfo) {
        this.mTimeInfo = TimeInfo;
        synchronized(this) {
            // OR keeps an invalidate bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // The flags are copied and cleared together inside the lock, so a setter on another
            // thread marks a fresh bit for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeInfo = mTimeInfo;

        // Mask 0x3 is the timeInfo bit plus the invalidate bit. Right after construction the flags
        // are 0x2, and 0x2 & 0x3 = 2, so the text is set. After setTimeInfo alone they are 0x1,
        // which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, timeInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
