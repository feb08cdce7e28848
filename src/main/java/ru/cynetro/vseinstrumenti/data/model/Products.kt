/*
 * Pairs a product total with a list of products, either of which may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Products(
    val total: Int?,
    val items: List<Product>?
)
