/*
 * Edits a preferences snapshot under one key: a null value removes the entry, and any other string
 * is stored encrypted.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun jwtAccessTokenSetEncrypted(
    prefs: MutablePreferences,
    value: String?,
    prefKey: Preferences.Key<String>,
    storage: PreferenceStorage
) {
    if (value == null) {
        prefs.remove(prefKey)
    } else {
        // The cipher is fetched from the provider on every write, not kept here.
        val encrypted = storage.cipherProvider.get().encrypt(value)
        prefs[prefKey] = encrypted
    }
}
