/*
 * Holds one shared Gson and two recursive rewriters of JSON trees. canonicalize rebuilds every
 * object with its keys in sorted order, so two equal trees print the same text; normalize turns
 * whole-valued numbers into long primitives and leaves everything else alone. Both build new
 * objects and arrays instead of changing the input, but return primitives and nulls as the same
 * instances.
 */
package zone.bi.mobile.fingerprint.api.serialize;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.TreeMap;

/** The JSON helpers of the payload: one Gson, key sorting and number normalising. */
public abstract class JsonUtils {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public static Gson gson() {
        return GSON;
    }

    /** Returns a copy whose objects list their keys in sorted order, at every depth. */
    public static JsonElement canonicalize(JsonElement element) {
        if (element.isJsonObject()) {
            // TreeMap orders keys by String.compareTo, which is UTF-16 code unit order, so "Z"
            // sorts before "a".
            TreeMap<String, JsonElement> sorted = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                sorted.put(entry.getKey(), canonicalize(entry.getValue()));
            }
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : sorted.entrySet()) {
                result.add(entry.getKey(), entry.getValue());
            }
            return result;
        }
        if (element.isJsonArray()) {
            JsonArray result = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                result.add(canonicalize(item));
            }
            return result;
        }
        return element;
    }

    /** Returns a copy in which whole numbers read back from JSON (1.0) are written as integers (1). */
    public static JsonElement normalize(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                result.add(entry.getKey(), normalize(entry.getValue()));
            }
            return result;
        }
        if (element.isJsonArray()) {
            JsonArray result = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                result.add(normalize(item));
            }
            return result;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            double value = element.getAsDouble();
            // Example: 3.0 passes every check and becomes 3; 2.5 fails rint; NaN fails the
            // equality; 1e16 fails the bound, which stays below 2^53, where doubles stop holding
            // every whole number exactly.
            if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15) {
                return new JsonPrimitive((long) value);
            }
        }
        return element;
    }
}
