/*
 * Holds an advert title and text, both defaulting to empty, plus a required token.
 */
package ru.cynetro.vseinstrumenti.data.model

data class AdvertInfo(
    val title: String = "",
    val text: String = "",
    val token: String
)
