/*
 * Holds a label's text and optional colours, which Gson reads from snake_case JSON keys.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class SimpleLabel(
    val text: String,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("background_color") val backgroundColor: String?
)
