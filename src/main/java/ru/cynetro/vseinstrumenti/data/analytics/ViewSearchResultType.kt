/*
 * Kinds of search result view: a redirect, four autocomplete targets, results and an empty result;
 * toString gives each constant's string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ViewSearchResultType(
    val type: String
){
    REDIRECT("redirect"),
    AUTOCOMPLETE_PRODUCT("autocomplete_product"),
    AUTOCOMPLETE_CATEGORY("autocomplete_category"),
    AUTOCOMPLETE_BRAND("autocomplete_brand"),
    AUTOCOMPLETE_TAGPAGE("autocomplete_tagpage"),
    SEARCH_RESULTS("search_results"),
    SEARCH_EMPTY("search_empty");

    override fun toString(): String = type
}
