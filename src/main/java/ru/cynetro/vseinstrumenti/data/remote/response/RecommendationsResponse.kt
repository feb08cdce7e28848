/*
 * Holds a total count and a list of products from a response.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Product

data class RecommendationsResponse(
    val total: Int,
    val items: List<Product>
)
