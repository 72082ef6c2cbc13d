// Stand-in for the vendor UI library's number picker: the framework's NumberPicker, with the
// vendor's listener types and styling calls.
package com.coui.appcompat.picker;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.widget.NumberPicker;

public class COUINumberPicker extends NumberPicker {

    /** Told of a value change (NumberPicker.OnValueChangeListener). */
    public interface f_2 {
        void a(COUINumberPicker picker, int oldVal, int newVal);
    }

    /** Formats a value for display (NumberPicker.Formatter). */
    public interface c_2 {
        String a(int value);
    }

    /** Told when the wheel stops scrolling. */
    public interface e_2 {
        void a();
    }

    private final Paint selectorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private e_2 scrollingStopListener;
    private String talkBackTip = "";
    private int backgroundColor;
    private boolean hasBackground;

    public COUINumberPicker(Context context) {
        super(context);
        init();
    }

    public COUINumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public COUINumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnScrollListener((view, state) -> {
            if (state == OnScrollListener.SCROLL_STATE_IDLE && scrollingStopListener != null) {
                scrollingStopListener.a();
            }
        });
    }

    public void setOnValueChangedListener(f_2 listener) {
        setOnValueChangedListener(listener == null ? null
                : (OnValueChangeListener) (picker, oldVal, newVal) -> listener.a(this, oldVal, newVal));
    }

    public void setFormatter(c_2 formatter) {
        setFormatter(formatter == null ? null : (Formatter) formatter::a);
    }

    public void setOnScrollingStopListener(e_2 listener) {
        scrollingStopListener = listener;
    }

    /** Whether spoken feedback (touch exploration) is on. */
    public boolean X() {
        AccessibilityManager am = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isTouchExplorationEnabled();
    }

    /** Sets the tip that spoken feedback adds to the value. */
    public void w(String tip) {
        talkBackTip = tip == null ? "" : tip;
        setContentDescription(String.valueOf(getValue()) + talkBackTip);
    }

    /** Drops the measured item widths before a new measure. */
    public void y() {
        requestLayout();
    }

    /** Redraws the wheel after its text paint changed. */
    public void p0() {
        invalidate();
    }

    public Paint getSelectorTextPaint() {
        return selectorTextPaint;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setHasBackground(boolean has) {
        hasBackground = has;
    }

    public void setPickerFocusColor(int color) {
        setTextColor(color);
    }

    public void setPickerNormalColor(int color) {
        backgroundColor = color;
    }

    public void setIgnorable(boolean ignorable) {
    }

    public void setBackgroundRadius(int radius) {
    }

    public void setDiffusion(int diffusion) {
    }

    public void setDrawItemVerticalOffset(int offset) {
    }

    public void setFocusTextSize(int size) {
        setTextSize(size);
    }

    public void setNormalTextSize(int size) {
        selectorTextPaint.setTextSize(size);
    }

    public void setVibrateIntensity(float intensity) {
    }

    public void setVibrateLevel(int level) {
    }

    public void setNumberPickerPaddingLeft(int padding) {
        setPadding(padding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setNumberPickerPaddingRight(int padding) {
        setPadding(getPaddingLeft(), getPaddingTop(), padding, getPaddingBottom());
    }
}
