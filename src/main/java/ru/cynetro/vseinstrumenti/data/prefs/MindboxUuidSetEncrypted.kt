/*
 * Writes an optional string to preferences: null clears the key, and any other value is replaced
 * by its encrypted form before storing.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun mindboxUuidSetEncrypted(
    prefs: MutablePreferences,
    value: String?,
    prefKey: Preferences.Key<String>,
    storage: PreferenceStorage
) {
    if (value == null) {
        prefs.remove(prefKey)
    } else {
        val encrypted = storage.cipherProvider.get().encrypt(value)
        prefs[prefKey] = encrypted
    }
}
