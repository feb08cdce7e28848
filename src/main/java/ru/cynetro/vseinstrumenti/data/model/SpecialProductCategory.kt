/*
 * Holds one category's id, name and whether it is selected.
 */
package ru.cynetro.vseinstrumenti.data.model

data class SpecialProductCategory(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
