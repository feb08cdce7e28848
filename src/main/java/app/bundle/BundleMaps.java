/*
 * Converts between an Android Bundle and a map of byte arrays, in both directions, so byte-array
 * values can pass through code that takes either form.
 */
package app.bundle;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class BundleMaps {
    public static final BundleMaps INSTANCE = new BundleMaps();

    private BundleMaps() {
    }

    /**
     * A null bundle gives an empty map. Only keys whose value reads back as a non-null byte array
     * are copied, so keys holding other value types are skipped.
     */
    public static final Map<String, byte[]> toByteArrayMap(Bundle bundle) {
        HashMap hashMap = new HashMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                byte[] byteArray = bundle.getByteArray(key);
                if (byteArray != null) {
                    hashMap.put(key, byteArray);
                }
            }
        }
        return hashMap;
    }

    public static final Bundle toBundle(Map<String, byte[]> map) {
        // The map size is used as the bundle's initial capacity, so the map must not be null.
        Bundle bundle = new Bundle(map.size());
        for (Map.Entry<String, byte[]> entry : map.entrySet()) {
            bundle.putByteArray(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
