/*
 * Stores one value in SharedPreferences, choosing the typed editor call from the value's runtime
 * type and applying the edit asynchronously.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import android.content.SharedPreferences

internal fun SharedPreferences.putValue(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        // Null goes through putString, which the platform treats as removing the key.
        null, is String -> editor.putString(key, value as String?)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        is Long -> editor.putLong(key, value)
        else -> throw UnsupportedOperationException("Not yet implemented")
    }.apply()
}
