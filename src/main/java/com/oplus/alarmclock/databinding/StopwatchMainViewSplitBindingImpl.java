/*
 * Builds the split stopwatch binding by mapping the inflated tree into a 13-slot array: slot 0 is
 * the root `RelativeLayout`, slot 1 the coordinator, slots 2 and 3 the two included layout
 * bindings, and slots 4–12 the views with ids. The two included bindings are observed as local
 * fields 0 and 1; their change callbacks set bits in `mDirtyFlags`. `invalidateAll`,
 * `hasPendingBindings`, `setLifecycleOwner` and `executeBindings` each forward to both includes,
 * so the nested layouts refresh with this one. This class binds no expressions of its own;
 * `executeBindings` only clears flags and runs the children.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView;
import com.oplus.alarmclock.stopwatch.StopWatchTextView;
import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class StopwatchMainViewSplitBindingImpl extends StopwatchMainViewSplitBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The button layout is included directly under the root (slot 0), and its binding object lands
    // in slot 3.
    sIncludes.setIncludes(0, 
        new String[] {"button_layout_stopwatch"},
        new int[] {3},
        new int[] {LayoutIds.button_layout_stopwatch});
    // The toolbar include sits inside slot 1 (the coordinator), and its binding lands in slot 2,
    // which the constructor casts to `CollapsingClockAppbarDividerLayoutBinding`.
    sIncludes.setIncludes(1, 
        new String[] {"collapsing_clock_appbar_divider_layout"},
        new int[] {2},
        new int[] {LayoutIds.collapsing_clock_appbar_divider_layout});
    // Maps each view id to its array slot. The constructor's casts must use these same indexes,
    // for example `stop_watch` goes to slot 5 and then to `StopWatchTextView`.
    sViewsWithIds.put(ViewIds.stop_watch_cl, 4);
    sViewsWithIds.put(ViewIds.stop_watch, 5);
    sViewsWithIds.put(ViewIds.stop_watch_dot_tv, 6);
    sViewsWithIds.put(ViewIds.stop_watch_divider, 7);
    sViewsWithIds.put(ViewIds.stop_watch_list_title, 8);
    sViewsWithIds.put(ViewIds.title_start_tv, 9);
    sViewsWithIds.put(ViewIds.title_middle_tv, 10);
    sViewsWithIds.put(ViewIds.title_end_tv, 11);
    sViewsWithIds.put(ViewIds.stop_watch_list, 12);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so the binding counts as pending even before the constructor
   * calls `invalidateAll`.
   */
  private long mDirtyFlags = -1L;

  public StopwatchMainViewSplitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private StopwatchMainViewSplitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 reserves observer slots for the two included bindings, which
    // `onFieldChange` tells apart as ids 0 and 1.
    super(bindingComponent, root, 2
        , (ButtonLayoutStopwatchBinding) bindings[3]
        , (CoordinatorLayout) bindings[1]
        , (StopWatchTextView) bindings[5]
        , (NestedScrollableHost) bindings[4]
        , (View) bindings[7]
        , (StopWatchTextSmallView) bindings[6]
        , (LocalColorRecyclerView) bindings[12]
        , (FrameLayout) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (CollapsingClockAppbarDividerLayoutBinding) bindings[2]
        );
    setContainedBinding(this.buttonInclude);
    // Clears the binding tag that the layout put on the coordinator, so the view's tag is free for
    // other uses once mapping is done.
    this.coordinator.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.worldClockToolbarInclude);
    // Tags the root with this binding, so a later `bind` or `getBinding` on the same root finds
    // this instance instead of remapping.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x8, a bit separate from the 0x1 and 0x2 set by the include
        // change handlers.
        mDirtyFlags = 8L;
    }
    // Children are invalidated too, so a full refresh of this layout also refreshes both nested
    // layouts.
    worldClockToolbarInclude.invalidateAll();
    buttonInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The lock only guards the read of this binding's own flags; the children are then checked
        // outside it, in toolbar-then-button order.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (worldClockToolbarInclude.hasPendingBindings()) {
        return true;
    }
    if (buttonInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable id 2 is the click listener. Any other id returns false, so callers can tell the
      // variable does not belong to this layout.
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
    // Only stores the listener. `executeBindings` here never reads it, so no dirty bit is set and
    // no rebind is requested.
    this.mClickListener = ClickListener;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down, so both includes observe LiveData against the same lifecycle as this
    // binding.
    worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
    buttonInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar include and 1 is the button include; any other id is ignored
    // and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeWorldClockToolbarInclude((CollapsingClockAppbarDividerLayoutBinding) object, fieldId);
      case 1 :
        return onChangeButtonInclude((ButtonLayoutStopwatchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWorldClockToolbarInclude(
      CollapsingClockAppbarDividerLayoutBinding WorldClockToolbarInclude, int fieldId) {
    // A field id of 0 is the data binding library's id for "all properties". Only that case marks
    // the toolbar include dirty; any other property change returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonInclude(ButtonLayoutStopwatchBinding ButtonInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change that arrives during their execution
      // sets a fresh bit and triggers another pass.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(worldClockToolbarInclude);
    ViewDataBinding.executeBindingsOn(buttonInclude);
  }
}
