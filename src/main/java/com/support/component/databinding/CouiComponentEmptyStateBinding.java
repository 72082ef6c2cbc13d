/*
 * Gives typed access to the views of an inflated empty-state layout whose root is a LinearLayout.
 * Both inflate overloads end in bind. bind looks up five children by id and builds the binding
 * only when all of them are found; otherwise it throws and names the first id that was absent. The
 * result holds fixed references, so callers read fields instead of searching the tree again.
 */
package com.support.component.databinding;

import ab.c_2;
import ab.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.emptyview.EmptyStateAnimView;
import com.coui.appcompat.statement.COUIMaxHeightScrollView;

public final class CouiComponentEmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is set once by the private constructor. Only bind calls that
     * constructor, and only after every lookup has passed its null check, so none of these fields
     * is null.
     */
    @NonNull
    public final TextView emptyViewAction;

    @NonNull
    public final EmptyStateAnimView emptyViewAnim;

    @NonNull
    public final COUIMaxHeightScrollView emptyViewContent;

    @NonNull
    public final TextView emptyViewSubtitle;

    @NonNull
    public final TextView emptyViewTitle;

    @NonNull
    public static CouiComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouiComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attachToParent is true, because LayoutInflater would
        // otherwise return the parent rather than the layout root that bind needs. The parent
        // still supplies layout params, and the view is attached by hand below.
        View root = inflater.inflate(d_2.coui_component_empty_state, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CouiComponentEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyViewAction,
            @NonNull EmptyStateAnimView emptyViewAnim, @NonNull COUIMaxHeightScrollView emptyViewContent,
            @NonNull TextView emptyViewSubtitle, @NonNull TextView emptyViewTitle) {
        this.rootView = rootView;
        this.emptyViewAction = emptyViewAction;
        this.emptyViewAnim = emptyViewAnim;
        this.emptyViewContent = emptyViewContent;
        this.emptyViewSubtitle = emptyViewSubtitle;
        this.emptyViewTitle = emptyViewTitle;
    }

    @NonNull
    public static CouiComponentEmptyStateBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it holds the id that failed.
        missingId: {
            id = c_2.empty_view_action;
            TextView emptyViewAction = rootView.findViewById(id);
            if (emptyViewAction == null) {
                break missingId;
            }
            id = c_2.empty_view_anim;
            EmptyStateAnimView emptyViewAnim = rootView.findViewById(id);
            if (emptyViewAnim == null) {
                break missingId;
            }
            id = c_2.empty_view_content;
            COUIMaxHeightScrollView emptyViewContent = rootView.findViewById(id);
            if (emptyViewContent == null) {
                break missingId;
            }
            id = c_2.empty_view_subtitle;
            TextView emptyViewSubtitle = rootView.findViewById(id);
            if (emptyViewSubtitle == null) {
                break missingId;
            }
            id = c_2.empty_view_title;
            TextView emptyViewTitle = rootView.findViewById(id);
            if (emptyViewTitle == null) {
                break missingId;
            }
            // The root is cast only after all five children are found; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new CouiComponentEmptyStateBinding((LinearLayout) rootView, emptyViewAction,
                    emptyViewAnim, emptyViewContent, emptyViewSubtitle, emptyViewTitle);
        }
        // Example: if empty_view_action is found but empty_view_anim is not, id still holds
        // c_2.empty_view_anim. The message then ends with that id's resource name in
        // package:type/entry form, and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
