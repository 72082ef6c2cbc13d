package app.util3;

/**
 * 默认震动
 */
public class VibratePattern {

    /**
     * 震动
     */
    public static final int[] PATTERN = new int[]{
            0, 250, 0, 250
    };
}
