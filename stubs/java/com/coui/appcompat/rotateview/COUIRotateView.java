// Stand-in for the vendor UI library's rotating arrow view.
package com.coui.appcompat.rotateview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class COUIRotateView extends AppCompatImageView {

    public COUIRotateView(Context context) {
        super(context);
    }

    public COUIRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean expanded;

    /** The arrow points down when expanded: turned half a turn. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setRotation(expanded ? 180f : 0f);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
