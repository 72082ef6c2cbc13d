/*
 * Builds the view references for the setting 15 layout and keeps the pending-rebind state for a
 * binding that evaluates nothing. The static sViewsWithIds tells mapBindings which slot each id'd
 * view goes into. The private constructor then casts slot 0 to the root NestedScrollView and slots
 * 1 to 3 to the superclass's fields. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the lock on this.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class FragmentCyroTiaSetting15BindingImpl extends FragmentCyroTiaSetting15Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot given to each id must agree with the casts in the private constructor, or the view
    // lands in the wrong typed field.
    sViewsWithIds.put(ViewIds.view_dial_clock, 1);
    sViewsWithIds.put(ViewIds.linear_city, 2);
    sViewsWithIds.put(ViewIds.tv_city_name, 3);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentCyroTiaSetting15BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots hold the root plus the three mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentCyroTiaSetting15BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3], (com.coloros.refusedesktop.view.CyroTiaView15) bindings[1]);
    this.mboundView0 = ((androidx.core.widget.NestedScrollView) bindings[0]);
    // Clears the plain tag on the root scroll view; setRootTag then links the root back to this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending in hasPendingBindings.
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock, after the flag is already set.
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
    // Returns true for any id though nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flag, since the layout has no expressions to push into the views.
        mDirtyFlags = 0;
    }
  }
}
