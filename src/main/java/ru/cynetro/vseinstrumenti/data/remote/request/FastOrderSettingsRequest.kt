/*
 * Gson request body for fast-order settings. Every field is nullable and defaults to null, so a
 * caller fills in only the product or sale identifier and the nested contact, delivery or item it
 * actually has.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Delivery
import ru.cynetro.vseinstrumenti.data.model.Item
import ru.cynetro.vseinstrumenti.data.model.QuickOrderContact

data class FastOrderSettingsRequest(
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("sale_id")
    val saleId: String? = null,
    val contact: QuickOrderContact? = null,
    val delivery: Delivery? = null,
    val item: Item? = null
)
