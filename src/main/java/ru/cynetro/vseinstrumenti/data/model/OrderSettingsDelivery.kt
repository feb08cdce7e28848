package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The delivery line of the checkout: its title, date, price text and the colour of the price. */
@Parcelize
data class OrderSettingsDelivery(
    val title: String?,
    @SerializedName("date_text")
    val dateText: String?,
    @SerializedName("price_text")
    val priceText: String?,
    @SerializedName("price_color")
    val priceColor: String?
) : Parcelable
