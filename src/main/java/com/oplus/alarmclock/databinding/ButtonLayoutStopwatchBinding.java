/*
 * Declares the binding for the stopwatch button row, inflated from
 * LayoutIds.button_layout_stopwatch. The row is a LinearColorRelativeLayout container holding two
 * tint image views and a floating start button. The four views are exposed as public final fields,
 * and there are no bindable variables. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which make the inflateInternal
 * or ViewDataBinding.bind call and cast the result.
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

public abstract class ButtonLayoutStopwatchBinding extends ViewDataBinding {
    /**
     * The container is the layout's root view, and the other three views are found beneath it.
     */
    @NonNull
    public final LinearColorRelativeLayout componentLinearLayout;
    @NonNull
    public final COUITintImageView firstComponent;
    @NonNull
    public final COUITintImageView nextComponent;
    @NonNull
    public final COUIFloatingButton start;

    /**
     * This constructor fixes the argument order, not the layout. Subclasses must cast their mapped
     * slots to match it.
     */
    public ButtonLayoutStopwatchBinding(Object _bindingComponent, View _root,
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
    public static ButtonLayoutStopwatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonLayoutStopwatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the caller adds the returned root view to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonLayoutStopwatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ButtonLayoutStopwatchBinding)ViewDataBinding.inflateInternal(inflater,
                LayoutIds.button_layout_stopwatch, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ButtonLayoutStopwatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the row to root only when attachToRoot is true.
        return (ButtonLayoutStopwatchBinding)ViewDataBinding.inflateInternal(inflater,
                LayoutIds.button_layout_stopwatch, root, attachToRoot, bindingComponent);
    }

    public static ButtonLayoutStopwatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonLayoutStopwatchBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view already inflated from button_layout_stopwatch and casts the binding to this
        // type.
        return (ButtonLayoutStopwatchBinding)ViewDataBinding.bind(bindingComponent, view,
                LayoutIds.button_layout_stopwatch);
    }
}
