// Stand-in for the vendor UI library's chip, a material Chip.
package com.coui.appcompat.chip;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.chip.Chip;

public class COUIChip extends Chip {

    public COUIChip(Context context) {
        super(context);
    }

    public COUIChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean showRedDot;

    /** A red dot marks the chip as new; this stand-in keeps the flag and draws no dot. */
    public void setShowRedDot(boolean show) {
        showRedDot = show;
        invalidate();
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }
}
