// Stand-in for the vendor UI library's list item layout.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListSelectedItemLayout extends LinearLayout {

    public ListSelectedItemLayout(Context context) {
        super(context);
    }

    public ListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListSelectedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int positionInGroup;

    /** Where the item stands in its card group (first, middle, last, alone). */
    public void setPositionInGroup(int position) {
        positionInGroup = position;
    }

    public int getPositionInGroup() {
        return positionInGroup;
    }
}
