/*
 * Wraps a private SharedPreferences file, opened lazily on first use. It holds string values,
 * supports removing keys, and keeps a global start timer as epoch milliseconds. Writes use apply,
 * so they are queued asynchronously.
 */
package xyz.dramenia.ui

import android.content.Context
import org.joda.time.DateTime

class SettingsStore(context: Context, private val storageConfig: feedback.ui.SettingsStore?) {
    val preferences by lazy {
        context.getSharedPreferences(
            "feedback_sdk_settings",
            Context.MODE_PRIVATE
        )
    }

    fun remove(key: String) = preferences.edit().remove(key).apply()

    /**
     * A timer set exactly at the epoch reads back as null, because 0 marks an absent value.
     */
    fun putGlobalTimer(time: DateTime) = preferences.edit().putLong("FEEDBACK_START_GLOBAL_TIMER", time.millis).apply()

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /** The stored global timer, or null when none was stored. */
    fun getGlobalTimer(): DateTime? =
        preferences.getLong("FEEDBACK_START_GLOBAL_TIMER", 0L).takeIf { it != 0L }?.let { DateTime(it) }

}
