/*
 * Declares the binding for one layout resource, exposing its LinearColorRelativeLayout container
 * and COUIFloatingButton as final fields that a subclass fills from the inflated view tree. Static
 * inflate overloads create the views and the binding together, while bind wraps a view that was
 * already inflated. The non-deprecated overloads supply DataBindingUtil's default component and
 * forward to the deprecated ones, which pass the layout id to ViewDataBinding.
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

public abstract class FloatingButtonLayoutMiniBinding extends ViewDataBinding {
    @NonNull
    public final com.oplus.alarmclock.utils.LinearColorRelativeLayout componentLinearLayout;

    @NonNull
    public final com.coui.appcompat.floatingactionbutton.COUIFloatingButton layoutFloatingButton;


    /**
     * _localFieldCount is how many observable fields the binding watches; the subclass in this
     * package passes 0.
     */
    public FloatingButtonLayoutMiniBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oplus.alarmclock.utils.LinearColorRelativeLayout componentLinearLayout
        , com.coui.appcompat.floatingactionbutton.COUIFloatingButton layoutFloatingButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentLinearLayout = componentLinearLayout;
        this.layoutFloatingButton = layoutFloatingButton;
    }

    @NonNull
    public static FloatingButtonLayoutMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FloatingButtonLayoutMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters for the tree's top view.
        return ViewDataBinding.<FloatingButtonLayoutMiniBinding>inflateInternal(inflater, LayoutIds.floating_button_layout_mini, root, attachToRoot, component);
    }
    @NonNull
    public static FloatingButtonLayoutMiniBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FloatingButtonLayoutMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the top view's layout_ attributes produce no layout
        // parameters and the view is not attached anywhere.
        return ViewDataBinding.<FloatingButtonLayoutMiniBinding>inflateInternal(inflater, LayoutIds.floating_button_layout_mini, null, false, component);
    }
    public static FloatingButtonLayoutMiniBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FloatingButtonLayoutMiniBinding bind(@NonNull View view, @Nullable Object component)  {
        return (FloatingButtonLayoutMiniBinding)bind(component, view, LayoutIds.floating_button_layout_mini);
    }
}
