package ru.cynetro.vseinstrumenti.data.model

/** One choice of a subscription setting of type OPTION. */
data class SettingOption(
    val id: String,
    val name: String?
)
