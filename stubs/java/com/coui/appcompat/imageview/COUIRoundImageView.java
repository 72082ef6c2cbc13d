// Stand-in for the vendor UI library's round image view.
package com.coui.appcompat.imageview;

import android.view.ViewOutlineProvider;
import android.view.View;
import android.graphics.Outline;
import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class COUIRoundImageView extends AppCompatImageView {

    public COUIRoundImageView(Context context) {
        super(context);
    }

    public COUIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean hasBorder;
    private int borderRectRadius;
    private int type;

    public void setHasBorder(boolean border) {
        hasBorder = border;
    }

    public void setBorderRectRadius(int radius) {
        borderRectRadius = radius;
        setClipToOutline(radius > 0);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), borderRectRadius);
            }
        });
    }

    /** 0 circle, 1 rounded rectangle. */
    public void setType(int type) {
        // The type is only stored here: neither it nor hasBorder changes how the image is drawn.
        this.type = type;
    }
}
