/*
 * Same shape as the other float writer: null clears the key, while a value is stored as encrypted
 * decimal text.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun lastUserPositionSetEncryptedSecond(
    prefs: MutablePreferences,
    value: Float?,
    prefKey: Preferences.Key<String>,
    storage: PreferenceStorage
) {
    if (value == null) {
        prefs.remove(prefKey)
    } else {
        // Since the float is saved as text, reading it back takes a decrypt followed by a parse.
        val encrypted = storage.cipherProvider.get().encrypt(value.toString())
        prefs[prefKey] = encrypted
    }
}
