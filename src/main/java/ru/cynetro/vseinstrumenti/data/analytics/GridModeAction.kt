/*
 * Grid mode analytics actions whose toString returns the snake_case value string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class GridModeAction(val value: String) {
    SHOW("show"),
    ADD_TO_CART("add_to_cart"),
    VIEW_ITEM("view_item");
    override fun toString(): String = value
}
