/*
 * Holds one group's id, type and a nullable list of MainBlockNew blocks.
 */
package ru.cynetro.vseinstrumenti.data.model

data class MainBlockGroupNew(
    val id: String = "",
    val type: String = "",
    val blocks: List<MainBlockNew>?
)
