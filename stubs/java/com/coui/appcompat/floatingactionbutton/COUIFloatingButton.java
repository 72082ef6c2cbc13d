// Stand-in for the vendor UI library's floating button.
package com.coui.appcompat.floatingactionbutton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.Gravity;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class COUIFloatingButton extends FrameLayout {

    public COUIFloatingButton(Context context) {
        super(context);
    }

    public COUIFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final FloatingActionButton mainButton = new FloatingActionButton(getContext());
    private n_2 changeListener;

    {
        addView(mainButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mainButton.setOnClickListener(v -> {
            if (changeListener != null) {
                // The result of f is ignored and s is never called, so onToggleChanged gets no
                // calls in this stub.
                changeListener.f();
            }
        });
    }

    public FloatingActionButton getMainFloatingButton() {
        return mainButton;
    }

    public void setMainFabDrawable(Drawable drawable) {
        mainButton.setImageDrawable(drawable);
    }

    public void setMainFloatingButtonBackgroundColor(ColorStateList color) {
        mainButton.setBackgroundTintList(color);
    }

    public void setOnChangeListener(n_2 listener) {
        changeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mainButton.setEnabled(enabled);
    }

    /** Answers a press of the main button; true stops the button's own handling. */
    public interface n_2 {
        default boolean f() {
            return false;
        }

        default void s(boolean isExpand) {
        }
    }

    public interface OnChangeListener extends n_2 {
        default boolean onMainActionSelected() {
            return false;
        }

        default void onToggleChanged(boolean isExpanded) {
        }

        @Override
        default boolean f() {
            return onMainActionSelected();
        }

        @Override
        default void s(boolean isExpand) {
            onToggleChanged(isExpand);
        }
    }
}
