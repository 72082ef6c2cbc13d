// Stand-in for the vendor UI library's loading view, a plain ProgressBar.
package com.coui.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class COUILoadingView extends ProgressBar {

    public COUILoadingView(Context context) {
        super(context);
    }

    public COUILoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
