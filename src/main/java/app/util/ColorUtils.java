package app.util;

import app.resources.DrawableIds;

/**
 * The weather icon of the clock widgets for a weather type code of the weather service, in the
 * same groups as the weather alarm rings (WeatherAlarmUtils.getWeatherRingName): rain, thunder,
 * snow, haze, wind, sun and cloud; sun and cloud have a day and a night icon. 0 for an unknown code.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Null, blank or non-numeric input gives 0, as does any code outside the groups below (0,
     * negatives, 68 and above). Surrounding spaces are dropped, so " 12" is read as 12.
     */
    public static int resolveColor(String weatherType, boolean isDayTime) {
        int code;
        try {
            code = Integer.parseInt(weatherType == null ? "" : weatherType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        // The groups do not overlap, so the order of the checks does not change the result.
        if ((code >= 1 && code <= 7) || (code >= 11 && code <= 21)) {
            return DrawableIds.ic_hour_rain_showers;
        } else if ((code >= 8 && code <= 10) || (code >= 22 && code <= 25)) {
            return DrawableIds.ic_hour_thunderstorm;
        } else if (code >= 26 && code <= 37) {
            return DrawableIds.ic_hour_snow_light;
        } else if ((code >= 38 && code <= 44) || (code >= 50 && code <= 53)) {
            return DrawableIds.ic_hour_haze;
        } else if (code >= 45 && code <= 49) {
            return DrawableIds.ic_hour_wind;
        } else if (code == 54 || code == 55 || code == 60 || code == 61) {
            return isDayTime ? DrawableIds.ic_hour_sunny_day : DrawableIds.ic_hour_sunny_night;
        } else if ((code >= 56 && code <= 59) || (code >= 62 && code <= 67)) {
            return isDayTime ? DrawableIds.ic_hour_cloudy_day : DrawableIds.ic_hour_cloudy_night;
        }
        return 0;
    }
}
