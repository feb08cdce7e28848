/*
 * Puts the given enc string under the key as is, with no encryption or null check.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun migrateValue(
    prefs: MutablePreferences,
    prefKey: Preferences.Key<String>,
    enc: String
) {
    prefs[prefKey] = enc
}
