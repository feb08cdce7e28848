/*
 * Status label for a feed order: the text colour is required, while the id and background colour
 * may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class OrdersFeedItemStatus(
    val text: String,
    @SerializedName("text_color")
    val textColor: String,
    val id: String?,
    @SerializedName("background_color")
    val backgroundColor: String?
)
