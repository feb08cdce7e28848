/*
 * Gson model of one promo: a required description and product set, plus an optional banner URL and
 * redirect.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Promo(
    val id: String,
    val type: String,
    val title: String,
    @SerializedName("banner_url") val bannerUrl: String?,
    val description: String,
    val redirect: Redirect?,
    val products: Products
)
