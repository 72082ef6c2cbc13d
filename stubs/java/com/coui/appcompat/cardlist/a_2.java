// Stand-in for the vendor UI library's card list helper: where an item stands in its card group,
// and the item's card shape for it.
package com.coui.appcompat.cardlist;

import android.view.View;

import com.coui.appcompat.preference.ListSelectedItemLayout;

public final class a_2 {
    public static final int POSITION_NONE = 0;
    public static final int POSITION_TOP = 1;
    public static final int POSITION_MIDDLE = 2;
    public static final int POSITION_BOTTOM = 3;
    public static final int POSITION_SINGLE = 4;

    private a_2() {
    }

    /** The position of item index among count items. */
    public static int a(int count, int index) {
        if (count <= 0 || index < 0 || index >= count) {
            return POSITION_NONE;
        }
        if (count == 1) {
            return POSITION_SINGLE;
        }
        if (index == 0) {
            return POSITION_TOP;
        }
        return index == count - 1 ? POSITION_BOTTOM : POSITION_MIDDLE;
    }

    /** Gives the view the card shape of its position. */
    public static void d(View view, int position) {
        if (view instanceof ListSelectedItemLayout) {
            ((ListSelectedItemLayout) view).setPositionInGroup(position);
        }
    }
}
