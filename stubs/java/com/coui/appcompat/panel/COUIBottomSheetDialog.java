// Stand-in for the vendor UI library's bottom sheet dialog: a material BottomSheetDialog with the
// vendor's height, drag and animation calls.
package com.coui.appcompat.panel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {

    /** Told when the sheet's show or dismiss animation ends. */
    public interface OnAnimationListener {
        default void onShowAnimationEnd() {
        }

        default void onDismissAnimationEnd() {
        }
    }

    private OnAnimationListener animationListener;
    private View contentView;
    private int height;
    private boolean showInMaxHeight;
    private Integer panelBackgroundTintColor;
    private DragableLinearLayout dragableLinearLayout;

    public COUIBottomSheetDialog(Context context) {
        super(context);
        init();
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        // This stub calls onShowAnimationEnd from the show listener, and onDismissAnimationEnd
        // right after dismiss, with no panel animation between, unlike the library.
        setOnShowListener(d -> {
            applyHeight();
            if (animationListener != null) {
                animationListener.onShowAnimationEnd();
            }
        });
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
        applyPanelBackground();
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animationListener != null) {
            animationListener.onDismissAnimationEnd();
        }
    }

    public void setAnimationListener(OnAnimationListener listener) {
        animationListener = listener;
    }

    public void setDraggable(boolean draggable) {
        getBehavior().setDraggable(draggable);
    }

    public void setHeight(int height) {
        this.height = height;
        applyHeight();
    }

    public void setIsShowInMaxHeight(boolean maxHeight) {
        showInMaxHeight = maxHeight;
        applyHeight();
    }

    public void setPanelBackgroundTintColor(int color) {
        panelBackgroundTintColor = color;
        applyPanelBackground();
    }

    public void setFrameRate(boolean high) {
    }

    /** Hides the drag handle above the content. */
    public void hideDragView() {
        View handle = getDragableLinearLayout().getDrawLayout();
        if (handle != null) {
            handle.setVisibility(View.GONE);
        }
    }

    public void setNavColor(int color) {
        if (getWindow() != null) {
            getWindow().setNavigationBarColor(color);
        }
    }

    public void setCancelableOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void updateLayoutWhileConfigChange(Configuration newConfig) {
        applyHeight();
    }

    public DragableLinearLayout getDragableLinearLayout() {
        if (dragableLinearLayout == null) {
            dragableLinearLayout = new DragableLinearLayout(getContext());
        }
        return dragableLinearLayout;
    }

    private void applyHeight() {
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        if (height > 0) {
            lp.height = height;
        } else if (showInMaxHeight) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        sheet.setLayoutParams(lp);
        if (height > 0 || showInMaxHeight) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void applyPanelBackground() {
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null && panelBackgroundTintColor != null) {
            sheet.setBackgroundTintList(ColorStateList.valueOf(panelBackgroundTintColor));
        }
    }

    /** The sheet's drag frame; drawLayout is the view that holds the drag handle. */
    public static class DragableLinearLayout extends LinearLayout {
        private final View drawLayout;

        public DragableLinearLayout(Context context) {
            super(context);
            drawLayout = new View(context);
            addView(drawLayout);
        }

        public View getDrawLayout() {
            return drawLayout;
        }
    }
}
