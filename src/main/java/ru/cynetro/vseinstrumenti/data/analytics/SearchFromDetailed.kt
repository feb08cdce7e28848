/*
 * Maps the four search origins to strings; toString returns the string, so printing a constant
 * yields it, not the name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class SearchFromDetailed(val type:String) {
    SEARCH_FIELD("search_field"),
    VOICE_SEARCH("voice_search"),
    SEARCH_BUTTON("search_button"),
    GOODS("goods");

    override fun toString(): String = type
}
