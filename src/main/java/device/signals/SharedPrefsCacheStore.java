/*
 * Persists signal results in a SharedPreferences file and picks the typed getter and setter from
 * each SignalType's valueType. get() returns null when no value is stored, and put(null) clears
 * the value.
 */
package device.signals;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Objects;

import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.FingerprintException;

/**
 * Stores each SignalType value under keyName() and its timestamp under keyName() + "_time". Only
 * String, Integer, Long, Boolean and Float values are handled.
 */
public final class SharedPrefsCacheStore extends ResultCache {
    public final SharedPreferences preferences;

    public SharedPrefsCacheStore(Context context, String name) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override // device.signals.ResultCache
    public TimedValue get(SignalType dataKey) {
        Class cls = dataKey.valueType;
        Object value = null;
        // The value key alone decides a hit, so a leftover _time key with no value still yields
        // null.
        if (!preferences.contains(dataKey.keyName())) {
            return null;
        }
        if (cls == String.class) {
            value = preferences.getString(dataKey.keyName(), null);
        } else if (cls == Integer.class) {
            // The -1 and false defaults are never reached for a present key, and a value stored
            // under another type makes SharedPreferences throw ClassCastException.
            value = Integer.valueOf(preferences.getInt(dataKey.keyName(), -1));
        } else if (cls == Long.class) {
            value = Long.valueOf(preferences.getLong(dataKey.keyName(), -1L));
        } else if (cls == Boolean.class) {
            value = Boolean.valueOf(preferences.getBoolean(dataKey.keyName(), false));
        } else if (cls == Float.class) {
            value = Float.valueOf(preferences.getFloat(dataKey.keyName(), -1.0f));
        } else {
            // Any other value type is rejected when read.
            throw new FingerprintException("unknown value class for SharedPreferencesCacheStore: " + cls.getCanonicalName());
        }
        // A missing timestamp reads as 0.
        long timestamp = preferences.getLong(dataKey.keyName() + "_time", 0L);
        Objects.requireNonNull(value);
        return new TimedValue((Serializable) value, timestamp);
    }

    @Override // device.signals.ResultCache
    public void put(SignalType dataKey, TimedValue timedValue) {
        // Null removes only the value key; its _time entry stays, but get ignores it.
        if (timedValue == null) {
            preferences.edit().remove(dataKey.keyName()).apply();
            return;
        }
        Class cls = dataKey.valueType;
        if (cls == String.class) {
            preferences.edit().putString(dataKey.keyName(), (String) timedValue.value).apply();
        } else if (cls == Integer.class) {
            preferences.edit().putInt(dataKey.keyName(), ((Integer) timedValue.value).intValue()).apply();
        } else if (cls == Long.class) {
            preferences.edit().putLong(dataKey.keyName(), ((Long) timedValue.value).longValue()).apply();
        } else if (cls == Boolean.class) {
            preferences.edit().putBoolean(dataKey.keyName(), ((Boolean) timedValue.value).booleanValue()).apply();
        } else if (cls == Float.class) {
            preferences.edit().putFloat(dataKey.keyName(), ((Float) timedValue.value).floatValue()).apply();
        }
        // Written in a separate edit, so the timestamp is committed apart from the value. For a
        // valueType outside the five handled types, only this timestamp is written.
        preferences.edit().putLong(dataKey.keyName() + "_time", timedValue.timestamp).apply();
    }
}
