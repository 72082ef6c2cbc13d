/*
 * Turns a Gson JSON tree into nested Bundles for Gson's fromJson. Objects become Bundles, arrays
 * become Bundle arrays stored as parcelable arrays, and every primitive is stored as its string
 * form. Input that is not a JSON object deserializes to null. JSON null values, which are neither
 * arrays, objects nor primitives, leave no entry at all.
 */
package app.daysign;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class BundleJsonDeserializer implements JsonDeserializer<Bundle> {

    @Override
    public Bundle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!json.isJsonObject()) {
            return null;
        }

        return toBundle(json);
    }

    public final Bundle toBundle(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entries = object.entrySet();
        // The entry count is only a capacity hint, because keys whose values are JSON null are
        // skipped.
        Bundle bundle = new Bundle(entries.size());
        for (Map.Entry<String, JsonElement> entry : entries) {
            String key = entry.getKey();
            if (key == null) {
                continue;
            }
            JsonElement element = entry.getValue();

            if (element.isJsonArray()) {
                bundle.putParcelableArray(key, toBundleArray(element));
            } else if (element.isJsonObject()) {
                bundle.putBundle(key, toBundle(element));
            } else if (element.isJsonPrimitive()) {
                // Numbers and booleans become strings, so 2 is stored as "2", and readers must
                // parse them back.
                bundle.putString(key, element.getAsJsonPrimitive().getAsString());
            }
        }
        return bundle;
    }

    /**
     * Every array element must be an object. Any other element is logged and its slot stays null,
     * so callers must allow null entries in the result.
     */
    public final Bundle[] toBundleArray(JsonElement json) {
        JsonArray array = json.getAsJsonArray();
        int size = array.size();
        Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            JsonElement element = array.get(i);
            if (element.isJsonObject()) {
                values[i] = toBundle(element);
            } else {
                Log.e("BundleDeserializer", new JsonTreeReader(element).getPath() + " is not json object.");
            }
        }
        return values;
    }

}
