/*
 * Stateless singleton whose one method returns the default SharedPreferences for a Context. Any
 * Context of the same app resolves to that single file. The private constructor leaves INSTANCE as
 * the only object.
 */
package ru.cynetro.vseinstrumenti.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SharedPreferencesProvider {
    public static final SharedPreferencesProvider INSTANCE = new SharedPreferencesProvider();

    private SharedPreferencesProvider() {
    }

    public final SharedPreferences getSharedPreferences(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences;
    }
}
