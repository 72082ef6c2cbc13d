// Stand-in for the vendor UI library's button.
package com.coui.appcompat.button;

import android.content.res.ColorStateList;
import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

public class COUIButton extends AppCompatButton {

    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
