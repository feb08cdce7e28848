/*
 * Wraps the list of Action entries under an items property.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Actions(
    val items: List<Action>
)
