/*
 * Holds a nullable list of MainBlock under a string id and type.
 */
package ru.cynetro.vseinstrumenti.data.model

data class MainBlockGroup(
    val id: String = "",
    val type: String = "",
    val blocks: List<MainBlock>?
)
