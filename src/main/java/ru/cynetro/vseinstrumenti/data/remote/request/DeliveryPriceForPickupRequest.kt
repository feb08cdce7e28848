/*
 * Single-field body; shopId is sent under the JSON key shop_id.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class DeliveryPriceForPickupRequest(@SerializedName("shop_id") val shopId: String)
