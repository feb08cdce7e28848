/*
 * Lists places where a block can appear, each tied to a lowercase string that toString returns,
 * e.g. THANK_YOU prints "thankyou".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class BlockPlace(val place: String) {
    HOME("home"),
    PRODUCT("product"),
    EMPTY_CART("empty_cart"),
    EMPTY_FAVORITE("empty_favorite"),
    THANK_YOU("thankyou"),
    CATALOG("catalog"),
    ARTICLE_DETAIL("article_detail"),
    ACTIONS_PAGE("actions_page"),
    SEARCH("search");

    override fun toString(): String = place
}
