/*
 * Declares the typed views and the two bindable values of the world_dial_clock_mid layout, and
 * provides factories that inflate or bind that layout. The constructor receives each view already
 * looked up by a subclass and stores it in a final field, so callers reach views directly. The
 * listener and the time string live in protected fields that the getters read. Writing them is
 * left to subclasses, which must also schedule the view update. The inflate and bind overloads
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated overloads.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.view.dial.AlarmCyroTiaHour;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMsgTextView;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTable;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class WorldCyroTiaMidBinding extends ViewDataBinding {
    @NonNull
    public final WaterClockView cyroTiaBg;
    @NonNull
    public final AlarmCyroTiaTable cyroTiaBigTable;
    @NonNull
    public final ConstraintLayout cyroTiaCl;
    @NonNull
    public final AlarmCyroTiaHour cyroTiaHour;
    @NonNull
    public final AlarmCyroTiaMinute cyroTiaMinute;
    @NonNull
    public final RelativeLayout cyroTiaRl;
    @NonNull
    public final AlarmCyroTiaSecond cyroTiaSecond;
    @NonNull
    public final AlarmCyroTiaMsgTextView dialMsgTv;
    @NonNull
    public final AlarmCyroTiaMsgTextView dialWordMsgTv;
    @NonNull
    public final AlarmCyroTiaTextView dialWordTimeTv;
    @NonNull
    public final View worldClockDivider;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    /**
     * Read by getTimeInfo. Subclasses push it to the message text views, where null is allowed.
     */
    @Bindable
    protected String mTimeInfo;
    public WorldCyroTiaMidBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull WaterClockView cyroTiaBg,
        @NonNull AlarmCyroTiaTable cyroTiaBigTable, @NonNull ConstraintLayout cyroTiaCl,
        @NonNull AlarmCyroTiaHour cyroTiaHour, @NonNull AlarmCyroTiaMinute cyroTiaMinute,
        @NonNull RelativeLayout cyroTiaRl, @NonNull AlarmCyroTiaSecond cyroTiaSecond,
        @NonNull AlarmCyroTiaMsgTextView dialMsgTv,
        @NonNull AlarmCyroTiaMsgTextView dialWordMsgTv,
        @NonNull AlarmCyroTiaTextView dialWordTimeTv, @NonNull View worldClockDivider) {
        // _localFieldCount tells the base class how many observable local fields to watch. The
        // implementation in this document passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cyroTiaBg = cyroTiaBg;
        this.cyroTiaBigTable = cyroTiaBigTable;
        this.cyroTiaCl = cyroTiaCl;
        this.cyroTiaHour = cyroTiaHour;
        this.cyroTiaMinute = cyroTiaMinute;
        this.cyroTiaRl = cyroTiaRl;
        this.cyroTiaSecond = cyroTiaSecond;
        this.dialMsgTv = dialMsgTv;
        this.dialWordMsgTv = dialWordMsgTv;
        this.dialWordTimeTv = dialWordTimeTv;
        this.worldClockDivider = worldClockDivider;
    }

    /**
     * Implementations must store the value, mark it dirty and request a rebind, because the views
     * change only during a later executeBindings.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener
        clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Like setClickListener, this only takes effect on the views after the next executeBindings.
     */
    public abstract void setTimeInfo(@Nullable String timeInfo);

    @Nullable
    public String getTimeInfo() {
        return mTimeInfo;
    }

    @NonNull
    public static WorldCyroTiaMidBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view is returned unattached, and root only supplies
        // layout parameters, following LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorldCyroTiaMidBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorldCyroTiaMidBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // inflateInternal inflates world_dial_clock_mid and returns the binding created for it,
        // typed as this class.
        return ViewDataBinding.<WorldCyroTiaMidBinding>inflateInternal(inflater, LayoutIds.world_dial_clock_mid, null, false, component);
    }

    @NonNull
    @Deprecated
    public static WorldCyroTiaMidBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same inflation, but with the caller's parent and attach choice passed through.
        return ViewDataBinding.<WorldCyroTiaMidBinding>inflateInternal(inflater, LayoutIds.world_dial_clock_mid, root, attachToRoot, component);
    }

    public static WorldCyroTiaMidBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WorldCyroTiaMidBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for world_dial_clock_mid over an existing view. The cast assumes
        // the view was inflated from that layout.
        return (WorldCyroTiaMidBinding)bind(component, view, LayoutIds.world_dial_clock_mid);
    }
}
