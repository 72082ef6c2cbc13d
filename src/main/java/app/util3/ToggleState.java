/*
 * Holds one mutable enabled flag, false until a caller sets it.
 */
package app.util3;

/**
 * class ToggleState
 */
public class ToggleState {

    public boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }
}
