/*
 * Lets a component hand out a RemoteConfigManager to callers that know it only through this
 * interface.
 */
package ru.cynetro.vseinstrumenti.ui.base

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager

interface RemoteConfigProvider {
    fun getRemoteConfigManager(): RemoteConfigManager
}
