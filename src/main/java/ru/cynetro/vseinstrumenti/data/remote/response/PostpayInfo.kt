/*
 * A message text with optional text and background colors, read from snake_case JSON keys.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class PostpayInfo(
    val text: String,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null
)
