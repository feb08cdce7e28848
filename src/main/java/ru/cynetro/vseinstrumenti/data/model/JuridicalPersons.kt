/*
 * Holds a list of juridical persons together with a separate total count.
 */
package ru.cynetro.vseinstrumenti.data.model

data class JuridicalPersons(
    val total: Int,
    val items: List<JuridicalPerson>
)
