/*
 * Cart item body in which every field is nullable, and all fields except productId default to
 * null, so callers must pass productId explicitly.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ProductToCart(
    @SerializedName("product_id")
    val productId: String?,
    val quantity: Int? = null,
    @SerializedName("sale_id")
    val saleId: String? = null,
    @SerializedName("need_packing")
    val needPacking: Boolean? = null
)
