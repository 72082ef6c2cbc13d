// Stand-in for the vendor UI library's draggable panel column: a vertical LinearLayout whose line
// under the drag handle can be shown or hidden.
package com.coui.appcompat.panel;

import android.content.Context;
import android.widget.LinearLayout;

public class COUIDraggableVerticalLinearLayout extends LinearLayout {

    public COUIDraggableVerticalLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setDividerVisibility(boolean visible) {
        setShowDividers(visible ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }
}
