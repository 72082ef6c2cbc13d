// Stand-in for the vendor UI library's card list item: a list item drawn as a card in its group.
package com.coui.appcompat.cardlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.coui.appcompat.preference.ListSelectedItemLayout;

public class COUICardListSelectedItemLayout extends ListSelectedItemLayout {

    private int mCardBackgroundColor;
    private boolean cardEnabled;

    public COUICardListSelectedItemLayout(Context context) {
        super(context);
    }

    public COUICardListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICardListSelectedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarginHorizontal(int margin) {
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            setLayoutParams(lp);
        }
    }

    /** Whether the item is drawn as a card. */
    public void m(boolean card) {
        cardEnabled = card;
    }

    /** Sets the card's background colour. */
    public void o(int color) {
        mCardBackgroundColor = color;
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setCardColor(int color) {
        o(color);
    }
}
