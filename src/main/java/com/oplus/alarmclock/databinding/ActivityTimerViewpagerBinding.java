/*
 * Gives typed access to the activity_timer_viewpager layout. It exposes a ViewPager2 pager, a
 * COUIPageIndicator, buttonStart, buttonCancel, the ConstraintLayout rootView and
 * worldClockToolbarInclude, which is the binding of an included layout and not a plain view. The
 * static inflate and bind overloads add the default DataBindingComponent when none is given, then
 * pass the activity_timer_viewpager layout id to ViewDataBinding and cast the result to this type.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.indicator.COUIPageIndicator;
import com.coui.appcompat.tintimageview.COUITintImageView;

import app.resources.LayoutIds;

public abstract class ActivityTimerViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final COUITintImageView buttonCancel;
    @NonNull
    public final COUIFloatingButton buttonStart;
    @NonNull
    public final COUIPageIndicator indicator;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Holds the binding object of an included layout. The included views are reached through that
     * object's own fields, not through fields of this class.
     */
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;

    /**
     * Arguments are matched to fields by position. A subclass must pass the included binding last,
     * after the five views.
     */
    public ActivityTimerViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, COUITintImageView buttonCancel, COUIFloatingButton buttonStart, COUIPageIndicator indicator, ViewPager2 pager, ConstraintLayout rootView, CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonStart = buttonStart;
        this.indicator = indicator;
        this.pager = pager;
        this.rootView = rootView;
        this.worldClockToolbarInclude = worldClockToolbarInclude;
    }

    @NonNull
    public static ActivityTimerViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and hands off to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTimerViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTimerViewpagerBinding bind(@NonNull View view) {
        // The view must be the root of an activity_timer_viewpager layout, because the lookup uses
        // that layout id before the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTimerViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_timer_viewpager under root. The root is attached only when
        // attachToRoot is true.
        return (ActivityTimerViewpagerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_timer_viewpager, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityTimerViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ActivityTimerViewpagerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_timer_viewpager, null, false, component);
    }

    @Deprecated
    public static ActivityTimerViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that has already been inflated, cast to this type.
        return (ActivityTimerViewpagerBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_timer_viewpager);
    }
}
