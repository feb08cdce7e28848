/*
 * Pairs an advert token with a flag telling whether it is a banner.
 */
package ru.cynetro.vseinstrumenti.data.model

data class TrackAdvertEvent(
    val advertToken: String,
    val isBanner: Boolean
)
