/*
 * Holds an optional price notice: its text, its color string and an action. Any of the three may
 * be null when absent from JSON.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceInformer(
    val text: String?,
    @SerializedName("text_color")
    val color: String?,
    val action: PriceInformerAction?
) : Parcelable
