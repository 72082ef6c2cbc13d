package colorblend;

import android.content.res.ColorStateList;

/**
 * Builds the colour list of a floating button from its normal and pressed colours.
 */
public final class ColorBlender {
    private ColorBlender() {
    }

    /** The button shows {@code normal}, and {@code pressed} while it is pressed. */
    public static ColorStateList blend(int normal, int pressed) {
        // A state list uses the first entry that matches, so the empty any-state entry must stay
        // last.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressed, normal});
    }
}
