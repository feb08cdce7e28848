/*
 * Sorts remote config settings by ascending priority, so settings with lower priority values come
 * first in sorted collections.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import ru.cynetro.vseinstrumenti.data.remote.response.RemoteConfigSetting
import java.util.Comparator

class PriorityComparator : Comparator<RemoteConfigSetting> {

    override fun compare(p0: RemoteConfigSetting, p1: RemoteConfigSetting): Int {
        return compareValues(p0.priority, p1.priority)
    }
}
