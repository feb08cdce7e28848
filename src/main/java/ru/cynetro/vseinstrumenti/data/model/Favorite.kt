/*
 * Pairs a favourite's id and type with its Product.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Favorite(
    val id: String,
    val type: String,
    val item: Product
)
