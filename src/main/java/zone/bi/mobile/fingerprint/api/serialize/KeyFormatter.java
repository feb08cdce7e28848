package zone.bi.mobile.fingerprint.api.serialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Moves the entries of a signal whose value is a map up into the payload, each under its own key.
 */
public abstract class KeyFormatter {

    /**
     * With a non-empty format, each key of the signal's map becomes String.format(format, key);
     * with an empty one, it is kept. removeSource drops the signal's own entry afterwards. A signal
     * that is absent or not a map is left as it is.
     */
    public static void applyFormat(Map map, SignalType type, String format, Boolean removeSource) {
        Object value = map.get(type.name());
        if (!(value instanceof Map)) {
            return;
        }
        for (Object item : new ArrayList<>(((Map) value).entrySet())) {
            Map.Entry entry = (Map.Entry) item;
            String key = String.valueOf(entry.getKey());
            map.put(format.isEmpty() ? key : String.format(format, key), (Serializable) entry.getValue());
        }
        if (removeSource) {
            map.remove(type.name());
        }
    }
}
