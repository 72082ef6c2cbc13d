/*
 * Declares the binding for the large stopwatch button row, inflated from
 * LayoutIds.button_layout_stopwatch_large. The row is a LinearColorRelativeLayout container with
 * first and next tint image views and a floating start button. Its fields and constructor use the
 * same names, types and order as the regular stopwatch button binding. Overloads without a
 * component forward DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal or ViewDataBinding.bind and cast the result.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.utils.LinearColorRelativeLayout;

import app.resources.LayoutIds;

public abstract class ButtonLayoutStopwatchLargeBinding extends ViewDataBinding {
    @NonNull
    public final LinearColorRelativeLayout componentLinearLayout;
    @NonNull
    public final COUITintImageView firstComponent;
    @NonNull
    public final COUITintImageView nextComponent;
    @NonNull
    public final COUIFloatingButton start;

    /**
     * The four views are stored once and are final. The base class receives the component, the
     * root and the local field count.
     */
    public ButtonLayoutStopwatchLargeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearColorRelativeLayout componentLinearLayout,
            COUITintImageView firstComponent, COUITintImageView nextComponent,
            COUIFloatingButton start) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentLinearLayout = componentLinearLayout;
        this.firstComponent = firstComponent;
        this.nextComponent = nextComponent;
        this.start = start;
    }

    @NonNull
    public static ButtonLayoutStopwatchLargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonLayoutStopwatchLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment and returns the unattached row.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonLayoutStopwatchLargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ButtonLayoutStopwatchLargeBinding)ViewDataBinding.inflateInternal(inflater,
                LayoutIds.button_layout_stopwatch_large, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ButtonLayoutStopwatchLargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches to root only when attachToRoot is true; otherwise root only supplies layout
        // params.
        return (ButtonLayoutStopwatchLargeBinding)ViewDataBinding.inflateInternal(inflater,
                LayoutIds.button_layout_stopwatch_large, root, attachToRoot, bindingComponent);
    }

    public static ButtonLayoutStopwatchLargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonLayoutStopwatchLargeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view already inflated from button_layout_stopwatch_large and casts the binding
        // to this type.
        return (ButtonLayoutStopwatchLargeBinding)ViewDataBinding.bind(bindingComponent, view,
                LayoutIds.button_layout_stopwatch_large);
    }
}
