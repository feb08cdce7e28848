/*
 * Wraps the list of tag page groups as one response object.
 */
package ru.cynetro.vseinstrumenti.data.model

data class TagPageGroups(
    val items: List<TagPageGroup>
)
