/*
 * Holds holiday data parsed by Gson, with snake_case JSON keys mapped to properties. Only id and
 * type are required; the text, banners and desired-gift list default to null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Holiday(
    val id: String,
    val type: String,
    val name: String? = null,
    val text: String? = null,
    @SerializedName("top_banner")
    val topBanner: String? = null,
    @SerializedName("bottom_banner")
    val bottomBanner: String? = null,
    @SerializedName("desired_gifts_title")
    val desiredTitle: String? = null,
    @SerializedName("desired_gifts")
    val desired: ArrayList<Product>? = null
)
