package app.spay;

import android.content.SharedPreferences;

/** How a SecureStorage reads and writes its values: as strings in its preferences. */
public final class KeyValueStorageDefaults {
    private KeyValueStorageDefaults() {
    }

    public static Object read(SecureStorage storage, String key, String defaultValue) {
        return storage.getPreferences().getString(key, defaultValue);
    }

    public static void write(SecureStorage storage, String key, String value) {
        SharedPreferences.Editor editor = storage.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }
}
