/*
 * Gives typed access to the seven views of the activity_ring_record layout: appBar, toolbar,
 * dividerLine, the COUIRecyclerView list, the RelativeLayout loadingRl, the ConstraintLayout
 * noDataCl and the EffectiveAnimationView viewEmpty. Callers get an instance through the static
 * inflate and bind overloads. The short forms add the default DataBindingComponent and hand off to
 * the deprecated forms, which pass the activity_ring_record layout id to ViewDataBinding and cast
 * the result. All the view fields are final and are set once, in the constructor.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.anim.EffectiveAnimationView;

import app.resources.LayoutIds;

public abstract class ActivityRingRecordBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final COUIRecyclerView list;
    @NonNull
    public final RelativeLayout loadingRl;
    @NonNull
    public final ConstraintLayout noDataCl;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final EffectiveAnimationView viewEmpty;

    /**
     * Arguments are matched to fields by position. A subclass has to pass the views in this exact
     * order: appBar, dividerLine, list, loadingRl, noDataCl, toolbar, viewEmpty.
     */
    public ActivityRingRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, View dividerLine, COUIRecyclerView list, RelativeLayout loadingRl, ConstraintLayout noDataCl, COUIToolbar toolbar, EffectiveAnimationView viewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.dividerLine = dividerLine;
        this.list = list;
        this.loadingRl = loadingRl;
        this.noDataCl = noDataCl;
        this.toolbar = toolbar;
        this.viewEmpty = viewEmpty;
    }

    @NonNull
    public static ActivityRingRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and hands off to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRingRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRingRecordBinding bind(@NonNull View view) {
        // The view must be the root of an activity_ring_record layout, because the lookup uses
        // that layout id before the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRingRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_ring_record under root. The root is attached only when attachToRoot is
        // true.
        return (ActivityRingRecordBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_ring_record, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityRingRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ActivityRingRecordBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_ring_record, null, false, component);
    }

    @Deprecated
    public static ActivityRingRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that has already been inflated, cast to this type.
        return (ActivityRingRecordBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_ring_record);
    }
}
