/*
 * Holds the cart settings that Gson maps from JSON: option metadata, cart totals, final price and
 * a nullable block of selected settings.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class CartSettings(
    @SerializedName("settings")
    val meta: CartSettingsMeta,
    @SerializedName("cart_total")
    val cartTotal: CartTotal,
    @SerializedName("final_price")
    val finalPrice: FinalPrice,
    @SerializedName("selected_settings")
    val selected: SelectedCartSettings?
)
