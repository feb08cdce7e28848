/*
 * Holds the delivery and payment option lists read from snake_case JSON keys, together with a
 * mutable comment and nullable region metadata.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class CartSettingsMeta(
    @SerializedName("delivery_types")
    val deliveryTypes: List<CartOption>,
    @SerializedName("payment_types")
    val paymentTypes: List<CartOption>,
    var comment: String,
    val region: RegionSettingsMeta?
)
