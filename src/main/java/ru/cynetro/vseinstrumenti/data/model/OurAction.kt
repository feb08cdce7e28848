/*
 * Promotion entry mapped from JSON, with nullable display fields, an optional redirect, a subtitle
 * icon and an advert token.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class OurAction(
    val id: String,
    val image: String?,
    val title: String?,
    val subtitle: String?,
    val redirect: Redirect?,
    @SerializedName("subtitle_icon")
    val subtitleIcon: String?,
    @SerializedName("advert_token")
    val advertToken: String?
)
