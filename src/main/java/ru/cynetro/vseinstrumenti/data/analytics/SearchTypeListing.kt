/*
 * Listing kinds. TAG_PAGE's string is "tagpage", without the underscore, and toString returns it.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class SearchTypeListing(val type: String) {
    TAG_PAGE("tagpage"),
    CATEGORY("category"),
    MAKER("maker"),
    PRODUCT("product");

    override fun toString(): String {
        return type
    }
}
