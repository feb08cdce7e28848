/*
 * Plain name-and-description pair with no serialization annotations or parcelling.
 */
package ru.cynetro.vseinstrumenti.data.model

data class CartOption(
    val name: String,
    val description: String
)
