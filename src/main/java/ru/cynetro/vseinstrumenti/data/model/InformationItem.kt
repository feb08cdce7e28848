/*
 * Holds one menu entry's id, name and type, each possibly null.
 */
package ru.cynetro.vseinstrumenti.data.model

data class InformationItem(
    val id: String?,
    val type: InformationItemType?,
    val name: String?,
)
