/*
 * Wraps a list of products returned as a single response object.
 */
package ru.cynetro.vseinstrumenti.data.model

data class IdeaProductsResponse(
    val items: List<Product>
)
