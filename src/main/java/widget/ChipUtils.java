package widget;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text sizes that follow the system font scale up to a limit per text level: level 1 keeps the
 * size as it is, higher levels let the text grow further (at most 1.15, 1.3, 1.45 and 1.6 times).
 */
public final class ChipUtils {

    private static final float[] MAX_SCALES = {1.0f, 1.15f, 1.3f, 1.45f, 1.6f};

    private ChipUtils() {
    }

    /**
     * @param fontSize  a size that already holds the font scale (px of an sp size)
     * @param fontScale the system font scale
     * @param level     the text level, 1 to 5
     * @return the size with the font scale capped at the level's limit
     */
    public static float scaleFontSize(float fontSize, float fontScale, int level) {
        // A zero or negative scale returns the size unchanged instead of dividing by it.
        if (fontScale <= 0f) {
            return fontSize;
        }
        // Levels below 1 act as 1 and above 5 act as 5.
        int index = Math.max(0, Math.min(MAX_SCALES.length - 1, level - 1));
        // Example: 16sp at scale 1.5 is 24px. At level 2 the cap is 1.15, so 24 / 1.5 * 1.15 =
        // 18.4px.
        return fontSize / fontScale * Math.min(fontScale, MAX_SCALES[index]);
    }

    /**
     * Apply once per view: a second call starts from the capped size and shrinks it again.
     */
    public static void applyTextLevel(TextView textView, int level) {
        float fontScale = textView.getResources().getConfiguration().fontScale;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaleFontSize(textView.getTextSize(), fontScale, level));
    }

    public static void applyStyle(TextView chip, int level) {
        applyTextLevel(chip, level);
    }
}
