/*
 * Writes an encrypted string into caller-supplied preferences. A null value removes prefKey; any
 * other value becomes text, is encrypted with a cipher from cipherProvider, and is stored under
 * prefKey.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun PreferenceStorage.setEncryptedFirebasePushToken(prefs: MutablePreferences, value: Any?, prefKey: Preferences.Key<String>){
    if (value == null){
        prefs.remove(prefKey)
    } else {
        // The stored type decides the serialization, not the runtime type of the value
        val valueClass = String::class
        val stringData : String = when(valueClass){
            // valueClass is always String, so this branch always runs, and a non-String value
            // throws ClassCastException.
            String::class -> value as String
            Int::class, Float::class, Double::class, Boolean::class, Long::class -> value.toString()
            else -> gson.toJson(value)
        }
        val cipher = cipherProvider.get()
        prefs[prefKey] = cipher.encrypt(stringData)
    }
}
