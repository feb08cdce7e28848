/*
 * Three issue categories. toString returns the value, so FILTERS prints "filters".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ReportIssuesType(val value: String) {
    FILTERS("filters"),
    SPECIFICATIONS("specifications"),
    DESCRIPTION("description");

    override fun toString(): String {
        return value
    }
}
