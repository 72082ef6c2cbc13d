/*
 * Declares twelve view fields of the item_ring_record_detail layout, among them two
 * DigitalClockSmall clocks, together with one bindable AlarmRing. setAlarmRing is abstract, so the
 * concrete binding decides how a new ring is recorded and shown, while getAlarmRing only returns
 * the protected field. Static inflate and bind overloads create or attach the binding for that
 * layout, and the shorter ones pass DataBindingUtil's default component.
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

import com.oplus.alarmclock.view.DigitalClockSmall;

import app.resources.LayoutIds;

public abstract class ItemRingRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alarmDetailCl;

  @NonNull
  public final TextView alarmTitleTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView circleIv;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineMiddle;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView repeatSetTv;

  @NonNull
  public final DigitalClockSmall stepTimeDc;

  @NonNull
  public final DigitalClockSmall timeDc;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView todayTv;

  /**
   * Protected so that only a subclass setter writes it; getAlarmRing returns whatever was last
   * set, or null before any set.
   */
  @Bindable
  protected AlarmRing mAlarmRing;

  /**
   * View parameters arrive in alphabetical order of field name, not layout order, so a subclass
   * must pass each mapped view in its matching slot.
   */
  public ItemRingRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout alarmDetailCl, TextView alarmTitleTv, ImageView bgIv, ImageView circleIv,
      View lineBottom, View lineMiddle, View lineTop, TextView repeatSetTv,
      DigitalClockSmall stepTimeDc, DigitalClockSmall timeDc, TextView titleTv, TextView todayTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmDetailCl = alarmDetailCl;
    this.alarmTitleTv = alarmTitleTv;
    this.bgIv = bgIv;
    this.circleIv = circleIv;
    this.lineBottom = lineBottom;
    this.lineMiddle = lineMiddle;
    this.lineTop = lineTop;
    this.repeatSetTv = repeatSetTv;
    this.stepTimeDc = stepTimeDc;
    this.timeDc = timeDc;
    this.titleTv = titleTv;
    this.todayTv = todayTv;
  }

  public abstract void setAlarmRing(@Nullable AlarmRing alarmRing);

  @Nullable
  public AlarmRing getAlarmRing() {
    return mAlarmRing;
  }

  @NonNull
  public static ItemRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving an unattached view with no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the view unattached, with no layout params taken
    // from a parent.
    return ViewDataBinding.<ItemRingRecordDetailBinding>inflateInternal(inflater, LayoutIds.item_ring_record_detail, null, false, component);
  }

  @NonNull
  public static ItemRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params and the view is returned
    // unattached.
    return ViewDataBinding.<ItemRingRecordDetailBinding>inflateInternal(inflater, LayoutIds.item_ring_record_detail, root, attachToRoot, component);
  }

  public static ItemRingRecordDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, with the default component supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRingRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_ring_record_detail, since bind resolves the
    // binding class from that layout id.
    return (ItemRingRecordDetailBinding)bind(component, view, LayoutIds.item_ring_record_detail);
  }
}
