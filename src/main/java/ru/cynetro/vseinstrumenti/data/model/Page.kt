/*
 * Holds a page's id, type and name as plain strings.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Page(
    val id: String,
    val type: String,
    val name: String
)
