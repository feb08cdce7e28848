/*
 * Wraps a list of manufacturer categories in a single container object.
 */
package ru.cynetro.vseinstrumenti.data.model

data class ManufacturerCategories(
    val categories: List<ManufacturerCategory>
)
