/*
 * Nullable delay, host and method list for BFM settings.
 */
package ru.cynetro.vseinstrumenti.data.remote

data class BFMSettingsApi(
    val delay: Long?,
    val host: String?,
    val methods: List<String>?
)
