/*
 * Concrete binding for the multiple-timers layout: it collects the root LinearLayout and the timer
 * list into two slots and passes the list to the parent. Because the layout has no variables, only
 * the dirty flag is tracked.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.view.TimerRecyclerView;

import app.resources.ViewIds;

public class MultipleTimersLayoutBindingImpl extends MultipleTimersLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The list takes slot 1; slot 0 belongs to the root.
    sViewsWithIds.put(ViewIds.multiple_timers_view_list, 1);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags;

  public MultipleTimersLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root at 0 and the list at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MultipleTimersLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 must be a TimerRecyclerView, or this cast fails.
    super(bindingComponent, root, 0, (TimerRecyclerView) bindings[1]);
    this.mDirtyFlags = -1L;
    // The root LinearLayout has its tag cleared before setRootTag attaches this binding to it.
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      // Marks the binding dirty until the scheduled executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;

    return variableSet;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a rebind only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
