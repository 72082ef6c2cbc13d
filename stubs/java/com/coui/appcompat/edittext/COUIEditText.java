// Stand-in for the vendor UI library's edit text.
package com.coui.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class COUIEditText extends AppCompatEditText {

    public COUIEditText(Context context) {
        super(context);
    }

    public COUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final int MODE_BACKGROUND_NONE = 0;
    public static final int MODE_BACKGROUND_LINE = 1;

    /**
     * Only MODE_BACKGROUND_NONE acts here; the library draws a line for MODE_BACKGROUND_LINE.
     */
    public void setBoxBackgroundMode(int mode) {
        if (mode == MODE_BACKGROUND_NONE) {
            setBackground(null);
        }
    }
}
