/*
 * Gives the four filter-change sources strings; toString returns the string, so string templates
 * and concatenation use it instead of the name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class FilterChangeFrom(val value: String) {
    APPLIED_FILTERS("applied_filters"),
    POPULAR_FILTERS("popular_filters"),
    DETAILED_FILTER("detailed_filter"),
    FAST_FILTERS("fast_filters");

    override fun toString(): String = value
}
