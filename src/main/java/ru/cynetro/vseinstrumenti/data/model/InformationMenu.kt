/*
 * Wraps the list of InformationItem entries that make up an information menu.
 */
package ru.cynetro.vseinstrumenti.data.model

data class InformationMenu(
    val menu: ArrayList<InformationItem>
)
