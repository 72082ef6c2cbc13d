// Stand-in for the vendor UI library's toolbar, a plain AndroidX Toolbar.
package com.coui.appcompat.toolbar;

import android.widget.PopupWindow;
import android.view.MenuItem;
import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean titleCenterStyle;
    private PopupWindow.OnDismissListener popupDismissListener;

    public void setIsTitleCenterStyle(boolean centered) {
        titleCenterStyle = centered;
    }

    public void setPopupWindowOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupDismissListener = listener;
    }

    /** Shows a count on a menu item's title, -1 a plain dot, 0 none. */
    public void setRedDot(int itemId, int count) {
        MenuItem item = getMenu().findItem(itemId);
        if (item == null) {
            throw new IllegalArgumentException("no menu item " + itemId);
        }
        CharSequence title = item.getTitle() == null ? "" : item.getTitle().toString().replaceFirst(" \\(.*\\)$|\u2022$", "");
        item.setTitle(count == 0 ? title : count < 0 ? title + "\u2022" : title + " (" + count + ")");
    }

    public MenuView getMenuView() {
        return new MenuView();
    }

    /** The toolbar's menu, as the vendor toolbar hands it out. */
    public class MenuView {
        public void dismissPopupMenus() {
            COUIToolbar.this.dismissPopupMenus();
            if (popupDismissListener != null) {
                popupDismissListener.onDismiss();
            }
        }

        public void setDismissMenuWithWindowAnimation(boolean animate) {
        }
    }

    /** Sets the title's text size in sp. */
    public void setTitleTextSize(float sizeSp) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof android.widget.TextView
                    && String.valueOf(getTitle()).equals(String.valueOf(((android.widget.TextView) getChildAt(i)).getText()))) {
                ((android.widget.TextView) getChildAt(i)).setTextSize(sizeSp);
            }
        }
    }
}
