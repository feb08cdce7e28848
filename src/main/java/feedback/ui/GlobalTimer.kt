package feedback.ui

import org.joda.time.DateTime
import xyz.dramenia.ui.SettingsStore

/**
 * When a single-visit campaign last started, in memory and in the preferences, so that the global
 * delay between campaigns holds across restarts.
 */
class GlobalTimer(val sharedPrefApi: SettingsStore) {
    var lastVisit: DateTime? = sharedPrefApi.getGlobalTimer()

    /** Whether delaySeconds have passed since the last start (always, when none was recorded). */
    fun passed(delaySeconds: Int): Boolean =
        lastVisit?.plusSeconds(delaySeconds)?.isAfterNow != true
}
