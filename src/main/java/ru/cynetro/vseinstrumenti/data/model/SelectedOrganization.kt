/*
 * Pairs an optional juridical person or user with a mutable selection flag.
 */
package ru.cynetro.vseinstrumenti.data.model

data class SelectedOrganization(
    var isSelected: Boolean = false,
    val juridicalPerson: JuridicalPerson? = null,
    val user: User? = null
)
