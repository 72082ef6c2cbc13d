/*
 * Holds the red, green and blue channels, each 0 to 255, of two packed color ints; alpha is
 * dropped, and either color can be replaced later through its setter.
 */
package app.util3;

import android.graphics.Color;

public class ColorComponents {
    public int firstRed;
    public int firstGreen;
    public int firstBlue;
    public int secondRed;
    public int secondGreen;
    public int secondBlue;

    /**
     * Splits both colors at construction, so all six fields are set before first use.
     */
    public ColorComponents(int firColor, int secColor) {
        setFirstColor(firColor);
        setSecondColor(secColor);
    }

    public void setSecondColor(int newSecondColor) {
        secondRed = Color.red(newSecondColor);
        secondBlue = Color.blue(newSecondColor);
        secondGreen = Color.green(newSecondColor);
    }

    public void setFirstColor(int newFirstColor) {
        firstRed = Color.red(newFirstColor);
        firstBlue = Color.blue(newFirstColor);
        firstGreen = Color.green(newFirstColor);
    }
}
