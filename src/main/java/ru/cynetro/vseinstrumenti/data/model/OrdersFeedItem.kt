/*
 * One order card in a feed, mapped from snake_case JSON keys, with a nested status and an optional
 * image and QR message.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class OrdersFeedItem(
    val id: String,
    val description: String,
    val status: OrdersFeedItemStatus,
    @SerializedName("products_count")
    val productsCount: Int,
    @SerializedName("product_image")
    val productImage: String?,
    val title: String,
    val subdescription: String,
    @SerializedName("qr_input_message")
    val qrInputMessage: String?
)
