/*
 * Process-wide singleton that memoizes PendingIntents by a string key built from request code,
 * action and either the component or, for the weather action, the city_code extra. Activity and
 * broadcast entries share one map and are kept apart by a "_broadcast" suffix.
 */
package app.util3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class PendingIntentCache {
    public HashMap<String, PendingIntent> pendingIntents = new HashMap<>();
    public static PendingIntentCache instance;

    public static synchronized PendingIntentCache getInstance() {
        if (instance == null) {
            instance = new PendingIntentCache();
        }
        return instance;
    }

    public final boolean isWeatherAction(String action) {
        return !(TextUtils.isEmpty(action)) && "com.oppo.action.oppoWeather".equals(action);
    }

    /**
     * For example request code 3, action "a.b" and component "p/.C" give "3_a.b_p/.C"; with no
     * component the key is just "3_a.b".
     */
    public final String buildKey(int requestCode, Intent intent) {
        String action = intent.getAction();
        if (isWeatherAction(action)) {
            return requestCode + "_" + action + "_" + intent.getStringExtra("city_code");
        } else {
            return requestCode + "_" + action
                    + (intent.getComponent() == null ? "" : "_" + intent.getComponent().flattenToString());
        }
    }

    /**
     * Flags are not part of the key, so once a key is cached a later call with other flags returns
     * the stored PendingIntent.
     */
    public PendingIntent getActivityIntent(Context context, int requestCode, Intent intent, int flags) {
        String key = buildKey(requestCode, intent);
        if (!pendingIntents.containsKey(key)) {
            PendingIntent result = PendingIntent.getActivity(context, requestCode, intent, flags);
            if (isWeatherAction(intent.getAction())) {
                //移除同一requestCode下其他城市的天气缓存
                pendingIntents.entrySet().removeIf(entry ->
                        entry.getKey().contains(requestCode + "_com.oppo.action.oppoWeather"));
            }
            pendingIntents.put(key, result);
        }
        return pendingIntents.get(key);
    }


    public PendingIntent getBroadcastIntent(Context context, int requestCode, Intent intent, int flags) {
        String key = buildKey(requestCode, intent) + "_broadcast";
        if (!pendingIntents.containsKey(key)) {
            PendingIntent result = PendingIntent.getBroadcast(context, requestCode, intent, flags);
            pendingIntents.put(key, result);
        }
        return pendingIntents.get(key);
    }
}
