/*
 * Back and request actions whose toString returns the lowercase value.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ReportIssuesAction(val value: String) {
    BACK_CLICK("back_click"),
    REQUEST("request");

    override fun toString(): String {
        return value
    }
}
