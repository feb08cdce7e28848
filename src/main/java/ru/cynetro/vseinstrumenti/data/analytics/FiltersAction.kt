/*
 * Fixed set of filter-screen actions, each paired with a snake_case string that toString returns,
 * so "$action" for APPLY_CLICK gives "apply_click".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class FiltersAction(val value: String) {
    RESET_CLICK("reset_click"),
    MORE_CLICK("more_click"),
    APPLY_CLICK("apply_click"),
    REPORT_CLICK("report_click"),
    SEARCH_FILL("search_fill"),
    HIDE_FILTER("hide_filter"),
    OPEN_FILTER("open_filter"),
    DROP_FILTER("drop_filter");

    override fun toString(): String {
        return value
    }
}
