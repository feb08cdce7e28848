/*
 * Checks for an app update with a Context and preference storage, and releases an update callback.
 */
package ru.cynetro.vseinstrumenti.data.huawei

import android.content.Context
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage

interface HuaweiAppUpdate {
    fun checkAppUpdate(context: Context, preferenceStorage: PreferenceStorage)
    fun releaseCallback()
}
