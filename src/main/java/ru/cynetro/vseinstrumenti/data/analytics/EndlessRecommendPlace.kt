/*
 * Places kept in value; without a toString override, read value to get "thankyou" rather than
 * THANK_YOU.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class EndlessRecommendPlace(val value: String) {
    HOME("home"),
    FAVORITE("favorite"),
    EMPTY_FAVORITE("empty_favorite"),
    EMPTY_CART("empty_cart"),
    THANK_YOU("thankyou"),
    EMPTY_SEARCH("empty_search")
}
