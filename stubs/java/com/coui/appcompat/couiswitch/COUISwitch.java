// Stand-in for the vendor UI library's switch.
package com.coui.appcompat.couiswitch;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

public class COUISwitch extends SwitchCompat {

    public COUISwitch(Context context) {
        super(context);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean shouldPlaySound = true;
    private boolean tactileFeedbackEnabled;

    public void setShouldPlaySound(boolean play) {
        shouldPlaySound = play;
        setSoundEffectsEnabled(play);
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
        setHapticFeedbackEnabled(enabled);
    }
}
