/*
 * Writes an optional string into mutable preferences: null deletes the key's entry, otherwise the
 * text produced by the storage's cipher is stored.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun jwtRefreshTokenSetEncrypted(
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
