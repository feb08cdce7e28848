/*
 * Unwraps the product info object sent under the "product_info" response key.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.ProductInfo

data class ProductInfoResponse(
        @SerializedName("product_info")
        val productInfo: ProductInfo
)
