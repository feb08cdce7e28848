/*
 * Places an add-to-compare action comes from; toString returns the analytics value.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class AddToComparePlace(
    val place: String
) {
    PRODUCT("product"),
    LISTING("listing");

    override fun toString(): String = place
}
