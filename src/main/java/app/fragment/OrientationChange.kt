package app.fragment

/**
 * The screen orientation changed; [orientation] is a Configuration.ORIENTATION_* value.
 */
data class OrientationChange(val orientation: Int) : ConfigChange
