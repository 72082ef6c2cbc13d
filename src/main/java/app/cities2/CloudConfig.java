package app.cities2;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

import app.log.ClockLogger;

/**
 * Locale contexts for building the city data: CityXmlCreator reads the city, region and continent
 * names of every supported locale through one context per locale.
 */
public class CloudConfig {
    /**
     * A context whose resources resolve in the given language, country and script (variant, such
     * as "Latn" of sr_RS_#Latn); null when the locale cannot be built.
     */
    public static Context createLocaleContext(Context context, String language, String variant, String country) {
        try {
            Locale locale;
            // An empty script uses the plain two-part Locale. Locale.Builder is needed to set a
            // script, and it throws IllformedLocaleException on a malformed language, region or
            // script; the catch turns that into null.
            if (TextUtils.isEmpty(variant)) {
                locale = new Locale(language, country);
            } else {
                locale = new Locale.Builder().setLanguage(language).setRegion(country).setScript(variant).build();
            }
            // Copying the current configuration keeps density, font scale and the rest, so only
            // the locale differs.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        } catch (Exception e) {
            ClockLogger.errorTagged("CloudConfig", "createLocaleContext " + language + "_" + country + ": " + e);
            return null;
        }
    }
}
