/*
 * Gives each of the eight catalog filter actions a string, so printing a constant yields that
 * string rather than the enum name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CatalogFilterAction(val value: String) {
    TAG("tag"),
    TAGS_CLICK("tags_click"),
    SORTS_CLICK("sorts_click"),
    SORT("sort"),
    FILTERS_CLICK("filters_click"),
    LISTING_MODE_CLICK("listing_mode_click"),
    FAST_FILTERS_CLICK("fast_filters_click"),
    CATEGORY("category");

    /**
     * Returns the string, so string templates also use it.
     */
    override fun toString(): String = value
}
