/*
 * Declares the views of a ring-record list item and two bindable variables: the AlarmRing whose
 * texts fill the row, and its click listener. The setters are abstract so the implementation can
 * mark dirty flags and request a rebind; the getters only read the protected fields those setters
 * write. Static inflate and bind overloads create or attach the binding for item_ring_record, and
 * the shorter ones supply DataBindingUtil's default component.
 */
package com.oplus.alarmclock.databinding;

import ring.AlarmRing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.view.DigitalClock;

import app.resources.LayoutIds;

public abstract class ItemRingRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView dateMsgTv;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView repeatSetTv;

  @NonNull
  public final DigitalClock timeDc;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The implementation raises property change id 1 for this field and id 2 for the listener.
   */
  @Bindable
  protected AlarmRing mAlarmRing;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * View parameters come in alphabetical order of field name, not layout order, so the
   * implementation must pass each mapped view in its matching slot.
   */
  public ItemRingRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, TextView dateMsgTv, View dividerLine, ConstraintLayout itemCl,
      TextView repeatSetTv, DigitalClock timeDc, TextView timeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.dateMsgTv = dateMsgTv;
    this.dividerLine = dividerLine;
    this.itemCl = itemCl;
    this.repeatSetTv = repeatSetTv;
    this.timeDc = timeDc;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  /**
   * In the implementation a null ring leaves the title, description and date texts null on the
   * next bind.
   */
  public abstract void setAlarmRing(@Nullable AlarmRing alarmRing);

  @Nullable
  public AlarmRing getAlarmRing() {
    return mAlarmRing;
  }

  /**
   * In the implementation a null listener removes the item's click handler on the next bind
   * instead of keeping the old one.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * The item view is created without a parent, so no parent layout params are applied.
   */
  @NonNull
  public static ItemRingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRingRecordBinding>inflateInternal(inflater, LayoutIds.item_ring_record, null, false, component);
  }

  @NonNull
  public static ItemRingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRingRecordBinding>inflateInternal(inflater, LayoutIds.item_ring_record, root, attachToRoot, component);
  }

  public static ItemRingRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRingRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_ring_record, since bind resolves the
    // binding class from that layout id.
    return (ItemRingRecordBinding)bind(component, view, LayoutIds.item_ring_record);
  }
}
