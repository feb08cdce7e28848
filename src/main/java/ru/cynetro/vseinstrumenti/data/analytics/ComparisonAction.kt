/*
 * Comparison-feature actions, from opening the lists through the add, analogs, compare-all and
 * toast clicks; toString returns the value string, not the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ComparisonAction(val value: String) {

    COMPARISON_LISTS_OPEN("comparison_lists_open"),
    LIST_CLICK("list_click"),
    ANALOGS_CLICK("analogs_click"),
    ADD_CLICK("add_click"),
    COMPARE_ALL_CLICK("compare_all_click"),
    TOAST_GO_TO_CLICK("toast_go_to_click");

    override fun toString() = value

}
