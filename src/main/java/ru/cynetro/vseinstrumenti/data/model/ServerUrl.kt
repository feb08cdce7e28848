package ru.cynetro.vseinstrumenti.data.model

/** One server of the debug menu's server list. */
data class ServerUrl(
    val url: String
)
