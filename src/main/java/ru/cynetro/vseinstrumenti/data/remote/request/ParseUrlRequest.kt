/*
 * Single-field body carrying a URL string under the JSON key url.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ParseUrlRequest(
    @SerializedName("url")
    val url: String,
)
