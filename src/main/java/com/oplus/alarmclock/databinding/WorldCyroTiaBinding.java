/*
 * Declares the binding surface for a dial clock layout: public final references to eleven of its
 * views, plus two bindable variables, a click listener and a time string, whose setters a subclass
 * implements. The static inflate and bind methods name the layout resource, let the data binding
 * library build the binding, and cast it to this type. Callers reach views through the fields, set
 * the listener and text through the abstract setters, and read the stored values back through the
 * getters.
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

public abstract class WorldCyroTiaBinding extends ViewDataBinding {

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
    /**
     * Both bindable fields are read back by the getters below, and the nullable setters allow
     * either to be null.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected String mTimeInfo;

    public WorldCyroTiaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WaterClockView cyroTiaBg, AlarmCyroTiaTable cyroTiaBigTable,
        ConstraintLayout cyroTiaCl, AlarmCyroTiaHour cyroTiaHour,
        AlarmCyroTiaMinute cyroTiaMinute, RelativeLayout cyroTiaRl,
        AlarmCyroTiaSecond cyroTiaSecond, AlarmCyroTiaMsgTextView dialMsgTv,
        AlarmCyroTiaMsgTextView dialWordMsgTv, AlarmCyroTiaTextView dialWordTimeTv,
        View worldClockDivider) {
        // _localFieldCount is passed straight to the library; the views arrive already cast and
        // are stored unchanged.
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
     * Left abstract so the subclass can record the change and update the views it drives.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the field's current value, which stays null until something assigns it.
        return mClickListener;
    }

    public abstract void setTimeInfo(@Nullable String TimeInfo);

    @Nullable
    public String getTimeInfo() {
        return mTimeInfo;
    }

    @NonNull
    public static WorldCyroTiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WorldCyroTiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the dial layout through the library; the cast holds only if the binding it
        // creates extends this type.
        return (WorldCyroTiaBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.world_dial_clock, root, attachToRoot, component);
    }

    @NonNull
    public static WorldCyroTiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WorldCyroTiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view comes back detached.
        return (WorldCyroTiaBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.world_dial_clock, null, false, component);
    }

    public static WorldCyroTiaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WorldCyroTiaBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view tree already inflated from the dial layout; the layout id tells the library
        // which binding class to create.
        return (WorldCyroTiaBinding)bind(component, view, LayoutIds.world_dial_clock);
    }
}
