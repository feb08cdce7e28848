/*
 * Holds a list of history products together with a required total count.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.ProductLight

data class ProductsHistoryResponse(
        val total: Int,
        val items: List<ProductLight>
)
