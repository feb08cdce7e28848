/*
 * Stores an optional float under a string key: null removes the entry, and any other value is
 * converted to text and then encrypted.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun lastUserPositionSetEncryptedFirst(
    prefs: MutablePreferences,
    value: Float?,
    prefKey: Preferences.Key<String>,
    storage: PreferenceStorage
) {
    if (value == null) {
        prefs.remove(prefKey)
    } else {
        // toString gives Kotlin's decimal form, for example 1.5f becomes "1.5", and that text is
        // what gets encrypted.
        val encrypted = storage.cipherProvider.get().encrypt(value.toString())
        prefs[prefKey] = encrypted
    }
}
