/*
 * Groups a total count with a product list that may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

data class ViewingProducts(
    val total: Int,
    val items: ArrayList<Product>?
)
