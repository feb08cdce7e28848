/*
 * Status label read by Gson: required text with optional text and background colour strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class BalanceOperationStatus(
    val text: String,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("background_color") val backgroundColor: String?
)
