/*
 * Pushes fresh data to dial-clock card widgets whose codes are stored in a preference file.
 * `hasCyroTia` gates both posting methods. Each method then reads every preference through
 * `CyroTiaViewModel`, keeps the entries whose key holds the widget-code marker, and sends one
 * update command per code through `CardWidgetAction`. The world-clock city list is fetched lazily
 * and reused across widgets in the same pass. Any exception ends the whole pass after a log line.
 */
package app.util3;

import android.content.Context;

import com.coloros.refusedesktop.model.CyroTiaModel;
import com.oplus.cardwidget.domain.action.CardWidgetAction;

import java.util.ArrayList;
import java.util.Map;

import app.cyrotia.CardUpdateCommand;
import app.cyrotia.CyroTiaViewModel;
import app.cyrotia.DialWorldClockDataPack;
import app.log.ClockLogger;

public class CyroTiaUtil {
    public static boolean hasCyroTia(Context context) {
        // Any count of zero or below, including the -1 default, counts as having no dial widgets.
        return PrefUtils.getEntryCount(context, "dial_clock_pref_file_name", -1) > 0;
    }

    public static void postCyroTiaData(Context context) {
        ClockLogger.debugTagged("CyroTiaUtil", "postCyroTiaData");
        
        if (!hasCyroTia(context)) {
            ClockLogger.debugTagged("CyroTiaUtil", "not hasCyroTia");
            return;
        }

        try {
            final Map<String, ?> map = CyroTiaViewModel.INSTANCE.getAllPrefs(context);
            // A null or empty map ends the pass without posting anything.
            if (map == null || map.isEmpty()) {
                ClockLogger.debugTagged("CyroTiaUtil", "cyroTiaWidgetCodes isEmpty");
                return;
            }

            ArrayList<CyroTiaModel> cityList = null;
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String key = entry.getKey();
                // `contains`, not `equals`, so any key holding this text qualifies.
                if (key.contains("dial_clock_widget_code")) {
                    // The value is assumed to be a String. Any other type throws inside the try,
                    // which stops the loop for all later widgets.
                    String widgetCode = (String) entry.getValue();
                    ClockLogger.debugTagged("CyroTiaUtil", "postCyroTiaData widgetCode:" + widgetCode);
                    
                    // Needs at least three `&` fields. Example: "69&12&3" gives provider 69,
                    // widget 12 and style 3. Codes with fewer fields are skipped silently.
                    String[] params = widgetCode.split("&");
                    if (params.length > 2) {
                        // A non-numeric field throws `NumberFormatException`, caught below, which
                        // ends the whole loop.
                        int provider = Integer.parseInt(params[0]);
                        
                        if (69 == provider) {
                            // Regular dial clock
                            int deskClockWidgetId = Integer.parseInt(params[0]);
                            int widgetId = Integer.parseInt(params[1]);
                            int cyroTiaStyle = Integer.parseInt(params[2]);
                            CyroTiaModel model = CyroTiaViewModel.INSTANCE.getCyroTiaData(
                                    context, deskClockWidgetId, widgetId, cyroTiaStyle);
                            // The full widget code string serves as the target of the update.
                            CardWidgetAction.INSTANCE.postUpdateCommand(context, 
                                    new CardUpdateCommand(model), widgetCode);
                        } else if (222220017 == provider) {
                            // World clock
                            if (cityList == null || cityList.isEmpty()) {
                                // Fetched once per pass and reused. An empty list is fetched again
                                // for the next world-clock widget.
                                cityList = CyroTiaViewModel.INSTANCE.getWorldClockList(context);
                            }
                            CardWidgetAction.INSTANCE.postUpdateCommand(context, 
                                    new DialWorldClockDataPack(cityList), widgetCode);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("CyroTiaUtil", "postCyroTiaData error");
        }
    }

    /**
     * Updates only world-clock widgets, leaving regular dial clocks untouched.
     */
    public static void postDialWorldClockData(Context context) {
        ClockLogger.debugTagged("CyroTiaUtil", "postDialWorldClockData");
        
        if (!hasCyroTia(context)) {
            ClockLogger.debugTagged("CyroTiaUtil", "not hasCyroTia");
            return;
        }

        try {
            final Map<String, ?> map = CyroTiaViewModel.INSTANCE.getAllPrefs(context);
            if (map == null || map.isEmpty()) {
                ClockLogger.debugTagged("CyroTiaUtil", "postDialWorldClockData isEmpty");
                return;
            }

            ArrayList<CyroTiaModel> cityList = null;
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String key = entry.getKey();
                if (key.contains("dial_clock_widget_code")) {
                    String widgetCode = (String) entry.getValue();
                    
                    // Matches the number anywhere in the code string, unlike `postCyroTiaData`,
                    // which checks only the first field.
                    if (widgetCode.contains(String.valueOf(222220017))) {
                        ClockLogger.debugTagged("CyroTiaUtil", "postDialWorldClockData widgetCode:" + widgetCode);
                        if (cityList == null || cityList.isEmpty()) {
                            cityList = CyroTiaViewModel.INSTANCE.getWorldClockList(context);
                        }
                        CardWidgetAction.INSTANCE.postUpdateCommand(context, 
                                new DialWorldClockDataPack(cityList), widgetCode);
                    }
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("CyroTiaUtil", "postDialWorldClockData error");
        }
    }
}
