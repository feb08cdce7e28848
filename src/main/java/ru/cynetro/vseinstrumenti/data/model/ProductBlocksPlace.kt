/*
 * Lists the places product blocks can belong to, each paired with a lowercase string id.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class ProductBlocksPlace(val id: String) {
    CART("cart"),
    FAVORITES("favorites"),
    THANK_YOU("thank_you"),
    SEARCH("search"),
    PRODUCT("product")
}
