/*
 * Wraps the product_offers_block JSON field, which is nullable, so a missing key yields null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.ProductOffersBlock

data class ProductOffersBlockResponse(
    @SerializedName("product_offers_block")
    val productOffersBlock: ProductOffersBlock?,
)
