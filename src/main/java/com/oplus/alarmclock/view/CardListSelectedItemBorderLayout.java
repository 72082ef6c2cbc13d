/*
 * Draws a list item's card as a rounded rectangle behind the layout's children. One
 * GradientDrawable per view is given its corner radius in the constructor and set as the
 * background, and setCardColor changes only its fill afterwards.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A list item's card: a rounded background in the colour that setCardColor gives.
 */
public class CardListSelectedItemBorderLayout extends FrameLayout {
    private static final float CORNER_DP = 16f;
    private final GradientDrawable mCard = new GradientDrawable();

    public CardListSelectedItemBorderLayout(Context context) {
        this(context, null);
    }

    public CardListSelectedItemBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is turned into pixels by the screen density, e.g. 16 dp at density 2.75 gives
        // 44 px.
        mCard.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_DP,
                getResources().getDisplayMetrics()));
        setBackground(mCard);
    }

    public void setCardColor(int color) {
        mCard.setColor(color);
    }
}
