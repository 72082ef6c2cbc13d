// Stand-in for the vendor UI library's rotating animation view.
package com.coui.appcompat.scanview;

import android.content.Context;
import android.util.AttributeSet;
import com.oplus.anim.EffectiveAnimationView;

public class RotateLottieAnimationView extends EffectiveAnimationView {

    public RotateLottieAnimationView(Context context) {
        super(context);
    }

    public RotateLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
