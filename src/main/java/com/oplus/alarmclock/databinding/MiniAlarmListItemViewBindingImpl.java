/*
 * Concrete binding for the mini alarm list item, whose root view is also the contentLayout field.
 * The constructor gathers the views into ten slots, casts them into the parent's fields, and marks
 * the binding dirty. The only variable is the click listener, which setVariable sends to
 * setClickListener by its id. A rebind applies nothing to the views and only clears the dirty
 * flag.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.oplus.alarmclock.view.DigitalClock;
import com.oplus.alarmclock.view.LocalSwitch;

import app.resources.ViewIds;

public class MiniAlarmListItemViewBindingImpl extends MiniAlarmListItemViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Nine ids fill slots 1 to 9; contentLayout is absent from the table because it is the root and
   * takes slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.alarm_item_card_bg, 1);
    sViewsWithIds.put(ViewIds.layout_label, 2);
    sViewsWithIds.put(ViewIds.alarm_label, 3);
    sViewsWithIds.put(ViewIds.layout_switch, 4);
    sViewsWithIds.put(ViewIds.alarm_switch, 5);
    sViewsWithIds.put(ViewIds.digital_clock, 6);
    sViewsWithIds.put(ViewIds.daysOfWeek_label, 7);
    sViewsWithIds.put(ViewIds.loop_alarm_tips, 8);
    sViewsWithIds.put(ViewIds.alarm_tips, 9);
  }

  private long mDirtyFlags;

  public MiniAlarmListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots are the nine table entries plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MiniAlarmListItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, becomes contentLayout, and the other indexes follow the table, for example
    // slot 5 is the LocalSwitch and slot 6 the DigitalClock.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (TextView) bindings[3], (LocalSwitch) bindings[5], (TextView) bindings[9], (COUICardListSelectedItemLayout) bindings[0], (TextView) bindings[7], (DigitalClock) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (TextView) bindings[8]);
    this.mDirtyFlags = -1L;
    // Clears the root's tag before setRootTag attaches this binding to the root.
    this.contentLayout.setTag(null);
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
      // Bit 0x2 marks the whole binding dirty; any nonzero value keeps hasPendingBindings true
      // until executeBindings clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Variable id 2 is the click listener; a cast to View.OnClickListener fails for any other
      // value type, and unknown ids return false so that the caller knows the variable was not
      // taken.
      if (2 == variableId) {
        setClickListener((View.OnClickListener) variable);
      } else {
        variableSet = false;
      }
      return variableSet;
    }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // Only stores the listener for getClickListener; no rebind is requested here.
    this.mClickListener = ClickListener;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No binding expressions exist, so clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
}
