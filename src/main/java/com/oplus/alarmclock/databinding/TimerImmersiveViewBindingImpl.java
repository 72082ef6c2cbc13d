/*
 * Maps the immersive timer layout into two slots: the root `RelativeLayout` at 0 and the countdown
 * view, found by id, at 1. The layout has no variables, includes or observed fields, so the dirty
 * flag only tracks whether an initial or invalidated pass is pending. `executeBindings` just
 * clears that flag.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.timer.view.TimerCountdownFragmentLayout;

import app.resources.ViewIds;

public class TimerImmersiveViewBindingImpl extends TimerImmersiveViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The countdown view's id goes to slot 1, which the constructor casts to
    // `TimerCountdownFragmentLayout`.
    sViewsWithIds.put(ViewIds.immersive_timer_view, 1);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TimerImmersiveViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root plus the one id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TimerImmersiveViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TimerCountdownFragmentLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's binding tag once mapping has used it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 means a pass is pending. It is the only flag this binding ever sets.
        mDirtyFlags = 1L;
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
    // Returns true for any id without storing anything, since the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the only work done, which makes `hasPendingBindings` false until the
    // next `invalidateAll`.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
