/*
 * Saves an optional User in mutable preferences: null deletes the key, otherwise the user is
 * turned into JSON, encrypted, and stored.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import ru.cynetro.vseinstrumenti.data.model.User

internal suspend fun userSetEncrypted(
    prefs: MutablePreferences,
    value: User?,
    prefKey: Preferences.Key<String>,
    storage: PreferenceStorage
) {
    if (value == null) {
        prefs.remove(prefKey)
    } else {
        // Serialization comes before encryption, so reading back needs a decrypt and then a Gson
        // fromJson.
        val encrypted = storage.cipherProvider.get().encrypt(storage.gson.toJson(value))
        prefs[prefKey] = encrypted
    }
}
