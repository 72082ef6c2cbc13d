// Stand-in for the vendor UI library's empty-state animation view.
package com.coui.appcompat.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import com.oplus.anim.EffectiveAnimationView;

public class EmptyStateAnimView extends EffectiveAnimationView {

    public EmptyStateAnimView(Context context) {
        super(context);
    }

    public EmptyStateAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyStateAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
