/*
 * Holds an optional product and an optional hidden product, both defaulting to null; "product" is
 * read by its property name.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.ProductLight

data class ProductResponse(
        val product: ProductLight? = null,
        @SerializedName("hidden_product")
        val hiddenProduct: HiddenProduct? = null
)
