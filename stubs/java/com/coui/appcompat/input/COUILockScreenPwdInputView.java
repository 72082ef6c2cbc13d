// Stand-in for the vendor UI library's password input view.
package com.coui.appcompat.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class COUILockScreenPwdInputView extends LinearLayout {

    public COUILockScreenPwdInputView(Context context) {
        super(context);
    }

    public COUILockScreenPwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUILockScreenPwdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
