/*
 * Listing layouts whose toString returns the lowercase code, not the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class TypeListing(val type: String) {
    LIST("list"),
    NONE("none"),
    TILE("tile");

    override fun toString() = type
}
