/*
 * Declares the binding for layout resource fragment_dial_clock_setting_13, holding a LinearLayout,
 * a TextView and a CyroTiaView13 that a subclass assigns from the inflated tree. The class
 * declares no bindable variables, so it only stores view references. Its static inflate overloads
 * create views and binding together and bind wraps an already inflated view, the non-deprecated
 * variants adding DataBindingUtil's default component.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class FragmentCyroTiaSetting13Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout linearCity;

    @NonNull
    public final android.widget.TextView tvCityName;

    @NonNull
    public final com.coloros.refusedesktop.view.CyroTiaView13 viewCyroTia;


    /**
     * The three views arrive in the order linearCity, tvCityName, viewCyroTia and are stored
     * unchanged; the subclass maps them from slots 2, 3 and 1.
     */
    public FragmentCyroTiaSetting13Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout linearCity
        , android.widget.TextView tvCityName
        , com.coloros.refusedesktop.view.CyroTiaView13 viewCyroTia
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearCity = linearCity;
        this.tvCityName = tvCityName;
        this.viewCyroTia = viewCyroTia;
    }

    @NonNull
    public static FragmentCyroTiaSetting13Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCyroTiaSetting13Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters for the inflated top view.
        return ViewDataBinding.<FragmentCyroTiaSetting13Binding>inflateInternal(inflater, LayoutIds.fragment_dial_clock_setting_13, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCyroTiaSetting13Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCyroTiaSetting13Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the top view gets no parent layout parameters and stays detached.
        return ViewDataBinding.<FragmentCyroTiaSetting13Binding>inflateInternal(inflater, LayoutIds.fragment_dial_clock_setting_13, null, false, component);
    }
    public static FragmentCyroTiaSetting13Binding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCyroTiaSetting13Binding bind(@NonNull View view, @Nullable Object component)  {
        return (FragmentCyroTiaSetting13Binding)bind(component, view, LayoutIds.fragment_dial_clock_setting_13);
    }
}
