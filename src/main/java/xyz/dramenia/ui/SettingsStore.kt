package xyz.dramenia.ui

import android.content.Context
import org.joda.time.DateTime

internal class SettingsStore(context: Context, private val storageConfig: feedback.ui.SettingsStore) {
    /**
     * Lazy, so the preferences file is only opened on first use.
     */
    private val preferences by lazy {
        context.getSharedPreferences(
            "feedback_sdk_settings",
            Context.MODE_PRIVATE
        )
    }

    fun removePreference(key: String) = preferences.edit().remove(key).apply()

    /**
     * Stored as epoch milliseconds. apply() writes in the background.
     */
    fun putGlobalTimer(time: DateTime) = preferences.edit().putLong("FEEDBACK_START_GLOBAL_TIMER", time.millis).apply()

    fun putString2(key: String, value: String) = preferences.edit().putString(key, value).apply()

}
