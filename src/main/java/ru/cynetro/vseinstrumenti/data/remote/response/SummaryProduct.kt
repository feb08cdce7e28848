/*
 * Describes one product in a cart summary, parsed by Gson, and matches a lookup key against either
 * its id or its guid.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces

data class SummaryProduct(
    @SerializedName("product_id")
    val id: String,
    @SerializedName("product_guid")
    val guid: String,
    @SerializedName("product_digital_id")
    val digitalId: String,
    var quantity: Int,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("brand_id")
    val brandId: String? = null
) {
    fun isProductMatched(productId: String?): Boolean {
        // A key that passes isNumericWithSpaces is compared to id exactly, so "12 34" does not
        // match id "1234"; any other key, null included, is compared to guid.
        return if (productId?.isNumericWithSpaces() == true) productId == id else productId == guid
    }
}
