/*
 * Contract for a remote config source: set defaults, read long parameters, fetch and activate.
 */
package ru.cynetro.vseinstrumenti.data.fbremoteconfig

interface RemoteConfigStrategy {
    fun init(defaultIntervalInSeconds: Long, defaultTimeoutInSeconds: Long)
    fun getLongValue(params: RemoteConfigParams): Long
    fun fetchAndActivate(function: () -> Unit = {})
}
