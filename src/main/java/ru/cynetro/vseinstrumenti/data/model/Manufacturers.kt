/*
 * Pairs a total count with a list of manufacturers.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Manufacturers(
    val total: Int,
    val items: List<Manufacturer>
)
