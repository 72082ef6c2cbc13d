package app.util3

import android.animation.ValueAnimator
import android.provider.Settings
import com.oplus.alarmclock.AlarmClockApplication

/**
 * The always-on display and its dynamic weather alert: whether the device offers it, whether the
 * user has it on, and the alert level that a weather type maps to.
 */
class AodState {
    fun isSupported(): Boolean =
        AlarmSettings.isWeatherAlertFeatureSupported(AlarmClockApplication.getInstance())

    /**
     * A missing setting reads as 0, so the display counts as off.
     */
    fun isEnabled(): Boolean = Settings.Secure.getInt(
        AlarmClockApplication.getInstance().contentResolver, "doze_always_on", 0
    ) == 1

    /** The level reported when no weather arrives in time. */
    fun getDefaultLevel(): Int = DEFAULT_LEVEL

    /** A weather type from a fresh lookup is its own level; a stale one gives the default. */
    fun getLevel(weatherType: Int, isNewWeather: Boolean): Int =
        if (isNewWeather && weatherType > 0) weatherType else DEFAULT_LEVEL

    /** Empty pages show a still image instead of an animation when the system turns animations off. */
    fun shouldShowStaticImage(): Boolean = !ValueAnimator.areAnimatorsEnabled()

    private companion object {
        const val DEFAULT_LEVEL = 0
    }
}
