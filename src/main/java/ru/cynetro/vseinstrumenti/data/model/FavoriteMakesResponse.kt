/*
 * Holds favourite manufacturer entries and an optional total, which defaults to null.
 */
package ru.cynetro.vseinstrumenti.data.model

data class FavoriteMakesResponse(
    val total: Int? = null,
    val items: List<FavoriteMakeResponse>
)
