/*
 * Concrete binding for the loop-alarm header: it walks the inflated tree once, places each view
 * with an id into a numbered slot, and passes the slots to the abstract parent in field order.
 * Slot 0 is the root LinearLayout and slots 1 to 13 come from the static id table, so the table,
 * the array size and the casts in the constructor must stay in step. No variables or observed
 * fields exist, so a rebind only clears the dirty flag.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.couiswitch.COUISwitch;

import app.resources.ViewIds;

public class LoopAlarmPreferenceItemHeadBindingImpl extends LoopAlarmPreferenceItemHeadBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.loop_cy_layout, 1);
    sViewsWithIds.put(ViewIds.alarm_vibrate_img, 2);
    sViewsWithIds.put(ViewIds.bell_repeat_data_text, 3);
    sViewsWithIds.put(ViewIds.loop_alarm_count, 4);
    sViewsWithIds.put(ViewIds.loop_day_layout, 5);
    sViewsWithIds.put(ViewIds.alarm_vibrate_img2, 6);
    sViewsWithIds.put(ViewIds.loop_alarm_number_text, 7);
    sViewsWithIds.put(ViewIds.loop_alarm_number, 8);
    sViewsWithIds.put(ViewIds.add_loop_alarm_bottom_driver, 9);
    sViewsWithIds.put(ViewIds.loop_holiday_switch_layout, 10);
    sViewsWithIds.put(ViewIds.holiday_alarm_not_ring_text, 11);
    sViewsWithIds.put(ViewIds.loop_alarm_holiday_switch, 12);
    sViewsWithIds.put(ViewIds.dialog_loop_set_alarm_text, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags;

  public LoopAlarmPreferenceItemHeadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots are the thirteen ids in the table plus the root at slot 0; a smaller count
    // would drop a view, and the casts below would then receive null or fail.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LoopAlarmPreferenceItemHeadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index matches the table above, for example slot 9 holds add_loop_alarm_bottom_driver
    // and slot 13 dialog_loop_set_alarm_text.
    super(bindingComponent, root, 0, (View) bindings[9], 
        (ImageView) bindings[2], (ImageView) bindings[6], 
        (TextView) bindings[3], (TextView) bindings[13], 
        (TextView) bindings[11], (TextView) bindings[4], 
        (COUISwitch) bindings[12], (TextView) bindings[8], 
        (TextView) bindings[7], (COUICardListSelectedItemLayout) bindings[1], 
        (COUICardListSelectedItemLayout) bindings[5], (COUICardListSelectedItemLayout) bindings[10]);
    // invalidateAll below replaces this value with 0x1, so a rebind is pending from the end of
    // construction.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout)bindings[0];
    // Clears the tag on the root LinearLayout; setRootTag then attaches this binding to the root
    // view, which is what the static bind methods look up.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means executeBindings has not yet run since the last invalidation.
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      // Read and written under the same lock as executeBindings, so a flag set on one thread is
      // seen by the clearing thread.
      mDirtyFlags = 0x1L;
    }
    // Asks the library to schedule executeBindings rather than running it on the spot.
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared for this layout, so the id and the value are not stored anywhere.
    boolean variableSet = true;

    return variableSet;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the parent is 0, so no observable field can report a change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No binding expressions exist, so clearing the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
}
