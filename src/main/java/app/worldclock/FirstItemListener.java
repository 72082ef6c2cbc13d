/*
 * Callback fired when a dragged list item is moved into position zero.
 */
package app.worldclock;

public interface FirstItemListener {
    void onFirstItemMoved();
}
