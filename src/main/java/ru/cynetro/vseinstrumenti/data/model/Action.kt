package ru.cynetro.vseinstrumenti.data.model

import h8.c_2

/**
 * Only the banner and advert URLs may be null.
 */
data class Action(
    val id: String,
    val type: String,
    @c_2("banner_url")
    val bannerUrl: String?,
    @c_2("advert_url")
    val advertUrl: String?,
    val dates: String,
    val name: String,
    val redirect: Redirect
)
