/*
 * Gson model of an action; the snake_case keys are mapped explicitly, and both URLs are nullable.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Action(
    val id: String,
    val type: String,
    @SerializedName("banner_url")
    val bannerUrl: String?,
    @SerializedName("advert_url")
    val advertUrl: String?,
    val dates: String,
    val name: String,
    val redirect: Redirect
)
