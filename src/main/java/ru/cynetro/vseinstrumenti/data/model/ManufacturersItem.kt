/*
 * Wraps a list of manufacturers under the property name makes.
 */
package ru.cynetro.vseinstrumenti.data.model

data class ManufacturersItem(
    val makes: List<Manufacturer>
)
