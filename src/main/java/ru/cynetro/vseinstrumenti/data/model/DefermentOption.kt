/*
 * Holds one deferment choice: an id plus optional type, name, option items and comment.
 */
package ru.cynetro.vseinstrumenti.data.model

data class DefermentOption(
    val id: String,
    val type: String?,
    val name: String?,
    val items: List<OptionItem>?,
    val comment: Comment?
)
