/*
 * Ways a search was made, with toString returning the lowercase code instead of the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class TypeSearch(val type: String) {
    REDIRECT("redirect"),
    SEARCH_RESULTS("search_results"),
    AUTOCOMPLETE("autocomplete"),
    CHIP("chip"),
    SELECTION("selection");

    override fun toString() = type
}
