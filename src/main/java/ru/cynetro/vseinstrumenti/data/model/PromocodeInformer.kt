/*
 * Holds an informer's text, its color (JSON key text_color) and an optional icon.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

class PromocodeInformer(
    val text: String,
    @SerializedName("text_color") val textColor: String,
    val icon: String?
)
