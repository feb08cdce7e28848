/*
 * Holds a cart banner's message and optional text and background colors, read by Gson from "text",
 * "text_color" and "background_color".
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InformerCart(
    @SerializedName("text")
    val message: String,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("background_color")
    val backgroundColor: String?
) : Parcelable
