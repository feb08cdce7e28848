/*
 * Plain holder of an id, a type and three optional sections.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Settings(
    val id: String,
    val type: String,
    val contact: QuickOrderContact?,
    val delivery: Delivery?,
    val item: Item?
)
